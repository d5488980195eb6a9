/*
 * Links a third-party account ID, received in the launching intent, to an existing account entered
 * as login name and password, then logs in with that ID. The two text watchers enable the login
 * button once both fields hold text. The click handler then runs bindAccount, and its successful
 * reply chains into loginWeChat, which saves the session into SharedPref, sets up push and video
 * accounts and replaces the task with MainActivity. The register link opens a registration screen
 * with request code 100, and onActivityResult refills the fields from SharedPref when that screen
 * returns.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.LoginModel;
import com.zalrevex.miwitracker.model.LoginUserInfoModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.utils.VideoCallUtils;
import com.zalrevex.miwitracker.view.ProgressView;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import okhttp3.Call;

/**
 * 微信登录，登录绑定账号页面
 */
public class BindAccountActivity extends XActivity {

    @BindView(R.id.phone_number_edt)
    EditText phoneNumberEdt;
    @BindView(R.id.password_edt)
    EditText passwordEdt;
    @BindView(R.id.pwd_right_icon)
    ImageView pwd_right_icon;
    @BindView(R.id.login_btn)
    SuperButton mBtnLogin;
    @BindView(R.id.register_tv)
    TextView register_tv;

    /**
     * Starts false, so the first tap on the eye icon unmasks the password.
     */
    private boolean isPwdVisible = false;
    /**
     * Last trimmed phone text, used as the fallback login name when returning from registration if
     * SharedPref has no LoginName.
     */
    private String tempPhoneNumber = "";

