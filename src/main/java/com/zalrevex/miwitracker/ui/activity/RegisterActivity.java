/*
 * Registration screen that takes a phone number, an SMS verification code and a password. It
 * checks the inputs locally and passes a RegisterRequestModel to RegisterPresent.register.
 * showData and showError then display the server's answer or a network failure. The send-code
 * button is a CountDownButton whose enabled state depends on both the phone field text and the
 * iScomplete flag. The area code comes from the preference key AreaCode, falling back to 86, and
 * is used for the code request and as the registration Zone. After a successful registration the
 * credentials are saved and the screen closes with result code 100.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.RegisterRequestModel;
import com.zalrevex.miwitracker.model.RegisterReturnModel;
import com.zalrevex.miwitracker.present.RegisterPresent;
import com.zalrevex.miwitracker.view.CountDownButton;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

public class RegisterActivity extends XActivity<RegisterPresent> {

    @BindView(R.id.phone_number_edt)
    EditText phoneNumberEdt;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.send_btn)
    CountDownButton SendBtn;
    @BindView(R.id.pwd_edt)
    EditText pwdEdt;
    @BindView(R.id.pwd_visible_iv)
    ImageView pwd_visible_iv;
    @BindView(R.id.AreaCode)
    TextView AreaCode;

    // 密码是否可见
    private boolean isPwdVisible;

    /**
     * True when no code request is pending. While it is false, typing a non-empty number leaves
     * the send button as it is.
     */
    private boolean iScomplete = true;

    private ProgressView progressView;

    /**
     * Preference store that supplies AreaCode and receives LoginName, UserName and pwd after a
     * successful registration.
     */
    private SharedPref globalVariablesp;


    /**
     * A single request object is created in init and reused. Each register attempt overwrites all
     * five of its fields before sending.
     */
    private RegisterRequestModel registerRequestModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    protected void init() {
        // progressView shows every local validation failure, as well as the server and network
        // results on this screen.
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        registerRequestModel = new RegisterRequestModel();
    }

    @Override
    protected void initListener() {
        phoneNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A non-empty number enables the button only when no request is pending. Emptying
                // the field always disables the button and restores its label, whatever iScomplete
                // is. For example, typing during a countdown leaves the button gray, and deleting
                // the last digit resets it.
                if (!charSequence.toString().isEmpty()) {
                    if (iScomplete) {
                        SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                        SendBtn.setEnableCountDown(true);
                        SendBtn.setClickable(true);
                    }
                } else {
                    SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));
                    SendBtn.setText(R.string.RegisterVC_GetVerification);
                    SendBtn.setEnableCountDown(false);
                    SendBtn.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 初始时按钮不可点击
        SendBtn.setEnableCountDown(false);
        // Disabled at start so a code cannot be requested before a number is typed. The watcher
        // above is what enables it.
        SendBtn.setClickable(false);
        SendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check uses the untrimmed text, but the number passed to sendCode is
                // trimmed.
                if (phoneNumberEdt.getText().toString().equals("")) {
                    progressView.failed(context.getResources().getString(R.string.RegisterVC_PhoneNumberEmpty));
                } else {
                    // Marks a request as pending before sending. The area code is passed as a
                    // string, so the fallback 86 becomes "86".
                    iScomplete = false;
                    SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));
                    String phone = phoneNumberEdt.getText().toString().trim();
                    sendCode("" + globalVariablesp.getInt("AreaCode", 86), phone);
                }
            }
        });

        // 设置倒数计时的监听器
        SendBtn.setOnCountDownTimerListener(new CountDownButton.OnCountDownTimerListener() {
            // Runs when the countdown ends. It clears the pending state and restores the active
            // color and label, so a new code can be requested.
            @Override
            public void onCountDownTimer() {
                iScomplete = true;
                SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                SendBtn.setText(R.string.RegisterVC_GetVerification);
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.RegisterVC_Title);
    }


    @OnClick({R.id.pwd_visible_iv, R.id.register_sbt, R.id.AreaCode})
    public void onViewClicked(View view) {
        // Dispatches the clicks bound in RegisterActivity_ViewBinding by view id.
        switch (view.getId()) {
            case R.id.pwd_visible_iv:   // 密码是否可见
                // The flag is toggled first, then the icon and input type for the new state are
                // applied: false masks the text and true shows it.
                isPwdVisible = !isPwdVisible;
                if (!isPwdVisible) {
                    pwd_visible_iv.setImageResource(R.mipmap.password_hide);
                    pwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    pwd_visible_iv.setImageResource(R.mipmap.password_show);
                    pwdEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                pwdEdt.setSelection(pwdEdt.length());   //移动光标到末尾

                break;


            //点击注册
            case R.id.register_sbt:
                //校验信息
                if (phoneNumberEdt.getText().toString().trim().isEmpty()) {
                    // The checks run in order (phone, code, password, password length) and stop at
                    // the first failure. Each failure shows its own message, and nothing is sent.
                    progressView.failed(getString(R.string.RegisterVC_PhoneNumberEmpty));
                } else if (codeEdt.getText().toString().trim().isEmpty()) {
                    progressView.failed(getString(R.string.RegisterVC_InputVerification));
                } else if (pwdEdt.getText().toString().trim().isEmpty()) {
                    progressView.failed(getString(R.string.LoginVC_PasswordPlaceHolder));
                } else if (pwdEdt.length() < 6 || pwdEdt.length() > 16) {
                    progressView.failed(getString(R.string.RegisterVC_InputPassword));
                } else {
                    // Username and LoginName both take the untrimmed phone text, while the
                    // password and code are trimmed. Zone is the stored area code as a string.
                    registerRequestModel.Username = phoneNumberEdt.getText().toString();
                    registerRequestModel.LoginName = phoneNumberEdt.getText().toString();
                    registerRequestModel.Password = pwdEdt.getText().toString().trim();
                    registerRequestModel.SMSCode = codeEdt.getText().toString().trim();
                    registerRequestModel.Zone = globalVariablesp.getInt("AreaCode", 86) + "";

                    // The progress view stays up until showData or showError replaces it with a
                    // success or failure state.
                    progressView.show();
                    getP().register(registerRequestModel);
                }
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so the prefix follows the stored AreaCode. For example, a
        // stored 44 reads +44, and nothing stored reads +86.
        AreaCode.setText("+" + globalVariablesp.getInt("AreaCode", 86));
    }

    public void showError(NetError e) {
        // Every NetError shows the same generic message; none of the error's details are
        // displayed.
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    public void showData(final RegisterReturnModel data) {
        // State 0 is success. Any other value shows the server's Message as a failure.
        if (data.State == 0) {
            progressView.success(data.Message).setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    // Runs only after the success animation ends, so the credentials are saved and
                    // the screen closes after the message has been shown. The saved phone and
                    // password values are trimmed.
                    globalVariablesp.putString("LoginName", phoneNumberEdt.getText().toString().trim());
                    globalVariablesp.putString("UserName", phoneNumberEdt.getText().toString().trim());
                    globalVariablesp.putString("pwd", pwdEdt.getText().toString().trim());
                    Intent intent = new Intent();
                    // The calling screen receives result code 100 with an empty intent.
                    setResult(100, intent);
                    Router.pop(context);
                }
            });
        } else {
            progressView.failed(data.Message);
        }

    }

    /**
     * Maps a message's what code to a failure text. Three codes share
     * RegisterVC_PhoneMessageFrequently, six share RegisterVC_PhoneMessageOvertop, 457 gets
     * RegisterVC_PhoneError, and every other code gets RegisterVC_PhoneMessageError.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 457:
                    progressView.failed(getString(R.string.RegisterVC_PhoneError));
                    break;
                case 462:
                case 467:
                case 472:
                    progressView.failed(getString(R.string.RegisterVC_PhoneMessageFrequently));
                    break;
                case 463:
                case 464:
                case 465:
                case 476:
                case 477:
                case 478:
                    progressView.failed(getString(R.string.RegisterVC_PhoneMessageOvertop));
                    break;
                default:
                    progressView.failed(getString(R.string.RegisterVC_PhoneMessageError));
                    break;
            }
            // The reset runs after every code. It clears the pending state, restores the label and
            // removes the countdown, so a new request can be made at once.
            iScomplete = true;
            SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
            SendBtn.setText(R.string.RegisterVC_GetVerification);
            SendBtn.removeCountDown();
        }
    };


    @Override
    public RegisterPresent newP() {
        return new RegisterPresent();
    }

    public void sendCode(String areaCode, String phoneNumber) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
