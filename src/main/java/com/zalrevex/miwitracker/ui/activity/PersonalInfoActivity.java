/*
 * Shows and edits the signed-in user's profile. On start it asks the presenter to fetch user info
 * with the stored access token, and showData fills the avatar, name, email and phone rows and
 * caches the name and avatar in shared preferences. Clicks go through onViewClicked, which records
 * the row in clickId and then opens the edit screen, picks a picture, or confirms before unbinding
 * WeChat, unregistering or switching user. Results return through onActivityResult; a picked image
 * is uploaded as Base64, and showSaveData uses clickId to choose the row to refresh. Unregister
 * and logout share one teardown: clear the token and preferences, log out the push and chat
 * clients, and restart at LoginActivity in a fresh task.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.BaseMsgModel;
import com.zalrevex.miwitracker.model.CheckSsoModel;
import com.zalrevex.miwitracker.model.LoginModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.UnregisterModel;
import com.zalrevex.miwitracker.model.UserInfoModel;
import com.zalrevex.miwitracker.model.UserInfoReturnModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.PersonalInfoPresent;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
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

import rx.functions.Action1;

/**
 * init must run before initView and initData, since both read the sp and progressView that init
 * creates.
 */
public class PersonalInfoActivity extends XActivity<PersonalInfoPresent> {


