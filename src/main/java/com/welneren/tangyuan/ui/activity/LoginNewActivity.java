/*
 * Drives a phone-number login screen: the user types a number, asks for an SMS code, types the
 * code and submits. Text watchers on both fields keep the login button enabled only while neither
 * field is empty. The code button and the login button fill shared request models with the phone
 * number, the code and the timestamp fixed in initData, then hand them to the presenter together
 * with the stored access token. showData then acts on the response. A successful user login copies
 * the profile into shared preferences, connects the third-party accounts and opens MainActivity,
 * while state 99 wipes the session and restarts this screen in a fresh task.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.SuperButton;
import com.welneren.tangyuan.App;
import com.welneren.tangyuan.Constant;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.CodeModel;
import com.welneren.tangyuan.model.GetCodeRequestModel;
import com.welneren.tangyuan.model.LoginUserInfoModel;
import com.welneren.tangyuan.model.NewLoginRequestModel;
import com.welneren.tangyuan.present.NewLoginPresent;
import com.welneren.tangyuan.utils.VideoCallUtils;
import com.welneren.tangyuan.view.ProgressView;
import com.blankj.utilcode.util.LogUtils;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.google.gson.Gson;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class LoginNewActivity extends XActivity<NewLoginPresent> {

    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.codeEdit)
    EditText codeEdit;
    @BindView(R.id.login_getyan)
    TextView loginGetyan;
    @BindView(R.id.loginBtn)
    SuperButton loginBtn;

    private ProgressView progressView;
    /**
     * Preferences store opened in init; it supplies the last login name and the access token sent
     * with every request, and it receives everything showData saves.
     */
    private SharedPref sp;
    NewLoginRequestModel newLoginRequestModel;
    GetCodeRequestModel getCodeRequestModel;
    /**
     * A 14-digit yyyyMMddHHmmss string computed once in initData and reused by every code and
     * login request made while this activity lives.
     */
    String date;
    String loginPhone;
    String vCode;
    private AuthnHelper authnHelper;
    /**
     * Replaced by the parsed JSON of each one-click pre-login callback.
     */
    private CodeModel codeModel = new CodeModel();
    /**
     * Countdown tied to the code button; at most one runs, because a new code request cancels the
     * old one and onDestroy cancels the last.
     */
    private LoginCountDown loginCountDown;

    @Override
    protected void init() {
        super.init();
        sp = SharedPref.getInstance(context);
        // Prefills the last saved LoginName so a returning user only needs a new code; a fresh
        // install gets an empty field.
        phoneEdit.setText(sp.getString("LoginName", ""));
        authnHelper = AuthnHelper.getInstance(context);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        progressView = new ProgressView(context);
        newLoginRequestModel = new NewLoginRequestModel();
        getCodeRequestModel = new GetCodeRequestModel();
        date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    @Override
    protected void initListener() {
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are checked here, so typing in either one can enable the button once
                // the other already has text.
                if (!s.toString().isEmpty() && !codeEdit.getText().toString().isEmpty()) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher, so the order in which the user fills the two fields
                // does not matter.
                if (!s.toString().isEmpty() && !phoneEdit.getText().toString().isEmpty()) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.newlogin;
    }

    @Override
    public NewLoginPresent newP() {
        return new NewLoginPresent();
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @OnClick({R.id.login_getyan, R.id.loginBtn, R.id.oneClickLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_getyan:

                loginPhone = phoneEdit.getText().toString();
                // Only the length is checked, so any 11-character input passes, digits or not; 10
                // or 12 characters show the toast and send nothing.
                if (loginPhone.length() != 11) {
                    Toast.makeText(LoginNewActivity.this, "请输入有效的手机号码", Toast.LENGTH_LONG).show();
                } else {
                    getCodeRequestModel.phone = loginPhone;
                    getCodeRequestModel.timestamp = date;
                    // Cancelling first keeps two countdowns from updating the same button after
                    // repeated taps.
                    if (loginCountDown != null) {
                        loginCountDown.cancel();
                    }
                    // Built with the code button, 60 * 1000 = 60000 and 1000.
                    loginCountDown = new LoginCountDown(loginGetyan, 60 * 1000, 1000);
                    loginCountDown.start();
                    // The token read from preferences is empty before the first login and is
                    // passed as is.
                    getP().getCode(SharedPref.getInstance(context).getString("Access_Token", ""), getCodeRequestModel);

                }
                break;
            case R.id.loginBtn:
                loginBtn.setEnabled(true);
                // The code is trimmed but the phone is not, so " 123456 " is sent as "123456"
                // while spaces typed in the phone are sent along.
                vCode = codeEdit.getText().toString().trim();
                newLoginRequestModel.phone = phoneEdit.getText().toString();
                newLoginRequestModel.smsCode = vCode;
                newLoginRequestModel.timestamp = date;
                getP().newLogin(SharedPref.getInstance(context).getString("Access_Token", ""), newLoginRequestModel);
                break;
            case R.id.oneClickLogin:
                // Starts a one-click pre-login; the callback only parses and logs the result and
                // does not submit newLoginRequestModel.
                authnHelper.umcLoginPre(new TokenListener() {
                    @Override
                    public void onGetTokenComplete(JSONObject jsonObject) {
                        codeModel = new Gson().fromJson(jsonObject.toString(), CodeModel.class);
                        int resultCode = codeModel.resultCode;
                        LogUtils.e("umcLoginPre:" + jsonObject.toString());
                    }
                }, true);
                break;
        }
    }


    /**
     * Any NetError ends the progress view with the generic network-failure string.
     */
    public void showError(NetError e) {
        progressView.failed(getResources().getString(R.string.App_Tips_NetWorkFailed));
    }

    public void showData(LoginUserInfoModel item) {
        // State 0 means success, but only a user-type login moves on; any other LoginType just
        // hides the progress and stays here.
        if (item.State == 0) {
            progressView.hide();

            if (item.LoginType == Constant.LoginType_User) {
                sp.putInt("UserId", item.Item.UserId);
                sp.putString("UserName", item.Item.Username);
                sp.putString("LoginName", item.Item.LoginName);
                sp.putString("UserHeadImage", item.Item.Avatar);
                sp.putString("AppDownloadURL", item.Item.CodeUrl);
                sp.putString("UserEmail", item.Item.Email);
                sp.putString("TimeZone", item.Item.Timezone);
                sp.putInt("DeviceCount", item.Item.DeviceCount);
                sp.putInt("LoginType", item.LoginType);
                sp.putString("Access_Token", item.AccessToken);
                sp.putString("pwd", codeEdit.getText().toString().trim());
                sp.putBoolean("LoginSuccess", true);
                // The token is kept both in preferences and in Constant.User.Token, and push is
                // set up only after both hold it.
                Constant.User.Token = item.AccessToken;


                App.getInstance().setPush();


                // Each third-party entry is matched on ThirdType: "3" saves its name and password
                // and passes the password to connect, "4" saves its name and calls tryLogin on a
                // new JCDuo unless getState() already returns 3, and any other type is skipped.
                for (int i = 0; i < item.ThirdVideoList.size(); i++) {
                    if (item.ThirdVideoList.get(i).ThirdType.equals("3")) {
                        sp.putString("whattoken", item.ThirdVideoList.get(i).ThirdUserPwd);
                        sp.putString("UserRongID", item.ThirdVideoList.get(i).ThirdUserName);
                        connect(item.ThirdVideoList.get(i).ThirdUserPwd);
                    } else if (item.ThirdVideoList.get(i).ThirdType.equals("4")) {
                        sp.putString("ThirdUserName", item.ThirdVideoList.get(i).ThirdUserName);
                        if (new JCDuo().getClient().getState() != 3) {
                            new JCDuo().tryLogin();
                        }

                    }
                }


                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                // finish removes the login screen, so back from MainActivity does not return here.
                finish();
            }
        } else if (item.State == 99) {
            // State 99 clears the token in preferences and memory, clears notifications, logs out
            // of both clients, stops push and clears preferences before relaunching this activity
            // with the "LoginOut" extra; NEW_TASK with CLEAR_TASK drops every activity already in
            // the task.
            progressView.hide();
            sp.putString("Access_Token", "");
            Constant.User.Token = "";
            JPushInterface.clearAllNotifications(context);
            RongIM.getInstance().logout();
            new JCDuo().getClient().logout();

            App.getInstance().stopJPush();
            SharedPref.getInstance(context).customClear();
            Intent intent = new Intent(context, LoginNewActivity.class);
            intent.putExtra("Type", "LoginOut");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else {
            // Any other state shows the server's Message in the progress view.
            progressView.failed(item.Message);
        }


    }

    /**
     * Called only with the ThirdUserPwd of a type "3" entry.
     */
    private void connect(String token) {
        VideoCallUtils.connnect(token);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so the countdown cannot tick into a destroyed screen.
        if (loginCountDown != null) {
            loginCountDown.cancel();
        }
        super.onDestroy();
    }


}
