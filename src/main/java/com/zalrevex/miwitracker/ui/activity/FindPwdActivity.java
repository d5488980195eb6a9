/*
 * Resets a forgotten password by phone: the user requests an SMS code for the stored area code and
 * typed number, then submits the code with a new password. The code request goes straight to
 * NetApi.SendMsg with a callback in this class, while the password change goes through the
 * presenter and its outcome is handled in showData or showError. The iScomplete flag links the
 * phone field watcher to the countdown button, so typing cannot re-enable the button while a
 * countdown runs. On success the new login and password are saved to shared preferences, push is
 * stopped, result 101 is set and the screen closes.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ChangePasswordNeedSMSCodeModel;
import com.zalrevex.miwitracker.model.MobModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.FindPwdPresent;
import com.zalrevex.miwitracker.view.CountDownButton;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import okhttp3.Call;

public class FindPwdActivity extends XActivity<FindPwdPresent> {

    @BindView(R.id.phone_number_edt)
    EditText phoneNumberEdt;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.send_btn)
    CountDownButton SendBtn;
    @BindView(R.id.pwd_edt)
    EditText pwdEdt;

    /**
     * One request model reused by every submit; all four of its fields are overwritten each time.
     */
    private ChangePasswordNeedSMSCodeModel changePasswordNeedSMSCodeModel;
    /**
     * True while no countdown runs: set false when a code is requested, and true again when the
     * countdown ends or the request fails.
     */
    private boolean iScomplete = true;
    private ProgressView progressView;
    private SharedPref globalVariablesp;
    /**
     * Starts false, matching the masked password field.
     */
    private boolean isPwdVisible;
    @BindView(R.id.pwd_visible_iv)
    ImageView pwd_visible_iv;
    @BindView(R.id.AreaCode)
    TextView AreaCode;

    @Override
    protected void init() {
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        changePasswordNeedSMSCodeModel = new ChangePasswordNeedSMSCodeModel();

    }


    @Override
    protected void initListener() {

        phoneNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Non-empty text re-enables the button only when no countdown runs; empty text
                // disables it and resets its label whatever state it is in.
                if (!s.toString().isEmpty()) {
                    if (iScomplete == true) {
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
            public void afterTextChanged(Editable s) {

            }
        });
        // The button starts disabled until a phone number is typed.
        SendBtn.setEnableCountDown(false);
        SendBtn.setClickable(false);
        SendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumberEdt.getText().toString().equals("")) {
                    progressView.failed(context.getResources().getString(R.string.RegisterVC_PhoneNumberEmpty));
                } else {
                    iScomplete = false;
                    //更换SendBtn的Text颜色，当按钮失效时，
                    SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));

                    String phone = phoneNumberEdt.getText().toString().trim();
                    // The zone is the stored area code as text, with 86 when none is stored, so it
                    // is sent as "86" without the plus sign shown in AreaCode.
                    sendCode("" + globalVariablesp.getInt("AreaCode", 86), phone);
                }
            }
        });
        // When the countdown ends the flag is cleared, letting the phone watcher enable the button
        // again.
        SendBtn.setOnCountDownTimerListener(new CountDownButton.OnCountDownTimerListener() {
            @Override
            public void onCountDownTimer() {
                iScomplete = true;
                SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                SendBtn.setText(R.string.RegisterVC_GetVerification);
            }
        });
    }

    /**
     * A network failure or a nonzero State both restore the button and cancel its countdown so the
     * user can retry at once; a successful send leaves the countdown running.
     */
    public void sendCode(String zone, String phone) {
        progressView.show();
        MobModel mobModel = new MobModel();
        mobModel.Phone = phone;
        mobModel.Zone = zone;
        NetApi.SendMsg(mobModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call request, Exception e, int id) {
                progressView.failed(R.string.App_Tips_NetWorkFailed);
                iScomplete = true;
                SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                SendBtn.setText(R.string.RegisterVC_GetVerification);
                SendBtn.removeCountDown();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == 0) {
                    progressView.success(getString(R.string.App_Success));
                } else {
                    progressView.failed(getString(R.string.App_Fail));
                    iScomplete = true;
                    SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                    SendBtn.setText(R.string.RegisterVC_GetVerification);
                    SendBtn.removeCountDown();
                }
            }
        });

    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.ForgotPasswordVC_Title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    public FindPwdPresent newP() {
        return new FindPwdPresent();
    }

    @OnClick({R.id.AreaCode, R.id.pwd_visible_iv, R.id.forgot_pwd_sbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the area code does nothing here.
            case R.id.AreaCode:
                break;
            case R.id.pwd_visible_iv:
                isPwdVisible = !isPwdVisible;
                if (!isPwdVisible) {
                    pwd_visible_iv.setImageResource(R.mipmap.password_hide);
                    // The masked and unmasked input types switch together with the icon; the field
                    // starts masked, so the first tap reveals it.
                    pwdEdt.setInputType(0x00000081);
                } else {
                    pwd_visible_iv.setImageResource(R.mipmap.password_show);
                    pwdEdt.setInputType(0x00000090);
                }
                // Puts the cursor back at the end of the text after the input type has changed.
                pwdEdt.setSelection(pwdEdt.length());
                break;
            case R.id.forgot_pwd_sbt:
                // The checks run in order and the first to fail shows its message. The length
                // limit counts untrimmed text, 6 to 16 inclusive: five characters fail, sixteen
                // pass, and "  abcd  " counts as eight and passes although "abcd" is sent.
                if (phoneNumberEdt.getText().toString().trim().isEmpty()) {
                    progressView.failed(getString(R.string.RegisterVC_PhoneNumberEmpty));
                } else if (codeEdt.getText().toString().trim().isEmpty()) {
                    progressView.failed(getString(R.string.RegisterVC_InputVerification));
                } else if (pwdEdt.getText().toString().trim().isEmpty()) {
                    progressView.failed(getString(R.string.LoginVC_PasswordPlaceHolder));
                } else if ((pwdEdt.length() < 6) || (pwdEdt.length() > 16)) {
                    progressView.failed(getString(R.string.RegisterVC_InputPassword));
                } else {
                    // The login name and code are sent untrimmed, unlike the emptiness checks above.
                    changePasswordNeedSMSCodeModel.LoginName = phoneNumberEdt.getText().toString();
                    changePasswordNeedSMSCodeModel.NewPass = pwdEdt.getText().toString().trim();
                    changePasswordNeedSMSCodeModel.SMSCode = codeEdt.getText().toString();
                    // Built the same way as the zone in SendBtn's click handler, from the stored
                    // area code with 86 as default.
                    changePasswordNeedSMSCodeModel.Zone = "" + globalVariablesp.getInt("AreaCode", 86);
                    progressView.show();
                    getP().forgotPwd(changePasswordNeedSMSCodeModel);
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
        // Redrawn on each resume, so an area code stored while this screen was hidden shows on
        // return; with none stored it reads "+86".
        AreaCode.setText("+" + globalVariablesp.getInt("AreaCode", 86));
    }

    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    public void showData(StateModel stateModel) {
        if (stateModel.State == 0.0) {
            // The success text is the title followed by the server's message, and saving plus
            // leaving wait for its animation to end. The password saved is trimmed, the same value
            // sent as NewPass.
            progressView.success(getString(R.string.ForgotPasswordVC_Title) + stateModel.Message).setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    globalVariablesp.putString("LoginName", phoneNumberEdt.getText().toString().trim());
                    globalVariablesp.putString("UserName", phoneNumberEdt.getText().toString().trim());
                    globalVariablesp.putString("pwd", pwdEdt.getText().toString().trim());
                    //取消极光推送
                    App.getInstance().stopJPush();
                    Intent intent = new Intent();
                    // Result code 101 with an empty intent tells the calling screen the reset
                    // succeeded.
                    setResult(101, intent);
                    Router.pop(context);
                }

            });

        } else {
            progressView.failed(stateModel.Message);
        }

    }
}
