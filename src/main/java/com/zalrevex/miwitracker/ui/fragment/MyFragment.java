/*
 * A profile and settings screen: avatar, user name, map type, language, messages, devices, family,
 * password and logout. init reads the saved map type and shows the feedback row only for a CN
 * locale. initData fills the header and subscribes to ModifyHeadEvent, so a header change
 * elsewhere refreshes it; onDestroyView drops that subscription. onViewClicked routes each row to
 * its screen or action. Choosing a map saves MapType and restarts MainActivity in a cleared task.
 * Logout wipes the session only after the server replies with State 0.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.event.ModifyHeadEvent;
import com.zalrevex.miwitracker.model.CheckSsoModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.ui.activity.AboutActivity;
import com.zalrevex.miwitracker.ui.activity.ChangePasswordActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceListActivity;
import com.zalrevex.miwitracker.ui.activity.FamilyActivity;
import com.zalrevex.miwitracker.ui.activity.LoginActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.MessageActivity;
import com.zalrevex.miwitracker.ui.activity.MultiLanguageActivity;
import com.zalrevex.miwitracker.ui.activity.NotifyCenterActivity;
import com.zalrevex.miwitracker.ui.activity.PersonalInfoActivity;
import com.zalrevex.miwitracker.ui.activity.WebViewActivity;
import com.zalrevex.miwitracker.view.MyPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

import okhttp3.Call;

import rx.Subscription;
import rx.functions.Action1;

public class MyFragment extends XFragment {
    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.name_tv)
    TextView name_tv;
    private SharedPref sp;
    @BindView(R.id.switch_map_stv)
    SuperTextView switch_map_stv;
    private ArrayList<String> mapList = new ArrayList<>();
    private MyPickerView singlePicker;
    private int mapType;//地图类型：0=iOS高德地图，1=Google地图
    @BindView(R.id.help_feedback_stv)
    SuperTextView help_feedback_stv;
    @BindView(R.id.switch_language)
    SuperTextView switch_language_stv;
    private Subscription modifyHeadSubscription;

    @Override
    public void init() {
        mapList.add(getString(R.string.DeviceLocationVC_IosAMaps));
        mapList.add(getString(R.string.DeviceLocationVC_GoogleMaps));
        sp = SharedPref.getInstance(context);
        // Used as an index into mapList, which holds two entries, so the stored value must be 0 or
        // 1.
        mapType = (int) sp.getInt("MapType", 0);
        switch_map_stv.setRightString(mapList.get(mapType));
        // The country code of the current configuration locale decides whether the feedback row is
        // shown.
        String able = getResources().getConfiguration().locale.getCountry();
        LogUtils.e("able=" + able);
        if ("CN".equals(able)) {
            help_feedback_stv.setVisibility(View.VISIBLE);
        } else {
            help_feedback_stv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setData();
        // The subscription is kept so onDestroyView can cancel it.
        modifyHeadSubscription = BusProvider.getBus().toObservable(ModifyHeadEvent.class)
                .subscribe(new Action1<ModifyHeadEvent>() {
                    @Override
                    public void call(ModifyHeadEvent s) {
                        setData();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops events from reaching setData after the views are gone. The null
        // check covers the case where no subscription was made.
        if (modifyHeadSubscription != null) {
            modifyHeadSubscription.unsubscribe();
            modifyHeadSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Reads the stored name and avatar URL. If loading the image fails, Glide shows the default
     * head icon instead. The isAdded guard protects event callbacks that arrive while the fragment
     * is detached.
     */
    public void setData() {
        if (isAdded()) {
            if (mapType == 0) {
                switch_map_stv.setRightString(getString(R.string.DeviceLocationVC_IosAMaps));
            } else {
                switch_map_stv.setRightString(getString(R.string.DeviceLocationVC_GoogleMaps));
            }
            String url = sp.getString("UserHeadImage", "");
            Glide.with((Activity) context).load(url).error(R.mipmap.head_default_icon).into(headerImg);
            name_tv.setText(sp.getString("UserName", ""));
        }

    }

    @OnClick({R.id.notification_stv, R.id.headerRelativeLayout, R.id.message_stv, R.id.about_stv, R.id.switch_map_stv, R.id.switching_user_sbt, R.id.change_pwd_stv, R.id.help_feedback_stv, R.id.device_list_stv, R.id.switch_language, R.id.deviceinformation_stv, R.id.family_stv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notification_stv:
                Router.newIntent(context).to(NotifyCenterActivity.class).launch();
                break;
            case R.id.headerRelativeLayout:
                // Request code 21 is the one onActivityResult answers, by reloading the avatar.
                startActivityForResult(new Intent(context, PersonalInfoActivity.class), 21);
                break;
            case R.id.about_stv:
                Router.newIntent(context).to(AboutActivity.class).launch();
                break;

            case R.id.switch_map_stv:
                singlePicker = new MyPickerView(context);
                singlePicker.setTitle(getString(R.string.MyInfoVC_SwitchMap));
                singlePicker.setPicker(mapList);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions(mapType);
                // options1 is the picked index into mapList. It is saved as MapType, and
                // MainActivity is then started in a new task with the old one cleared, so the
                // whole back stack is rebuilt with the new map type.
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {

                        switch_map_stv.setRightString(mapList.get(options1));
                        mapType = options1;
                        sp.putInt("MapType", options1);
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MyFragment.this.startActivity(intent);

                    }
                });
                singlePicker.show();
                break;
            case R.id.switching_user_sbt:
                new MaterialDialog.Builder(context)
                        .content(R.string.MyInfoVC_ChangeAccount)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                LoginOut();
                            }
                        })
                        .positiveText(R.string.App_Confirm)
                        .negativeText(R.string.App_Cancel)
                        .show();

                break;
            case R.id.message_stv:
                Router.newIntent(context).to(MessageActivity.class).putInt("jump", 0).launch();
                break;
            case R.id.change_pwd_stv:
                Router.newIntent(context).to(ChangePasswordActivity.class).launch();
                break;
            case R.id.help_feedback_stv:
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("TitleStr", getString(R.string.MyInfoVC_Feedback));
                intent.putExtra("URL", "https://www.support-site.example/h5/feedback.html");
                startActivity(intent);
                break;
            case R.id.device_list_stv:

                // Request code 0 has no branch in onActivityResult.
                startActivityForResult(new Intent(context, DeviceListActivity.class), 0);
                break;
            case R.id.switch_language:
                Router.newIntent(context).to(MultiLanguageActivity.class).launch();
                break;
            case R.id.deviceinformation_stv:
                Router.newIntent(context).to(DeviceInfoActivity.class).putInt("DeviceInfoFormMark", 101).launch();
                break;
            case R.id.family_stv:
                Router.newIntent(context).to(FamilyActivity.class).launch();
                break;
        }
    }


    /**
     * Uses the stored push registration ID, falling back to the one the push SDK reports when the
     * stored value is empty. UserId is -1 if none is stored.
     */
    public void LoginOut() {

        CheckSsoModel logins = new CheckSsoModel();
        logins.RegId = sp.getString("JPUSH_REGISTRATION_ID", "");
        if (logins.RegId.isEmpty()) {
            logins.RegId = JPushInterface.getRegistrationID(context);
        }
        logins.UserId = (int) SharedPref.getInstance(context).getInt("UserId", -1);
        NetApi.Logout(logins, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                // Only State 0 logs out. The token is cleared in prefs and in Constant.User, push
                // notifications and the push service are stopped, and the chat and call clients
                // log out. After that the prefs are cleared and the login screen opens in a fresh
                // task. Any other State, or a network failure, leaves the user logged in with no
                // message.
                if (response.State == 0) {
                    sp.putString("Access_Token", "");
                    Constant.User.Token = "";

                    JPushInterface.clearAllNotifications(context);
                    App.getInstance().stopJPush();
                    RongIM.getInstance().logout();
                    new JCDuo().getClient().logout();
                    sp.customClear();
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onFail(Call call, Exception exception, int id) {

            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the avatar from the stored UserHeadImage after the personal-info screen returns.
        // resultCode is not checked, so the reload also happens when that screen is cancelled.
        if (requestCode == 21) {
            sp = SharedPref.getInstance(context);
            String url = sp.getString("UserHeadImage", "");
            Glide.with((Activity) context).load(url).error(R.mipmap.head_default_icon).into(headerImg);
        }
    }
}
