/*
 * Drives SMS-code login: the user enters a phone number, requests a code, types it, and submits
 * both through NewLoginPresent. init pre-fills the phone from the saved LoginName. initData
 * creates the request models and a timestamp that both requests reuse. initListener enables the
 * login button only while both fields are non-empty. showData and showError take the results: on
 * success showData writes the profile and token to SharedPref and Constant.User, connects video
 * services from ThirdVideoList and opens MainActivity, while State 99 wipes session state and
 * relaunches this screen in a fresh task.
 */
package com.zalrevex.miwitracker.ui.activity;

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
import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.CodeModel;
import com.zalrevex.miwitracker.model.GetCodeRequestModel;
import com.zalrevex.miwitracker.model.LoginUserInfoModel;
import com.zalrevex.miwitracker.model.NewLoginRequestModel;
import com.zalrevex.miwitracker.present.NewLoginPresent;
import com.zalrevex.miwitracker.utils.VideoCallUtils;
import com.zalrevex.miwitracker.view.ProgressView;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginNewActivity extends XActivity<NewLoginPresent> {

    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.codeEdit)
    EditText codeEdit;
    @BindView(R.id.login_getyan)
    TextView loginGetyan;
    @BindView(R.id.loginBtn)
    SuperButton loginBtn;

    private SharedPref sp;
    private ProgressView progressView;
    NewLoginRequestModel newLoginRequestModel;
    GetCodeRequestModel getCodeRequestModel;
    String loginPhone;
    String vCode;
    String date;//时间戳

    private CodeModel codeModel = new CodeModel();
    private LoginCountDown loginCountDown;

    @Override
    protected void init() {
        super.init();
        // sp is what showData later writes the login result into; the empty default leaves the
        // phone field blank on first use.
        sp = SharedPref.getInstance(context);
        phoneEdit.setText(sp.getString("LoginName",""));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created here because showData and showError both report through it, with hide or failed.
        progressView = new ProgressView(context);

        newLoginRequestModel = new NewLoginRequestModel();
        getCodeRequestModel = new GetCodeRequestModel();
        // Formatted once, as a 14-digit string from year to seconds, and sent unchanged by both
        // the code request and the login request for as long as this activity lives.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        //获取当前时间
        Date date1 ;
        date1 = new Date();
        date = dateFormat.format(date1);
    }



    @Override
    public int getLayoutId() {
        return R.layout.newlogin;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void initListener() {
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher also checks the other field, so the button turns on only when both
                // are non-empty; a typed phone with an empty code box keeps it disabled.
                if (!editable.toString().isEmpty() && !codeEdit.getText().toString().isEmpty()) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!editable.toString().isEmpty() && !phoneEdit.getText().toString().isEmpty()) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public NewLoginPresent newP() {
        return new NewLoginPresent();
    }


    public void showData(LoginUserInfoModel data) {
        // State 0 is handled as success, but storing and navigating happen only when LoginType
        // equals Constant.LoginType_User; otherwise the progress view is just hidden and the
        // screen stays.
        if (data.State == 0) {
            progressView.hide();
            if (data.LoginType == Constant.LoginType_User) {
                sp.putInt("UserId", data.Item.UserId);
                sp.putString("UserName", data.Item.Username);
                sp.putString("LoginName", data.Item.LoginName);
                sp.putString("UserHeadImage", data.Item.Avatar);
                sp.putString("AppDownloadURL", data.Item.CodeUrl);
                sp.putString("UserEmail", data.Item.Email);
                sp.putString("TimeZone", data.Item.Timezone);
                sp.putInt("DeviceCount", data.Item.DeviceCount);
                sp.putInt("LoginType", data.LoginType);
                sp.putString("Access_Token", data.AccessToken);
                // The trimmed SMS code is what gets stored under the pwd key.
                sp.putString("pwd", codeEdit.getText().toString().trim());
                sp.putBoolean("LoginSuccess", true);
                // The stored Access_Token and Constant.User.Token get the same value, and the
                // State 99 branch resets both.
                Constant.User.Token = data.AccessToken;
                // TODO: 是否有必要绑定极光推送
                App.getInstance().setPush();

                // ThirdType "3" connects Rongyun with the returned credentials; "4" stores the
                // name and starts a Zenrimex login unless the client state is already 3.
                for (int i = 0; i < data.ThirdVideoList.size(); i++) {

                    if (data.ThirdVideoList.get(i).ThirdType.equals("3")) {//融云视频
                        sp.putString("whattoken", data.ThirdVideoList.get(i).ThirdUserPwd);
                        sp.putString("UserRongID", data.ThirdVideoList.get(i).ThirdUserName);

                        connect(data.ThirdVideoList.get(i).ThirdUserPwd);//连接融云
                    } else if (data.ThirdVideoList.get(i).ThirdType.equals("4")) {//菊风视频
                        sp.putString("ThirdUserName", data.ThirdVideoList.get(i).ThirdUserName);
                        if (new JCDuo().getClient().getState() != 3) {
                            new JCDuo().tryLogin();
                        }
                    }
                }

                // finish removes this screen, so pressing back in MainActivity does not return to
                // login.
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        } else if (data.State == 99) {//token失效
            progressView.hide();
            //清缓存
            sp.putString("Access_Token","");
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
            // Any other State shows the server's Message in the progress view.
            progressView.failed(data.Message);
        }
    }

    private void connect(String token) {

        VideoCallUtils.connnect(token);//连接融云的方法
    }

    public void showError(NetError error) {
        // The NetError detail is not shown; the user sees a generic string resource instead.
        progressView.failed(getResources().getString(R.string.App_Tips_NetWorkFailed));
    }


    /**
     * These ids must match those wired in LoginNewActivity_ViewBinding, which forwards all three
     * clicks to this method.
     */
    @OnClick({R.id.loginBtn, R.id.login_getyan,R.id.oneClickLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_getyan:
                loginPhone = phoneEdit.getText().toString();
                // Only the length is checked, so a 10-character entry is rejected with a toast and
                // neither a request nor a countdown starts, while any 11 characters pass.
                if (loginPhone.length() != 11) {
                    Toast.makeText(this, "请输入有效的手机号码", Toast.LENGTH_LONG).show();
                } else {
                    getCodeRequestModel.phone = loginPhone;
                    getCodeRequestModel.timestamp = date;
                    // The countdown starts before the request is sent and whatever its result:
                    // 60,000 ms with 1,000 ms ticks keeps the button locked for about 60 seconds.
                    // A later tap creates a new timer and overwrites this field, so onDestroy can
                    // cancel only the latest one.
                    loginCountDown = new LoginCountDown(loginGetyan, 60000, 1000);
                    loginCountDown.start();
                    // The token is read fresh from SharedPref each time and is an empty string
                    // when none is stored.
                    getP().getCode(SharedPref.getInstance(context).getString("Access_Token",""), getCodeRequestModel);
                }

                break;
            case R.id.loginBtn:
                loginBtn.setEnabled(true);
                // The code is trimmed, but the phone number is sent exactly as typed.
                vCode = codeEdit.getText().toString().trim();
                newLoginRequestModel.phone = phoneEdit.getText().toString();
                newLoginRequestModel.smsCode = vCode;
                newLoginRequestModel.timestamp = date;
                getP().newLogin(SharedPref.getInstance(context).getString("Access_Token",""), newLoginRequestModel);
                break;
            case R.id.oneClickLogin:

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from touching loginGetyan after the activity is gone;
        // loginCountDown stays null if no code was ever requested.
        if (loginCountDown != null) {
            loginCountDown.cancel();
        }
        super.onDestroy();
    }
}
