/*
 * Resets an account password by phone: the user enters a number, asks SMSSDK to send a code, then
 * submits the code and a new password through FindPwdPresent. initListener lets the send button be
 * clicked only while the phone field is non-empty and the shared iScomplete flag is true. The flag
 * is cleared when a code is requested and set again when the countdown ends or an SMS error
 * reaches the Handler. Submitting checks the fields in order, fills a
 * ChangePasswordNeedSMSCodeModel and passes it to the presenter. showData and showError present a
 * StateModel result or a NetError, and the area code always comes from the "AreaCode" preference,
 * defaulting to 86.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.welneren.tangyuan.App;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.ChangePasswordNeedSMSCodeModel;
import com.welneren.tangyuan.model.StateModel;
import com.welneren.tangyuan.present.FindPwdPresent;
import com.welneren.tangyuan.view.CountDownButton;
import com.welneren.tangyuan.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import org.json.JSONObject;

public class FindPwdActivity extends XActivity<FindPwdPresent> {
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
    /**
     * Starts false, so the first tap on the eye icon shows the password.
     */
    private boolean isPwdVisible;

    private ProgressView progressView;
    private SharedPref globalVariablesp;
    /**
     * One instance is reused for every submit; each field is overwritten before the presenter
     * call.
     */
    private ChangePasswordNeedSMSCodeModel changePasswordNeedSMSCodeModel;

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
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is re-enabled only when iScomplete is true, so typing during a
                // countdown or a pending request leaves it disabled.
                if (!s.toString().isEmpty()) {
                    if (iScomplete) {
                        SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                        SendBtn.setEnableCountDown(true);//打开计时功能
                        SendBtn.setClickable(true);
                    }
                } else {
                    // Clearing the field always disables the button and resets its label, even in
                    // the middle of a countdown.
                    SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));
                    SendBtn.setText(R.string.RegisterVC_GetVerification);
                    SendBtn.setEnableCountDown(false);//关闭计时功能
                    SendBtn.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The button starts disabled and stays so until the phone field first gets text.
        SendBtn.setEnableCountDown(false);//关闭计时功能
        SendBtn.setClickable(false);
        SendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumberEdt.getText().toString().equals("")) {
                    progressView.failed(context.getResources().getString(R.string.RegisterVC_PhoneNumberEmpty));
                } else {
                    // Clearing the flag stops the text watcher from re-enabling the button until
                    // the countdown ends or the Handler reports an error.
                    iScomplete = false;
                    SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));//发送中的时候改变颜色
                    String phoneNumber = phoneNumberEdt.getText().toString().trim();
                    // The stored int is turned into digits without a plus sign, e.g. 86 becomes
                    // "86", unlike the "+86" label set in onResume.
                    sendCode(globalVariablesp.getInt("AreaCode", 86)+"", phoneNumber);
                }
            }
        });
        // When the countdown finishes the flag, colour and label are restored so a new code can be
        // requested.
        SendBtn.setOnCountDownTimerListener(new CountDownButton.OnCountDownTimerListener() {
            @Override
            public void onCountDownTimer() {
                iScomplete = true;
                SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                SendBtn.setText(R.string.RegisterVC_GetVerification);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    /**
     * Shared by the text watcher, the send click, the countdown listener and the Handler; true
     * means a new code may be requested.
     */
    private boolean iScomplete = true;
    /**
     * Kept so the next sendCode call can unregister it, which leaves at most one handler from this
     * method registered.
     */
    private EventHandler eventHandler;

    public void sendCode(String country, String phone) {
        // 注册一个事件回调，用于处理SMSSDK接口请求的结果
        if (eventHandler != null) {
            // Without this, every earlier handler would still be registered and would also receive
            // the result of the new request.
            SMSSDK.unregisterEventHandler(eventHandler);
        }
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // afterEvent会在子线程被调用，因此如果后续有UI相关操作，需要将数据发送到UI线程
                if (result == -1) {
                    Log.i("RegisterActivity", "result=" + result);
                } else if (result == 0) {
                    // In this branch data is treated as a Throwable whose message is JSON holding
                    // "status" and "detail".
                    Log.i("RegisterActivity", "result=" + result + ",data=" + data.toString() + ",event=" + event);
                    try {
                        ((Throwable) data).printStackTrace();
                        //解析json
                        int status = 0;
                        String detail = "";
                        JSONObject object = new JSONObject(((Throwable) data).getMessage());
                        detail = object.optString("detail");
                        status = object.optInt("status");
                        // Only a positive status with a non-empty detail is forwarded, e.g.
                        // {"status":457,"detail":"x"} gives msg.what 457; a parse failure or other
                        // data is swallowed and the button stays grey until the countdown ends.
                        if (status > 0 && !TextUtils.isEmpty(detail)) {
                            Message message = Message.obtain();
                            message.obj = detail;
                            message.what = status;
                            // The status goes to the main-thread Handler because the progress view
                            // and button must not be touched from the callback thread.
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        };
        SMSSDK.registerEventHandler(eventHandler);
        // 获取验证码
        SMSSDK.getVerificationCode(country, phone);

    }

    /**
     * Created without a Looper during field setup, so it is bound to the thread building the
     * activity. Status codes are grouped into three specific messages, and any other code gets the
     * general SMS error message.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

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
                case 457:
                    progressView.failed(getString(R.string.RegisterVC_PhoneError));
                    break;
                default:
                    progressView.failed(getString(R.string.RegisterVC_PhoneMessageError));
                    break;
            }
            // Whatever the code, the countdown is cancelled and the button restored so the user
            // can retry at once.
            iScomplete = true;
            SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
            SendBtn.setText(R.string.RegisterVC_GetVerification);
            SendBtn.removeCountDown();//取消计时功能

        }
    };

    @Override
    public FindPwdPresent newP() {
        return new FindPwdPresent();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.ForgotPasswordVC_Title);
    }

    @OnClick({R.id.pwd_visible_iv, R.id.forgot_pwd_sbt, R.id.AreaCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_visible_iv:
                isPwdVisible = !isPwdVisible;//状态反转
                if (!isPwdVisible) {
                    pwd_visible_iv.setImageResource(R.mipmap.password_hide);            //设置ImageView图标
                    // The icon and input type are switched together so the picture always matches
                    // whether the text is masked.
                    pwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    pwd_visible_iv.setImageResource(R.mipmap.password_show);
                    pwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                pwdEdt.setSelection(pwdEdt.length());//光标位置始终位于"文字末端"
                break;
            case R.id.forgot_pwd_sbt:
                // The checks run in order and only the first failing one shows a message; the
                // request goes out only when every check passes.
                if (phoneNumberEdt.getText().toString().trim().isEmpty()) {
                    progressView.failed(getString(R.string.RegisterVC_PhoneNumberEmpty));
                } else if (codeEdt.getText().toString().trim().isEmpty()) {
                    progressView.failed(getString(R.string.RegisterVC_InputVerification));
                } else if (pwdEdt.getText().toString().trim().isEmpty()) {
                    progressView.failed(getString(R.string.LoginVC_PasswordPlaceHolder));
                } else if (pwdEdt.length() < 6 || pwdEdt.length() > 16) {
                    progressView.failed(getString(R.string.RegisterVC_InputPassword));
                } else {
                    // The name, password and code go into the model exactly as typed, without
                    // trimming.
                    changePasswordNeedSMSCodeModel.LoginName =phoneNumberEdt.getText().toString();
                    changePasswordNeedSMSCodeModel.NewPass =pwdEdt.getText().toString();
                    changePasswordNeedSMSCodeModel.SMSCode =codeEdt.getText().toString();
                    changePasswordNeedSMSCodeModel.Zone =globalVariablesp.getInt("AreaCode", 86)+"";
                    // The progress view is shown first; showData or showError later changes it to
                    // success or failure.
                    progressView.show();
                    getP().forgotPwd(changePasswordNeedSMSCodeModel);
                }
                break;
            case R.id.AreaCode:
                Intent intent = new Intent(context, AreaCodeActivity.class);
                // onResume reads the stored area code again, so a code saved while that screen is
                // open appears on return.
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 用完回调要解除注册
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored 44 shows "+44"; with nothing stored the label is "+86".
        AreaCode.setText("+" + globalVariablesp.getInt("AreaCode", 86));
    }

    public void showError(NetError e) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }
    public  void  showData(StateModel stateModel){
        // Only State 0 counts as success; any other value shows the server's Message.
        if (stateModel.State == 0){
            progressView.success(getString(R.string.ForgotPasswordVC_Title)+stateModel.Message)
                    .setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            // Runs after the success animation, saving the trimmed phone as both
                            // LoginName and UserName and storing the new password.
                            globalVariablesp.putString("LoginName",phoneNumberEdt.getText().toString().trim());
                            globalVariablesp.putString("UserName",phoneNumberEdt.getText().toString().trim());
                            globalVariablesp.putString("pwd",pwdEdt.getText().toString().trim());
                            //关闭极光推送
                            App.getInstance().stopJPush();
                            Intent intent = new Intent();
                            // Result code 101 with an empty intent tells the caller the reset
                            // finished before this screen is closed.
                            setResult(101,intent);
                            Router.pop(context);
                        }
                    });
        }else {
            progressView.failed(stateModel.Message);
        }
    }
}
