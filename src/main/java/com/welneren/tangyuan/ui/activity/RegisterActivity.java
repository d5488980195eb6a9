/*
 * Registration screen that takes a phone number, an SMS verification code and a password. Typing a
 * number enables the send button. Pressing it calls sendCode, which registers an SMSSDK event
 * handler and requests a code for the area code stored in SharedPref, with 86 as the default. SDK
 * errors are forwarded as Messages to handler, which shows a failure and resets the button. The
 * register button validates the fields, fills registerRequestModel and passes it to the presenter,
 * while showData and showError display a RegisterReturnModel outcome or a network failure.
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

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.RegisterRequestModel;
import com.welneren.tangyuan.model.RegisterReturnModel;
import com.welneren.tangyuan.present.RegisterPresent;
import com.welneren.tangyuan.view.CountDownButton;
import com.welneren.tangyuan.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import org.json.JSONObject;

public class RegisterActivity extends XActivity<RegisterPresent> {


    @BindView(R.id.phone_number_edt)
    EditText phoneNumberEdt;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.send_btn)
    CountDownButton SendBtn;
    @BindView(R.id.pwd_visible_iv)
    ImageView pwd_visible_iv;
    @BindView(R.id.pwd_edt)
    EditText pwdEdt;
    private ProgressView progressView;
    /**
     * True while no countdown runs; cleared when a code is sent, and set again when the countdown
     * ends or an SMS error resets the button.
     */
    private boolean iScomplete=true;
    /**
     * Flipped on each tap of the eye icon; false means the password is masked.
     */
    private boolean isPwdVisible;
    private SharedPref globalVariablesp;
    private RegisterRequestModel registerRequestModel;
    /**
     * The single SMSSDK handler this screen registered, kept so the next send can unregister it.
     */
    private EventHandler eventHandler;
    @BindView(R.id.AreaCode)
    TextView AreaCode;
    @Override
    protected void init() {
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        registerRequestModel = new RegisterRequestModel();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.RegisterVC_Title);
    }
    @Override
    protected void initListener() {
        //根据手机号是否为空切换发送按钮状态
        phoneNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // While a countdown runs (iScomplete false), typing leaves the button untouched,
                // so the countdown is not re-enabled mid-run.
                if(!s.toString().isEmpty()){
                    if(iScomplete){
                        SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                        SendBtn.setEnableCountDown(true);
                        SendBtn.setClickable(true);
                    }
                }else {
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
        // The button starts disabled because the number field starts empty and onTextChanged has
        // not fired yet.
        SendBtn.setEnableCountDown(false);
        SendBtn.setClickable(false);
        SendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully empty field is rejected here; the number is trimmed before it is
                // sent.
                if(phoneNumberEdt.getText().toString().equals("")){
                    progressView.failed(context.getResources().getString(R.string.RegisterVC_PhoneNumberEmpty));
                }else{
                    // Marks a send in progress so later text changes do not recolour or re-enable
                    // the button.
                    iScomplete =false;
                    SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));
                    //发送验证码
                    String phoneNumber = phoneNumberEdt.getText().toString().trim();
                    // The area code is stored as an int and sent as text, for example 86 becomes
                    // "86".
                    String areaCode = globalVariablesp.getInt("AreaCode",86)+"";
                    sendCode(areaCode,phoneNumber);

                }
            }
        });

        // Called when the countdown finishes; it restores the idle state that a new send requires.
        SendBtn.setOnCountDownTimerListener(new CountDownButton.OnCountDownTimerListener() {
            @Override
            public void onCountDownTimer() {
                iScomplete =true;
                SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                SendBtn.setText(R.string.RegisterVC_GetVerification);
            }
        });

    }



    /**
     * 发送验证
     *
     * @param country 区号
     * @param phone 电话号码
     */
    public void sendCode(String country, String phone) {
        // Each send replaces the previously registered handler, and any remaining handler is
        // removed in onDestroy.
        if (eventHandler != null) {
            SMSSDK.unregisterEventHandler(eventHandler);
        }
        // A success result is only logged; a failure is decoded and posted to handler, which does
        // the UI work.
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // 此处不可直接处理UI线程，处理后续操作需传到主线程中操作
                if (result == SMSSDK.RESULT_COMPLETE) {
                    Log.i("RegisterActivity","result="+result);
                } else if (result == SMSSDK.RESULT_ERROR) {
                    Log.i("RegisterActivity","result="+result+",data="+data.toString() + ",event=" + event);
                    try {
                        // If data is not a Throwable, or its message is not JSON, the exception is
                        // swallowed and control falls through to the generic message at the end.
                        Throwable throwable = (Throwable) data;
                        throwable.printStackTrace();
                        // SMSSDK reports the error as a JSON message carrying "status" and
                        // "detail". A positive status with a description reaches the UI with its
                        // own message; anything else is reported as a generic error.
                        JSONObject object = new JSONObject(throwable.getMessage());
                        String des = object.optString("detail");//错误描述
                        int status = object.optInt("status");//错误代码
                        // For example, {"status":457,"detail":"d"} posts what=457 and obj="d",
                        // which handler shows as RegisterVC_PhoneError. A status of 0 or an empty
                        // detail sends the generic message instead.
                        if (status > 0 && !TextUtils.isEmpty(des)) {
                            Message message = Message.obtain();
                            message.obj = des;
                            message.what = status;
                            handler.sendMessage(message);
                            return;
                        }
                    } catch (Exception e) {
                    }
                    // An empty message has what 0, which reaches the default case in handler.
                    handler.sendEmptyMessage(0);
                }
            }
        };
        // The handler is registered before the request is made, so it is in place when the result
        // event arrives.
        SMSSDK.registerEventHandler(eventHandler);
        //获取验证码，传入 country 和 phone 参数即可调用接口发送短信
        SMSSDK.getVerificationCode(country, phone);
    }

    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity, the
     * main thread, where view updates are allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int status = msg.what;
            // Only msg.what picks the text; the SDK's detail in msg.obj is never displayed. Codes
            // outside the listed groups, and 0, show the generic SMS error.
            switch (status) {
                case 463:
                case 464:
                case 465:
                case 476:
                case 477:
                case 478:
                    progressView.failed(getString(R.string.RegisterVC_PhoneMessageOvertop));
                    break;
                case 462:
                case 467:
                case 472:
                    progressView.failed(getString(R.string.RegisterVC_PhoneMessageFrequently));
                    break;
                case 457:
                    progressView.failed(getString(R.string.RegisterVC_PhoneError));
                    break;
                default:
                    progressView.failed(getString(R.string.RegisterVC_PhoneMessageError));
            }
            //重置获取验证码的按钮
            iScomplete =true;
            SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
            SendBtn.setText(R.string.RegisterVC_GetVerification);
            // Stops the countdown started by the click so the user can request a new code at once.
            SendBtn.removeCountDown();
        }
    };

    @Override
    public RegisterPresent newP() {
        return new RegisterPresent();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.pwd_visible_iv, R.id.register_sbt,R.id.AreaCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.AreaCode:
                startActivity(new Intent(context,AreaCodeActivity.class));
                break;
            case R.id.pwd_visible_iv:
                isPwdVisible = !isPwdVisible;
                if(!isPwdVisible){
                    pwd_visible_iv.setImageResource(R.mipmap.password_hide);
                    // With the flag cleared, the field hides the password and the hide icon is shown.
                    // Resetting the input type moves the cursor, so the next line puts it back at
                    // the end.
                    pwdEdt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else {
                    pwd_visible_iv.setImageResource(R.mipmap.password_show);
                    // The visible variation is set without TYPE_CLASS_TEXT, unlike the masked
                    // branch.
                    pwdEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                pwdEdt.setSelection(pwdEdt.length());
                break;
            case R.id.register_sbt:
                // Checks run in order: phone, code, empty password, then a length of 6 to 16
                // measured on the untrimmed text. For example, a 5-character password shows
                // RegisterVC_InputPassword.
                if(phoneNumberEdt.getText().toString().trim().isEmpty()){
                    progressView.failed(getString(R.string.RegisterVC_PhoneNumberEmpty));
                } else if(codeEdt.getText().toString().trim().isEmpty()){
                    progressView.failed(getString(R.string.RegisterVC_InputVerification));
                } else if(pwdEdt.getText().toString().trim().isEmpty()){
                    progressView.failed(getString(R.string.LoginVC_PasswordPlaceHolder));
                }else if(pwdEdt.length()<6||pwdEdt.length()>16){
                    progressView.failed(getString(R.string.RegisterVC_InputPassword));
                }
                else {

                    // 注册
                    registerRequestModel.Username = phoneNumberEdt.getText().toString().trim();
                    // The trimmed phone number serves as both Username and LoginName.
                    registerRequestModel.LoginName = phoneNumberEdt.getText().toString().trim();

                    registerRequestModel.Password = pwdEdt.getText().toString().trim();
                    registerRequestModel.SMSCode = codeEdt.getText().toString().trim();
                    // Zone uses the same stored area code as sendCode, so the SMS code and the
                    // registration refer to the same country.
                    registerRequestModel.Zone =  globalVariablesp.getInt("AreaCode",86)+"";

                    // The progress view stays up until showData or showError calls success or
                    // failed.
                    progressView.show();
                    getP().register(registerRequestModel);

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every SMSSDK handler, including eventHandler, so no SDK callback reaches this
        // screen after it is destroyed.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so an area code changed while another screen was on top is
        // shown on return, with a "+" prefix.
        AreaCode.setText("+"+globalVariablesp.getInt("AreaCode",86));
    }


    /**
     * 网络错误
     * @param error
     */
    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }



    public void showData(RegisterReturnModel registerReturnModel) {
        // State 0 counts as success; any other state shows the server's Message as a failure.
        if(registerReturnModel.State == 0){
           progressView.success(registerReturnModel.Message).setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
               @Override
               public void onAnimationEnd() {
                   // Login name, user name and password are saved only after the success animation
                   // ends, just before the screen closes.
                   globalVariablesp.putString("LoginName",phoneNumberEdt.getText().toString().trim());
                   globalVariablesp.putString("UserName",phoneNumberEdt.getText().toString().trim());
                   globalVariablesp.putString("pwd",pwdEdt.getText().toString().trim());
                   Intent intent = new Intent();
                   //返回结果码100并关闭页面
                   setResult(100, intent);
                   // Router.pop closes this screen after result code 100 has been set.
                   Router.pop(context);
               }
           });

        }else {
           progressView.failed(registerReturnModel.Message);
        }
    }

}