    private LoginModel loginModel;
    private SharedPref sp;
    private ProgressView progressView;
    /**
     * Third-party ID read from the UnionID intent extra in init; it is sent in both the bind
     * request and the follow-up login request.
     */
    private String ThirdID = "";

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        // Stays disabled until the watchers see non-empty text in both fields.
        mBtnLogin.setEnabled(false);
        // getStringExtra yields null when the extra is absent, and that null is then what
        // bindAccount and loginWeChat send as the ID.
        ThirdID = getIntent().getStringExtra("UnionID");
    }

    @Override
    protected void initView() {
        super.initView();
        // The tip string is parsed as HTML, so markup in the resource is rendered as styled text.
        register_tv.setText(Html.fromHtml(getString(R.string.LoginVC_BindAccountRegisterTips)));
    }

    @Override
    protected void initListener() {
        super.initListener();
        phoneNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watchers only ever enable the button; clearing a field later leaves it
                // enabled, so bindAccount repeats the empty checks on trimmed text.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(passwordEdt.getText().toString())) {
                    mBtnLogin.setEnabled(true);
                }
                // Remembered for the fallback in onActivityResult.
                tempPhoneNumber = s.toString().trim();
            }
        });
        passwordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(phoneNumberEdt.getText().toString())) {
                    mBtnLogin.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.pwd_right_icon, R.id.login_btn, R.id.register_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_right_icon:
                // The flag is flipped first, and the icon and input type are then chosen from it,
                // so all three stay in step.
                isPwdVisible = !isPwdVisible;
                if (isPwdVisible) {
                    pwd_right_icon.setImageResource(R.mipmap.login_open);
                    passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    pwd_right_icon.setImageResource(R.mipmap.login_close);
                    passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                passwordEdt.setSelection(passwordEdt.length());
                break;
            case R.id.login_btn:
                bindAccount();
                break;
            case R.id.register_tv:
                // Request code 100 is the value onActivityResult matches to refill the fields
                // after registration.
                Router.newIntent(context).to(RegisterTwoActivity.class).putInt("title", R.string.RegisterVC_Title).requestCode(100).launch();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created here, before any click can reach bindAccount or loginWeChat, which both use
        // these objects.
        progressView = new ProgressView(context);
        loginModel = new LoginModel();
    }

    private void bindAccount() {
        loginModel.ThirdID = ThirdID;
        loginModel.ThirdId = ThirdID;
        loginModel.LoginName = phoneNumberEdt.getText().toString().trim();
        loginModel.Password = passwordEdt.getText().toString().trim();
        // The push registration ID comes from SharedPref first and from JPushInterface only when
        // the stored value is empty; loginWeChat repeats the same lookup.
        loginModel.RegId = sp.getString("JPUSH_REGISTRATION_ID", "");
        if (loginModel.RegId.isEmpty()) {
            loginModel.RegId = JPushInterface.getRegistrationID(context);
        }

        // Checks run on trimmed text. A phone field holding only spaces still enabled the button,
        // but it trims to empty and ends here with the empty-number message.
        if (loginModel.LoginName.isEmpty()) {
            progressView.failed(R.string.RegisterVC_PhoneNumberEmpty);
        } else if (loginModel.Password.isEmpty()) {
            progressView.failed(R.string.LoginVC_PasswordPlaceHolder);
        } else {
            // The progress view stays up through the follow-up login; only a failure callback or
            // loginWeChat's successful reply hides it.
            progressView.show();
            NetApi.BindThirdParty(loginModel, new JsonCallback<LoginUserInfoModel>() {
                @Override
                public void onFail(Call call, Exception e, int id) {
                    progressView.hide();
                }

                @Override
                public void onResponse(LoginUserInfoModel response, int id) {
                    // State 0 means the bind succeeded, and the same third-party ID is then used
                    // to log in; any other state shows the server Message.
                    if (response.State == 0) {
                        loginWeChat(ThirdID);
                    } else {
                        progressView.failed(response.Message);
                    }
                }
            });
        }

    }

    /**
     * 绑定成功后，使用ThirdID登录
     *
     * @param mThirdID 第三方账号ID
     */
    public void loginWeChat(String mThirdID) {
        // A fresh model is used, so only RegId and ThirdId are sent, not the login name or
        // password.
        LoginModel loginModel = new LoginModel();
        loginModel.RegId = sp.getString("JPUSH_REGISTRATION_ID", "");
        if (loginModel.RegId.isEmpty()) {
            loginModel.RegId = JPushInterface.getRegistrationID(context);
        }
        loginModel.ThirdId = mThirdID;
        NetApi.LoginWechat(loginModel, new JsonCallback<LoginUserInfoModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
            }

            @Override
            public void onResponse(LoginUserInfoModel response, int id) {
                if (response.State == 0) {
                    progressView.hide();
                    // Only the user login type saves a session and opens MainActivity; for any
                    // other type the progress view is already hidden and this screen stays open.
                    if (response.LoginType == Constant.LoginType_User.intValue()) {
                        // The reply's user, third-party and token fields are stored in SharedPref,
                        // and the token is also kept in Constant.User.Token.
                        sp.putInt("UserId", response.Item.UserId);
                        sp.putString("UserName", response.Item.Username);
                        sp.putString("LoginName", response.Item.LoginName);
                        sp.putString("UserHeadImage", response.Item.Avatar);
                        sp.putString("AppDownloadURL", response.Item.CodeUrl);
                        sp.putString("UserEmail", response.Item.Email);
                        sp.putString("TimeZone", response.Item.Timezone);
                        sp.putInt("DeviceCount", response.Item.DeviceCount);
                        sp.putInt("LoginType", response.LoginType);
                        sp.putInt("ThirdType", response.ThirdParty.ThirdType);
                        sp.putString("ThirdID", response.ThirdParty.ThirdID);
                        sp.putString("Access_Token", response.AccessToken);
                        sp.putBoolean("LoginSuccess", true);
                        Constant.User.Token = response.AccessToken;

                        App.getInstance().thirdPartyCompliance();
                        App.getInstance().setPush();

                        // Each video account entry is handled by its ThirdType string. Type "3"
                        // stores its password and user name and connects using the password as the
                        // token. Type "4" stores the user name and tries a JCDuo login unless the
                        // client state is already 3. Other types are skipped.
                        for (int i = 0; i < response.ThirdVideoList.size(); i++) {
                            String thirdType = response.ThirdVideoList.get(i).ThirdType;
                            if (thirdType.equals("3")) {
                                sp.putString("whattoken", response.ThirdVideoList.get(i).ThirdUserPwd);
                                sp.putString("UserRongID", response.ThirdVideoList.get(i).ThirdUserName);
                                connect(response.ThirdVideoList.get(i).ThirdUserPwd);
                            } else if (thirdType.equals("4")) {
                                sp.putString("ThirdUserName", response.ThirdVideoList.get(i).ThirdUserName);
                                if (new JCDuo().getClient().getState() != 3) {
                                    new JCDuo().tryLogin();
                                }
                            }
                        }

                        Intent intent = new Intent(context, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK removes this screen and any earlier screens in
                        // the task, so Back from MainActivity does not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    progressView.failed(response.Message);
                }
            }
        });
    }

    /**
     * 连接rong
     */
    private void connect(String token) {
        // Receives the password field of a type "3" video entry and passes it to VideoCallUtils as
        // the token.
        VideoCallUtils.connnect(token);
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.LoginVC_BindAccount);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, as when the registration screen closes without setting one, leaves
        // the fields unchanged.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    // Prefers the LoginName stored in SharedPref and falls back to the number
                    // typed before leaving; the password comes from the "pwd" entry or is left
                    // blank.
                    phoneNumberEdt.setText(sp.getString("LoginName", tempPhoneNumber));
                    passwordEdt.setText(sp.getString("pwd", ""));
                    break;
            }
        }
    }
}
