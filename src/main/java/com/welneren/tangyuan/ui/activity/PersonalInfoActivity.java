/*
 * Shows the signed-in user's profile and lets the user change it, switch account or unregister.
 * initData asks PersonalInfoPresent for the profile, which arrives in showData. Tapping a row
 * records it in clickId and opens either an image picker or PersonalInfoEditActivity, and
 * onActivityResult applies what comes back. Only a cropped avatar is sent through the presenter,
 * and showSaveData uses clickId to choose which row to refresh. Switching account and
 * unregistering both ask for confirmation. On success they clear the token, the push, IM and JCDuo
 * sessions and the stored prefs, then restart at LoginActivity in a new task.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.welneren.tangyuan.App;
import com.welneren.tangyuan.Constant;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.BaseMsgModel;
import com.welneren.tangyuan.model.CheckSsoModel;
import com.welneren.tangyuan.model.StateModel;
import com.welneren.tangyuan.model.UnregisterModel;
import com.welneren.tangyuan.model.UserInfoModel;
import com.welneren.tangyuan.model.UserInfoReturnModel;
import com.welneren.tangyuan.net.Api;
import com.welneren.tangyuan.net.GsonProvider;
import com.welneren.tangyuan.net.JsonCallback;
import com.welneren.tangyuan.net.NetApi;
import com.welneren.tangyuan.present.PersonalInfoPresent;
import com.welneren.tangyuan.utils.AppKit;
import com.welneren.tangyuan.view.ProgressView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import io.rong.imkit.RongIM;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalInfoActivity extends XActivity<PersonalInfoPresent> {

    private static final int IMAGE_PICKER = 1;
    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.nickName_stv)
    SuperTextView nickNameStv;
    @BindView(R.id.email_stv)
    SuperTextView emailStv;
    @BindView(R.id.phone_number_stv)
    SuperTextView phoneNumberStv;
    /**
     * Request codes for PersonalInfoEditActivity. onActivityResult matches them to choose the row
     * that shows the returned "content". The image picker uses 9 instead.
     */
    private static final int NICKNAME = 2;
    private static final int EMAIL = 3;
    private static final int PHONE = 4;
    private UserInfoModel userInfoModel;
    /**
     * The last row tapped. showSaveData reads it to know which row a save answer belongs to.
     */
    private int clickId;
    private SharedPref sp;
    private ProgressView progressView;
    /**
     * imageBase64String is the encoded cropped avatar sent as Avatar, and path is its local file,
     * which is shown once the save succeeds.
     */
    private String imageBase64String,path;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        userInfoModel = new UserInfoModel();
        // The stored UserId, or -1 when absent, identifies the profile for both loading and
        // saving.
        userInfoModel.UserId = sp.getInt("UserId",-1);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        progressView.show();
        getP().getUserInfo(userInfoModel,sp.getString("Access_Token",""));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public PersonalInfoPresent newP() {
        return new PersonalInfoPresent();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.UserInfoVC_Title);
    }

    @OnClick({R.id.head_rl, R.id.nickName_stv, R.id.email_stv, R.id.phone_number_stv,R.id.switching_user_stv,R.id.unregister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_rl:
                clickId = R.id.head_rl;
                // Request code 9 here must match the first case in onActivityResult.
                PictureSelector
                        .create(PersonalInfoActivity.this, 9)
                        .selectPicture(true);
                break;
            case R.id.nickName_stv:
                clickId = R.id.nickName_stv;
                // The edit screen receives the title resource and the row's current text. It must
                // return the edited text under "content", which onActivityResult reads.
                Router.newIntent(context).to(PersonalInfoEditActivity.class)
                        .putInt("title", R.string.UserInfoVC_UserName)
                        .putString("content", nickNameStv.getRightString())
                        .requestCode(NICKNAME)
                        .launch();
                break;
            case R.id.email_stv:
                clickId = R.id.email_stv;
                Router.newIntent(context).to(PersonalInfoEditActivity.class)
                        .putInt("title", R.string.UserInfoVC_BindingEmail)
                        .putString("content", emailStv.getRightString())
                        .requestCode(EMAIL)
                        .launch();
                break;
            case R.id.phone_number_stv:
                clickId = R.id.phone_number_stv;
                Router.newIntent(context).to(PersonalInfoEditActivity.class)
                        .putInt("title", R.string.UserInfoVC_MachineNumber)
                        .putString("content", phoneNumberStv.getRightString())
                        .requestCode(PHONE)
                        .launch();
                break;
            case R.id.switching_user_stv:
                // Sign-out starts only after the user confirms, and cancelling leaves everything
                // as it is.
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
            case R.id.unregister:
                // The same confirmation step, with its own tip, comes before unregister runs.
                new MaterialDialog.Builder(context)
                        .content(R.string.unregister_tip)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                unregister();
                            }
                        })
                        .positiveText(R.string.App_Confirm)
                        .negativeText(R.string.App_Cancel)
                        .show();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        switch (requestCode) {
            case 9:
                // A cancelled pick returns here, so no image and no request are sent.
                if (resultCode != RESULT_OK) return;
                PictureBean pictureBean = result.getParcelableExtra("picture_result");
                // Only a cropped picture is used. The file is decoded once for the preview and
                // once more for the Base64 text put in Avatar, and the save goes through the
                // presenter with the stored token.
                if (pictureBean.isCut()){
                    headerImg.setImageBitmap(BitmapFactory.decodeFile(pictureBean.getPath()));
                    imageBase64String = AppKit.bitMaptoString(BitmapFactory.decodeFile(pictureBean.getPath()));
                    path = pictureBean.getPath();
                    userInfoModel.Avatar = imageBase64String;
                    progressView.show();
                    getP().saveUserInfo(userInfoModel,sp.getString("Access_Token",""));
                }
                break;
        }
        // A null result means the edit screen closed without data, so the row keeps its text. Only
        // the nickname is also written to SharedPref as "UserName"; email and phone change only
        // the row.
        if (result != null && requestCode == NICKNAME) {
            nickNameStv.setRightString(result.getStringExtra("content"));
            sp.putString("UserName",result.getStringExtra("content"));
        } else  if (result != null && requestCode == EMAIL) {
            emailStv.setRightString(result.getStringExtra("content"));
        }  else  if (result != null && requestCode == PHONE) {
            phoneNumberStv.setRightString(result.getStringExtra("content"));
        }
    }

    /**
     * Hides the spinner behind a network-failure message, and nothing else on screen changes.
     */
    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    public void LoginOut(){
        CheckSsoModel checkSsoModel = new CheckSsoModel();
        // The stored JPush registration id is preferred. When it is empty, the id is requested
        // from the JPush SDK.
        checkSsoModel.RegId = sp.getString("JPUSH_REGISTRATION_ID", "");
        if (checkSsoModel.RegId.isEmpty()){
            checkSsoModel.RegId = JPushInterface.getRegistrationID(context);
        }
        checkSsoModel.UserId = SharedPref.getInstance(context).getInt("UserId", -1);
        // Logout goes straight to NetApi instead of the presenter, and its answer arrives in this
        // JsonCallback.
        NetApi.Logout(checkSsoModel, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                // State 0 means success. The session is torn down in this order: the token in
                // prefs and in Constant, notifications, push, RongIM, the JCDuo client, then the
                // rest of the prefs through customClear.
                if (response.State == 0){
                    sp.putString("Access_Token", "");
                    Constant.User.Token = "";
                    JPushInterface.clearAllNotifications(context);
                    App.getInstance().stopJPush();
                    RongIM.getInstance().logout();
                    JCDuo jcDuo=new JCDuo();
                    jcDuo.getClient().logout();
                    sp.customClear();
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity below, so Back from the
                    // login screen cannot return to this profile.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }else {
                    progressView.failed(response.Message);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // A transport failure shows the network message and leaves the user signed in.
                progressView.failed(R.string.App_Tips_NetWorkFailed);
            }
        });
    }

    private void unregister() {
        progressView.show();
        UnregisterModel unregisterModel = new UnregisterModel();
        // Gson builds the JSON body from this model. TimeOffset holds the current time in epoch
        // milliseconds.
        unregisterModel.AppId = "188";
        unregisterModel.Language = AppKit.GetLanguageCountry();
        unregisterModel.UserId = sp.getInt("UserId",-1);
        unregisterModel.TimeOffset = System.currentTimeMillis();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),GsonProvider.getInstance().getGson().toJson(unregisterModel));
        // The chain applies XApi's transformer and schedulers, then binds to the activity
        // lifecycle so the subscription ends with the activity.
        Api.getGankService().unregister(sp.getString("Access_Token",""),body)
                .compose(XApi.<BaseMsgModel>getApiTransformer())
                .compose(XApi.<BaseMsgModel>getScheduler())
                .compose(this.<BaseMsgModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<BaseMsgModel>() {

                    @Override
                    protected void onFail(NetError error) {
                        showError(error);
                    }

                    @Override
                    public void onNext(BaseMsgModel baseMsgModel) {
                        // Both State 0 and State 1 run the same sign-out sequence as LoginOut, and
                        // any other State shows the server's Message.
                        if (baseMsgModel.State == 0 || baseMsgModel.State == 1){
                            sp.putString("Access_Token", "");
                            Constant.User.Token = "";
                            JPushInterface.clearAllNotifications(context);
                            App.getInstance().stopJPush();
                            RongIM.getInstance().logout();
                            JCDuo jcDuo=new JCDuo();
                            jcDuo.getClient().logout();
                            sp.customClear();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }else {
                            progressView.failed(baseMsgModel.Message);
                        }
                    }
                });
    }

    public void showData(UserInfoReturnModel userInfoReturnModel) {
        progressView.hide();
        // Glide shows the default head icon if the avatar URL fails to load. The avatar and the
        // name are also cached in SharedPref.
        Glide.with(context).load(userInfoReturnModel.UserInfo.Avatar).error(R.mipmap.head_default_icon).into(headerImg);
        sp.putString("UserHeadImage",userInfoReturnModel.UserInfo.Avatar);
        sp.putString("UserName",userInfoReturnModel.UserInfo.Username);
        nickNameStv.setRightString(userInfoReturnModel.UserInfo.Username);
        emailStv.setRightString(userInfoReturnModel.UserInfo.Email);
        phoneNumberStv.setRightString(userInfoReturnModel.UserInfo.CellPhone);
    }

    public void showSaveData(StateModel stateModel) {
        progressView.hide();
        // The Message is shown for every answer, but rows change only when State is 0.
        ToastUtils.showShort(stateModel.Message);
        if (stateModel.State == 0){
            switch (clickId){
                case R.id.head_rl:
                    // For the avatar, SharedPref keeps the URL the server returned while the view
                    // shows the local cropped file from path.
                    sp.putString("UserHeadImage",stateModel.AvatarUrl);
                    Glide.with(context).load(path).into(headerImg);
                    break;
                case R.id.nickName_stv:
                    nickNameStv.setRightString(userInfoModel.Username);
                    break;
                case R.id.email_stv:
                    emailStv.setRightString(userInfoModel.Email);
                    break;
                case R.id.phone_number_stv:
                    phoneNumberStv.setRightString(userInfoModel.CellPhone);
                    break;
            }
        }
    }
}