    /**
     * These view fields are assigned by PersonalInfoActivity_ViewBinding and set back to null by
     * its unbind, so they are valid only while the binding is live.
     */
    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.nickName_stv)
    SuperTextView nickNameStv;
    @BindView(R.id.email_stv)
    SuperTextView emailStv;
    @BindView(R.id.phone_number_stv)
    SuperTextView phoneNumberStv;
    @BindView(R.id.wechatUnbind_stv)
    SuperTextView wechatUnbind_stv;
    @BindView(R.id.wechatImage)
    ImageView wechatImage;

    @BindView(R.id.unregisterSupText)
    SuperTextView unregisterSupText;



    /**
     * Id of the row whose action was last started from onViewClicked; showSaveData switches on it,
     * so it must be set before any request whose result reaches showSaveData.
     */
    private int clickId;

    /**
     * Base64 text of the picked avatar bitmap from AppKit.bitMaptoString, copied into
     * userInfoModel.Avatar before upload.
     */
    private String imageBase64String;
    private static final int IMAGE_PICKER = 1;
    /**
     * Request codes given to PersonalInfoEditActivity through Router and matched in
     * onActivityResult to choose which row receives the returned text.
     */
    private static final int NICKNAME = 2;
    private static final int EMAIL = 3;
    private static final int PHONE = 4;
    private SharedPref sp;
    private ProgressView progressView;
    /**
     * File path of the last picked avatar; after a successful upload showSaveData loads this local
     * file into headerImg.
     */
    private String path;

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        userInfoModel = new UserInfoModel();
        // UserId falls back to -1 when none is stored, and this model then carries that id into
        // the profile fetch and the avatar upload.
        userInfoModel.UserId = sp.getInt("UserId", -1);
    }

    /**
     * Shared request model: created in init, sent by initData to load the profile and reused by
     * the avatar upload, so its UserId stays set across those calls.
     */
    private UserInfoModel userInfoModel;

    @Override
    protected void initView() {

        // The unregister row is shown only when the app language string contains "zh".
        if (AppKit.GetLanguage().contains("zh")) {
            unregisterSupText.setVisibility(View.VISIBLE);

        } else {
            unregisterSupText.setVisibility(View.GONE);
        }


        // WeChat controls show only when a ThirdID is stored; unbindWeChat clears ThirdID and
        // calls initView again, which hides them.
        if (sp.getString("ThirdID", "").isEmpty()) {
            wechatUnbind_stv.setVisibility(View.GONE);
            wechatImage.setVisibility(View.GONE);
        } else {
            wechatUnbind_stv.setVisibility(View.VISIBLE);
            wechatImage.setVisibility(View.VISIBLE);
        }


        String country = getResources().getConfiguration().locale.getCountry();
        LogUtils.e("able=" + country);

        // This check runs after the ThirdID one and overrides it: with a stored ThirdID and
        // country "US", the controls are first set VISIBLE, then GONE.
        if (!"CN".equals(country)) {
            wechatImage.setVisibility(View.GONE);
            wechatUnbind_stv.setVisibility(View.GONE);

        }


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The spinner stays open until showData hides it.
        progressView.show();
        getP().getUserInfo(userInfoModel, sp.getString("Access_Token", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.UserInfoVC_Title);
    }

    /**
     * Asks the server to unregister the account using the stored token; on success it runs the
     * same teardown as LoginOut.
     */
    private void unregister() {
        progressView.show();
        UnregisterModel unregisterModel = new UnregisterModel();
        unregisterModel.AppId = "188";
        unregisterModel.Language = AppKit.GetLanguageCountry();
        unregisterModel.UserId = sp.getInt("UserId", -1);
        // TimeOffset receives the current epoch time in milliseconds.
        unregisterModel.TimeOffset = System.currentTimeMillis();


        // The model is serialized with the shared Gson instance into a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(unregisterModel));


        // The chain applies the API error transformer, the thread scheduler and the activity
        // lifecycle binding, so results are not delivered once that lifecycle has ended.
        Api.getGankService().unregister(sp.getString("Access_Token", ""), body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiSubcriber<BaseMsgModel>() {

                    @Override
                    protected void onFail(NetError error) {
                        showError(error);
                    }

                    @Override
                    public void onNext(BaseMsgModel response) {
                        // Both State 0 and 1 count as success here, while LoginOut and
                        // unbindWeChat accept only 0.
                        if (response.State == 0 || response.State == 1) {
                            // The token is cleared in preferences and in Constant.User before the
                            // push, RongIM and JCDuo clients log out.
                            sp.putString("Access_Token", "");
                            Constant.User.Token = "";
                            JPushInterface.clearAllNotifications(context);
                            App.getInstance().stopJPush();
                            RongIM.getInstance().logout();
                            //logout imSDK
                            JCDuo jcDuo = new JCDuo();
                            jcDuo.getClient().logout();

                            sp.customClear();
                            Intent intent1 = new Intent(context, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back
                            // from LoginActivity cannot return to this signed-out screen.
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);
                            finish();
                        } else {
                            progressView.failed(response.Message);
                        }
                    }
                });
    }


    /**
     * Handles every bound row click; the edit and picture paths store their row id in clickId
     * before launching.
     */
    @OnClick({R.id.head_rl, R.id.nickName_stv, R.id.email_stv, R.id.switching_user_stv, R.id.wechatUnbind_stv, R.id.wechatImage, R.id.phone_number_stv, R.id.unregisterSupText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The WeChat icon and its row share one confirmation dialog, and unbindWeChat runs
            // only on the positive button.
            case R.id.wechatImage:
            case R.id.wechatUnbind_stv:

                new MaterialDialog.Builder(context)
                        .content(R.string.MyInfoVC_UnbindWeChatTips)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                unbindWeChat();
                            }
                        })
                        .positiveText(R.string.App_Confirm)
                        .negativeText(R.string.App_Cancel)
                        .show();


                break;
            case R.id.head_rl:
                // The picker opens at once only when camera and both storage permissions are
                // already granted; otherwise an explanation dialog comes before the system
                // request.
                if (!(getRxPermissions().isGranted(Manifest.permission.CAMERA)
                        && getRxPermissions().isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && getRxPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                )) {

                    new MaterialDialog.Builder(context)
                            .title(getString(R.string.App_WarmTips))
                            .content(getString(R.string.Photo_Tips1))
                            .positiveText(getString(R.string.App_Confirm))
                            .positiveColor(getResources().getColor(R.color.colorPrimary))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                    getRxPermissions().request(
                                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .subscribe(new Action1<Boolean>() {
                                                @Override
                                                public void call(Boolean granted) {
                                                    // granted is true only if all three permissions were
                                                    // granted; any denial leads to a dialog that offers
                                                    // the app settings screen.
                                                    if (granted) {
                                                        clickId = R.id.head_rl;
                                                        // Request code 9 must match the check at the top of
                                                        // onActivityResult.
                                                        PictureSelector
                                                                .create(PersonalInfoActivity.this, 9)
                                                                .selectPicture(false);
                                                    } else {
                                                        String content = getString(R.string.Photo_Tips2, getString(R.string.Application_Name1));

                                                        new MaterialDialog.Builder(context)
                                                                .title(getString(R.string.App_WarmTips))
                                                                .content(content)
                                                                .positiveText(getString(R.string.App_GoToSetting))
                                                                .positiveColor(getResources().getColor(R.color.colorPrimary))
                                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                    @Override
                                                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                                                        ToolsClass.goToSettings(context);
                                                                    }
                                                                })
                                                                .negativeText(getString(R.string.App_IGotIt))
                                                                .negativeColor(getResources().getColor(R.color.color_black))
                                                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                                    @Override
                                                                    public void onClick(MaterialDialog dialog, DialogAction which) {

                                                                    }
                                                                })
                                                                .show();

                                                    }
                                                }
                                            });
                                }
                            })
                            .negativeText(getString(R.string.App_Cancel))
                            .negativeColor(getResources().getColor(R.color.color_black))
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                }
                            })
                            .show();

                } else {
                    clickId = R.id.head_rl;
                    PictureSelector
                            .create(PersonalInfoActivity.this, 9)
                            .selectPicture(false);
                }

                break;
            case R.id.nickName_stv:
                clickId = R.id.nickName_stv;

                // The edit screen receives a title resource and the current row text, and
                // onActivityResult reads the edited text from its "content" extra.
                Router.newIntent(context).to(PersonalInfoEditActivity.class).putInt("title", R.string.UserInfoVC_UserName).putString("content", nickNameStv.getRightString()).requestCode(NICKNAME).launch();
                break;
            case R.id.email_stv:
                clickId = R.id.email_stv;
                Router.newIntent(context).to(PersonalInfoEditActivity.class).putInt("title", R.string.UserInfoVC_BindingEmail).putString("content", emailStv.getRightString()).requestCode(EMAIL).launch();
                break;
            case R.id.phone_number_stv:
                clickId = R.id.phone_number_stv;
                Router.newIntent(context).to(PersonalInfoEditActivity.class).putInt("title", R.string.UserInfoVC_MachineNumber).putString("content", phoneNumberStv.getRightString()).requestCode(PHONE).launch();
                break;
            case R.id.unregisterSupText:
                // Unregister runs only after the user confirms this dialog.
                new MaterialDialog.Builder(context)
                        .content(R.string.unregister_tip)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                unregister();
                            }
                        }).positiveText(R.string.App_Confirm)
                        .negativeText(R.string.App_Cancel)
                        .show();
                break;
            case R.id.switching_user_stv:
                // Switching user confirms first, then LoginOut signs out and returns to the login
                // screen.
                new MaterialDialog.Builder(context)
                        .content(R.string.MyInfoVC_ChangeAccount)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                LoginOut();
                            }
                        }).positiveText(R.string.App_Confirm)
                        .negativeText(R.string.App_Cancel)
                        .show();


                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For the picture request, any result other than RESULT_OK, such as a cancelled pick,
        // returns without touching the avatar.
        if (requestCode == 9) {
            if (resultCode != RESULT_OK) {
                return;
            }
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            // Only uncropped pictures are handled; the file is decoded twice, once for display and
            // once for Base64 encoding.
            if (!pictureBean.isCut()) {
                headerImg.setImageBitmap(BitmapFactory.decodeFile(pictureBean.getPath()));
                imageBase64String = AppKit.bitMaptoString(BitmapFactory.decodeFile(pictureBean.getPath()));
                path = pictureBean.getPath();
                // The avatar goes on the shared model, so EditUserInfo sends it with the UserId
                // stored in init.
                userInfoModel.Avatar = imageBase64String;
                progressView.show();
                NetApi.EditUserInfo(userInfoModel, new JsonCallback<StateModel>() {
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        progressView.failedNetError();
                    }

                    @Override
                    public void onResponse(StateModel response, int id) {
                        // showSaveData stores the new avatar URL only because clickId was set to
                        // R.id.head_rl before the picker opened.
                        showSaveData(response);
                    }
                });

            }
        }
        // For edit-screen results the returned text is shown directly, and only the nickname is
        // also cached as UserName.
        if (data != null) {
            if (requestCode == NICKNAME) {
                nickNameStv.setRightString(data.getStringExtra("content"));
                sp.putString("UserName", data.getStringExtra("content"));
            } else if (requestCode == EMAIL) {
                emailStv.setRightString(data.getStringExtra("content"));
            } else if (requestCode == PHONE) {
                phoneNumberStv.setRightString(data.getStringExtra("content"));
            }
        }
    }

    /**
     * The exception is ignored; every failure shows the same network-failure message.
     */
    public void showError(Exception e) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    /**
     * UnBindThirdParty weChat
     */
    public void unbindWeChat() {
        // Both spellings of each key get the same value, with the user id as a decimal string: 42
        // becomes "42", or "-1" when no id is stored.
        LoginModel loginModel = new LoginModel();
        loginModel.ThirdID = sp.getString("ThirdID", "");
        loginModel.ThirdId = sp.getString("ThirdID", "");
        loginModel.UserID = sp.getInt("UserId", -1) + "";
        loginModel.UserId = sp.getInt("UserId", -1) + "";

        progressView.show();
        NetApi.UnBindThirdParty(loginModel, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                // On State 0, clearing ThirdID and rerunning initView hides the WeChat controls.
                if (response.State == 0) {
                    progressView.success(response.Message);
                    sp.putString("ThirdID", "");
                    initView();
                } else {
                    progressView.failed(response.Message);
                }
            }

            // A network failure is reported through the progress view shown above.
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        });
    }

    /**
     * Log out
     */
    public void LoginOut() {
        // The registration id is read from preferences and falls back to JPush's current id when
        // the stored value is empty.
        CheckSsoModel checkSsoModel = new CheckSsoModel();
        checkSsoModel.RegId = sp.getString("JPUSH_REGISTRATION_ID", "");
        if (checkSsoModel.RegId.isEmpty()) {
            checkSsoModel.RegId = JPushInterface.getRegistrationID(context);
        }
        checkSsoModel.UserId = SharedPref.getInstance(context).getInt("UserId", -1);
        NetApi.Logout(checkSsoModel, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                // Success runs the same teardown as unregister, ending at LoginActivity on a
                // cleared task.
                if (response.State == 0) {
                    sp.putString("Access_Token", "");
                    Constant.User.Token = "";
                    JPushInterface.clearAllNotifications(context);
                    App.getInstance().stopJPush();
                    RongIM.getInstance().logout();
                    //logout imSDK
                    JCDuo jcDuo = new JCDuo();
                    jcDuo.getClient().logout();

                    sp.customClear();
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                    finish();
                } else {
                    progressView.failed(response.Message);
                }
            }

            // The failure is reported to the user; no spinner was shown for logout.
            @Override
            public void onFail(Call call, Exception e, int id) {
                showError(e);
            }
        });
    }

    /**
     * show user data
     *
     * @param userInfoReturnModel
     */
    public void showData(UserInfoReturnModel userInfoReturnModel) {
        // Glide shows head_default_icon if the avatar fails to load; the avatar URL and username
        // are also cached as UserHeadImage and UserName.
        progressView.hide();
        Glide.with(context).load(userInfoReturnModel.UserInfo.Avatar).error(R.mipmap.head_default_icon).into(headerImg);
        sp.putString("UserHeadImage", userInfoReturnModel.UserInfo.Avatar);
        sp.putString("UserName", userInfoReturnModel.UserInfo.Username);
        nickNameStv.setRightString(userInfoReturnModel.UserInfo.Username);
        emailStv.setRightString(userInfoReturnModel.UserInfo.Email);
        phoneNumberStv.setRightString(userInfoReturnModel.UserInfo.CellPhone);
    }


    /**
     * State 0 means the save succeeded, and clickId chooses the row to refresh; for the avatar the
     * server's AvatarUrl is cached while the local file at path is displayed.
     */
    public void showSaveData(StateModel stateModel) {
        if (stateModel.State == 0) {
            progressView.success(stateModel.Message);
            switch (clickId) {
                case R.id.head_rl:
                    sp.putString("UserHeadImage", stateModel.AvatarUrl);
                    Glide.with(context).load(path).into(headerImg);
                    break;
                case R.id.email_stv:
                    emailStv.setRightString(userInfoModel.Email);
                    break;
                case R.id.phone_number_stv:
                    phoneNumberStv.setRightString(userInfoModel.CellPhone);
                    break;
                case R.id.nickName_stv:
                    nickNameStv.setRightString(userInfoModel.Username);
                    break;
            }
        } else {
            progressView.failed(stateModel.Message);
        }
    }

    /**
     * This layout must contain every id bound by PersonalInfoActivity_ViewBinding, because those
     * lookups are required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public PersonalInfoPresent newP() {
        return new PersonalInfoPresent();
    }
}
