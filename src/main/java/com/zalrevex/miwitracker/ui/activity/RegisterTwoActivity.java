/*
 * Runs one account screen in two flows, registration or password recovery, chosen by the string
 * resource id passed as the "title" extra. The screen has a phone tab and an email tab, and both
 * share one input field; tabMark says which tab is active. A TextWatcher turns the code controls
 * on or off as the field changes. SMS codes and image codes are requested straight through NetApi,
 * and email codes go through the presenter. The submit handler checks the fields in a fixed order,
 * asks for the agreement checkbox, then builds a request model for the presenter. The showX
 * methods report the outcome through ProgressView and, on success, save the credentials in
 * SharedPref before popping the screen.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ChangePasswordNeedSMSCodeModel;
import com.zalrevex.miwitracker.model.MobModel;
import com.zalrevex.miwitracker.model.RegisterEmailRequestModel;
import com.zalrevex.miwitracker.model.RegisterRequestModel;
import com.zalrevex.miwitracker.model.RegisterReturnModel;
import com.zalrevex.miwitracker.model.SendCodeForEmailRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.RegisterTwoPresent;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.InputFilterUtils;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.CountDownButton;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import okhttp3.Call;

/**
 * The generic argument is the presenter type: newP creates it, and the register, recovery and
 * email-code requests are made on it through getP.
 */
public class RegisterTwoActivity extends XActivity<RegisterTwoPresent> {

    @BindView(R.id.Phone_View)
    View Phone_View;
    @BindView(R.id.Email_View)
    View Email_View;
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.AreaCode)
    TextView AreaCode;
    @BindView(R.id.Phone_Tab)
    RelativeLayout Phone_Tab;
    @BindView(R.id.Email_Tab)
    RelativeLayout Email_Tab;
    @BindView(R.id.tab_linear)
    LinearLayout tab_linear;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.text)
    TextView textView;
    @BindView(R.id.Acount_ImageView)
    ImageView Acount_ImageView;
    /**
     * Sends SMS codes, and also email codes in forgot-password mode. It is clickable only while
     * the field is non-empty and iScomplete is true.
     */
    @BindView(R.id.send_btn)
    CountDownButton SendBtn;
    /**
     * Used only for email registration: tapping it fetches an image code, and it is hidden in
     * favour of emailCodeImage once an image arrives.
     */
    @BindView(R.id.getEmailCodeText)
    TextView getEmailCodeText;
    @BindView(R.id.emailCodeImage)
    ImageView emailCodeImage;
    /**
     * Holds the phone number on tab 1 and the email address on tab 2; setTabView changes its input
     * type and hint to match.
     */
    @BindView(R.id.phone_number_edt)
    EditText phoneNumberEdt;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.pwd_edt)
    EditText pwdEdt;
    @BindView(R.id.register_sbt)
    SuperButton register_sbt;
    @BindView(R.id.pwd_visible_iv)
    ImageView pwd_visible_iv;

    /**
     * Shows the progress, success and failure messages for every request and every failed
     * validation step.
     */
    private ProgressView progressView;
    /**
     * Shared store read for AreaCode (default 86) and written with LoginName, UserName and pwd
     * after a successful submit.
     */
    private SharedPref globalVariablesp;
    /**
     * Serves as both the submit button label and the switch between the register
     * (RegisterVC_Title) and recovery (ForgotPasswordVC_Title) flows.
     */
    private int titleID;
    private boolean isPwdVisible;
    /**
     * True when no code countdown is running. Sending clears it. The countdown finishing, a failed
     * send or a tab switch sets it again. This keeps typing from re-enabling SendBtn in the middle
     * of a countdown.
     */
    private boolean iScomplete = true;
    /**
     * init forces 2 when the phone tab is hidden. setTabView must run after every change, so the
     * views match the mode.
     */
    private int tabMark = 1;//1、手机 2、邮箱
    private String phoneStr = "";//手机
    private String emailStr = "";//邮箱
    /**
     * Written by a span's click handler just before it opens the web view, so it holds the last
     * link chosen.
     */
    private String urlStr = "";

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        // The default of -1 is not a valid resource, so the getString call below needs the caller
        // to put a string id under "title".
        titleID = getIntent().getIntExtra("title", -1);
        register_sbt.setText(getString(titleID));
        // When the country value does not contain CN, only email is offered: the tab bar is hidden
        // and setTabView applies email mode.
        if (!AppKit.GetCountry().contains("CN")) {//CN：中国大陆
            tab_linear.setVisibility(View.GONE);
            tabMark = 2;
            setTabView();
        }
        textView.setText(getTextBuilder());
        // A highlight colour of 0 is transparent, so tapping a link leaves no coloured background.
        // LinkMovementMethod is what sends taps to the ClickableSpans.
        textView.setHighlightColor(0);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the agreement line under the checkbox. It formats the template with the app name and
     * both document labels, then colours each label and makes it clickable.
     */
    public SpannableStringBuilder getTextBuilder() {

        String str = getString(R.string.PrivacyPolicy_Format, getString(R.string.Application_Name1), getString(R.string.UserAgreement), getString(R.string.PrivacyPolicy));

        SpannableStringBuilder mSpanBuilder = new SpannableStringBuilder(str);

        // indexOf finds only the first occurrence. The formatted text must contain the label,
        // because an index of -1 would make setSpan reject the range.
        int index1 = str.indexOf(getString(R.string.UserAgreement));
        ForegroundColorSpan whiteSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        mSpanBuilder.setSpan(whiteSpan1, index1, index1 + getString(R.string.UserAgreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click span covers the same range as the colour span. For example, a label at index
        // 20 with length 4 gets both spans on [20, 24).
        mSpanBuilder.setSpan(new UserServicesClick(), index1, index1 + getString(R.string.UserAgreement).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        int index2 = str.indexOf(getString(R.string.PrivacyPolicy));
        ForegroundColorSpan whiteSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        mSpanBuilder.setSpan(whiteSpan2, index2, index2 + getString(R.string.PrivacyPolicy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpanBuilder.setSpan(new PrivacyPolicyClick(), index2, index2 + getString(R.string.PrivacyPolicy).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return mSpanBuilder;
    }

    //显示同意Dialog
    public void showAgreeDialog(int isAgree) {
        // The template takes each document label twice, so both appearances of each label get
        // colour and click spans below.
        String str1 = getString(R.string.PrivacyPolicy_Dialog_Format, getString(R.string.Application_Name1), getString(R.string.UserAgreement), getString(R.string.PrivacyPolicy), getString(R.string.PrivacyPolicy_Agree), getString(R.string.UserAgreement), getString(R.string.PrivacyPolicy));
        // The dialog cannot be cancelled by back or by an outside tap, so only the two buttons
        // close it.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(getString(R.string.PrivacyPolicy_Title))
                .content(str1)
                .positiveText(getString(R.string.PrivacyPolicy_Agree))
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Calling setChecked from code gives a listener call where isPressed is
                        // false, which skips the checkbox listener's compliance call. That is why
                        // the compliance call is made here directly.
                        App.getInstance().thirdPartyCompliance();
                        checkBox.setChecked(true);
                    }
                })
                .negativeText(getString(R.string.PrivacyPolicy_UnAgree))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .show();
        // The spans are applied after show(), on the dialog's content view, and replace the plain
        // text given to content().
        TextView dialogContent1 = dialog.getContentView();
        dialogContent1.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder mSpanBuilder1 = new SpannableStringBuilder(str1);
        int index1 = str1.indexOf(getString(R.string.UserAgreement));
        // indexOf and lastIndexOf mark the first and second appearance. If the label appears only
        // once, both are equal and the same range gets duplicate spans.
        int lastIndex1 = str1.lastIndexOf(getString(R.string.UserAgreement));
        LogUtils.e("indexOf=" + index1 + ",lastIndexOf=" + lastIndex1);
        mSpanBuilder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), index1, index1 + getString(R.string.UserAgreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpanBuilder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), lastIndex1, lastIndex1 + getString(R.string.UserAgreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpanBuilder1.setSpan(new UserServicesClick(), index1, index1 + getString(R.string.UserAgreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpanBuilder1.setSpan(new UserServicesClick(), lastIndex1, lastIndex1 + getString(R.string.UserAgreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int index2 = str1.indexOf(getString(R.string.PrivacyPolicy));
        int lastIndex2 = str1.lastIndexOf(getString(R.string.PrivacyPolicy));
        ForegroundColorSpan whiteSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        mSpanBuilder1.setSpan(whiteSpan2, index2, index2 + getString(R.string.PrivacyPolicy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan whiteSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        mSpanBuilder1.setSpan(whiteSpan3, lastIndex2, lastIndex2 + getString(R.string.PrivacyPolicy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpanBuilder1.setSpan(new PrivacyPolicyClick(), index2, index2 + getString(R.string.PrivacyPolicy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpanBuilder1.setSpan(new PrivacyPolicyClick(), lastIndex2, lastIndex2 + getString(R.string.PrivacyPolicy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialogContent1.setText(mSpanBuilder1);
    }

    /**
     * Opens WebViewActivity with the user agreement URL for the current language, "zh" or else
     * English, and the label as its title.
     */
    private class UserServicesClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (AppKit.GetLanguage().equals("zh")) {
                urlStr = getString(R.string.UserAgreement_URL_ZH);
            } else {
                urlStr = getString(R.string.UserAgreement_URL_EN);
            }
            Router.newIntent(context).to(WebViewActivity.class).putString("URL", urlStr).putString("TitleStr", getString(R.string.UserAgreement)).launch();
        }

        /**
         * Left empty so ClickableSpan's default link colour and underline are not applied; the
         * ForegroundColorSpan's colour shows instead.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Same pattern as UserServicesClick, but for the privacy policy URL and title.
     */
    private class PrivacyPolicyClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (AppKit.GetLanguage().equals("zh")) {
                urlStr = getString(R.string.PrivacyPolicy_URL_ZH);
            } else {
                urlStr = getString(R.string.PrivacyPolicy_URL_EN);
            }
            Router.newIntent(context).to(WebViewActivity.class).putString("URL", urlStr).putString("TitleStr", getString(R.string.PrivacyPolicy)).launch();
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }


    @Override
    protected void initListener() {

        // Keeps the code controls in step with the field. In phone mode any text enables SendBtn.
        // In email mode a valid address enables the control that belongs to the current flow.
        phoneNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    if (tabMark == 1) {
                        //手机号
                        if (iScomplete) {
                            SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                            SendBtn.setEnableCountDown(true);
                            SendBtn.setClickable(true);
                        }
                    } else if (tabMark == 2) {
                        if (InputFilterUtils.isEmailFormat(phoneNumberEdt.getText().toString())) {
                            if (titleID == R.string.RegisterVC_Title) {
                                getEmailCodeText.setClickable(true);
                                getEmailCodeText.setTextColor(getColor(R.color.colorPrimary));
                            } else if (titleID == R.string.ForgotPasswordVC_Title) {
                                if (iScomplete) {
                                    SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    SendBtn.setEnableCountDown(true);
                                    SendBtn.setClickable(true);
                                }
                            }
                        } else {
                            // An invalid address greys only getEmailCodeText; SendBtn's state is
                            // left as it was.
                            getEmailCodeText.setClickable(false);
                            getEmailCodeText.setTextColor(getColor(R.color.Color_Gray_Shallow));
                        }
                    }
                } else {
                    // An empty field fully resets both controls, including SendBtn's label, which
                    // replaces any countdown text.
                    SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));
                    SendBtn.setText(R.string.RegisterVC_GetVerification);
                    SendBtn.setEnableCountDown(false);
                    SendBtn.setClickable(false);
                    getEmailCodeText.setClickable(false);
                    getEmailCodeText.setTextColor(getColor(R.color.Color_Gray_Shallow));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The starting state before any typing: both code controls are grey and not clickable.
        getEmailCodeText.setClickable(false);
        getEmailCodeText.setTextColor(getColor(R.color.Color_Gray_Shallow));
        SendBtn.setEnableCountDown(false);
        SendBtn.setClickable(false);
        SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));
        SendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("SendBtn,setOnClickListener");
                // The empty check uses the raw text; the value is trimmed only after this branch.
                if (phoneNumberEdt.getText().toString().equals("")) {
                    if (tabMark == 1) {
                        progressView.failed(context.getResources().getString(R.string.RegisterVC_PhoneNumberEmpty));
                    } else if (tabMark == 2) {
                        progressView.failed(context.getResources().getString(R.string.RegisterVC_InputEmail));
                    }

                } else {
                    // Cleared before the request, so the TextWatcher cannot re-enable the button
                    // while the send and countdown are in progress.
                    iScomplete = false;
                    SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));
                    String phone = phoneNumberEdt.getText().toString().trim();
                    if (tabMark == 1) {
                        // Uses the stored area code, default 86, as a string. For example, 86
                        // becomes "86".
                        sendCode("" + globalVariablesp.getInt("AreaCode", 86), phone);
                    } else if (tabMark == 2) {
                        if (titleID == R.string.RegisterVC_Title) {
                            // codeType 1 goes with registration and 3 with recovery, the same
                            // values that register and findPassword put in their email models.
                            sendEmailCode(phone, 1);
                        } else if (titleID == R.string.ForgotPasswordVC_Title) {
                            sendEmailCode(phone, 3);
                        }
                    }
                }
            }
        });
        // Fires when the countdown ends: it sets the flag again and restores the active colour and
        // label, so a new code can be requested.
        SendBtn.setOnCountDownTimerListener(new CountDownButton.OnCountDownTimerListener() {
            @Override
            public void onCountDownTimer() {
                iScomplete = true;
                SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                SendBtn.setText(R.string.RegisterVC_GetVerification);
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed limits this to the user's own taps; a setChecked call from code, as in
                // the dialog, does not call thirdPartyCompliance here.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        App.getInstance().thirdPartyCompliance();
                    }
                }

            }
        });
    }

    /**
     * Wraps the address and code type in a request model and hands it to the presenter; no
     * progress view is shown here.
     */
    public void sendEmailCode(String email, int codeType) {
        SendCodeForEmailRequestModel model = new SendCodeForEmailRequestModel();
        model.codeType = codeType;
        model.LoginName = email;
        getP().sendCodeForEmail(model);
    }


    public void sendCodeImage(String email) {
        // Requests an image code for the given address and shows the decoded image in place of the
        // text control.
        progressView.show();
        MobModel mobModel = new MobModel();
        mobModel.Email = email;
        NetApi.SendCodeImage(mobModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // Visibility is left unchanged on a network failure, so whichever control was
                // showing can be tapped to try again.
                progressView.failed(R.string.App_Tips_NetWorkFailed);
            }

            @Override
            public void onResponse(final StateModel response, int id) {
                // State 0 means success: ToolsClass.getBitmap builds the image from CodeStr, and
                // the image replaces the text control.
                if (response.State == 0.0) {
                    progressView.hide();
                    getEmailCodeText.setVisibility(View.GONE);
                    emailCodeImage.setVisibility(View.VISIBLE);
                    emailCodeImage.setImageBitmap(ToolsClass.getBitmap(response.CodeStr));
                } else {
                    progressView.failed(getString(R.string.App_Fail));
                    // Any other state brings the text control back and hides the image.
                    getEmailCodeText.setVisibility(View.VISIBLE);
                    emailCodeImage.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 发送验证信息
     */
    public void sendCode(String zone, String phone) {
        // Sends an SMS code to the number in the given zone. On failure it undoes the button's
        // sending state so the user can retry at once.
        progressView.show();
        MobModel mobModel = new MobModel();
        mobModel.Phone = phone;
        mobModel.Zone = zone;
        NetApi.SendMsg(mobModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failed(R.string.App_Tips_NetWorkFailed);
                // Sets the flag again and removes the countdown, because no code was sent.
                iScomplete = true;
                SendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                SendBtn.setText(R.string.RegisterVC_GetVerification);
                SendBtn.removeCountDown();
            }

            @Override
            public void onResponse(final StateModel response, int id) {
                if (response.State == 0.0) {
                    // On success iScomplete stays false; it becomes true again only when the
                    // countdown listener fires.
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
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_two;
    }

    @Override
    public RegisterTwoPresent newP() {
        return new RegisterTwoPresent();
    }

    //获取Toolbar的标题
    @Override
    protected String setToolbarTitle() {
        // Reads the same "title" extra as init but with a default of 0.
        return getString(getIntent().getIntExtra("title", 0));
    }

    /**
     * Handles the tab switches, the image-code controls, the password visibility toggle and
     * submit.
     */
    @OnClick({R.id.Phone_Tab, R.id.Email_Tab, R.id.getEmailCodeText, R.id.emailCodeImage, R.id.register_sbt, R.id.pwd_visible_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Phone_Tab://手机号
                tabMark = 1;
                setTabView();
                break;
            case R.id.Email_Tab://邮箱
                tabMark = 2;
                setTabView();
                break;
            case R.id.emailCodeImage:
                // Tapping the shown image asks for a fresh one for the current field text, with no
                // empty check.
                sendCodeImage(phoneNumberEdt.getText().toString());
                break;
            case R.id.getEmailCodeText:
                String email = phoneNumberEdt.getText().toString();
                if (email.equals("")) {
                    progressView.failed(context.getResources().getString(R.string.RegisterVC_InputEmail));
                } else {
                    sendCodeImage(email);
                }
                break;
            case R.id.pwd_visible_iv:
                isPwdVisible = !isPwdVisible;
                if (isPwdVisible) {
                    pwd_visible_iv.setImageResource(R.mipmap.password_show);
                    pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwd_visible_iv.setImageResource(R.mipmap.password_hide);
                    pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation change.
                pwdEdt.setSelection(pwdEdt.length());
                break;
            // The checks run in order, and only the first failure is shown: account, code,
            // password present, length, email format on tab 2, password rule, then agreement.
            case R.id.register_sbt:
                //注册或找回密码
                if (phoneNumberEdt.getText().toString().trim().isEmpty()) {
                    if (tabMark == 1) {
                        progressView.failed(context.getResources().getString(R.string.RegisterVC_PhoneNumberEmpty));
                    } else if (tabMark == 2) {
                        progressView.failed(context.getResources().getString(R.string.RegisterVC_InputEmail));
                    }
                } else if (codeEdt.getText().toString().trim().isEmpty()) {
                    progressView.failed(getString(R.string.RegisterVC_InputVerification));
                } //验证登录密码不能为空
                else if (pwdEdt.getText().toString().trim().isEmpty()) {
                    progressView.failed(getString(R.string.LoginVC_PasswordPlaceHolder));
                } //验证登录密码的长度要符合规则
                else if (pwdEdt.length() < 6 || pwdEdt.length() > 16) {
                    progressView.failed(getString(R.string.RegisterVC_InputPassword));
                } else if (tabMark == 2 && !InputFilterUtils.isEmailFormat(phoneNumberEdt.getText().toString())) {
                    progressView.failed(getString(R.string.RegisterVC_EmailError));
                } else if (!validatePhonePass(pwdEdt.getText().toString())) {
                    progressView.failed(getString(R.string.RegisterVC_InputPasswordRule));
                } else if (!checkBox.isChecked()) {
                    // Shows the dialog instead of submitting. Agreeing there checks the box but
                    // does not submit, so the user taps the button again.
                    showAgreeDialog(0);
                } else {
                    // If titleID matches neither flow, nothing is submitted.
                    if (titleID == R.string.RegisterVC_Title) {
                        //注册
                        register();
                    } else if (titleID == R.string.ForgotPasswordVC_Title) {
                        //找回密码
                        findPassword();
                    }
                }
                break;
        }
    }

    /**
     * 验证密码,须至少8位,且包含数字、小写字母、大写字母。
     */
    public static boolean validatePhonePass(String pass) {
        // For example, "Abc12345" has length 8 with a digit, a lowercase and an uppercase letter,
        // so it returns true; "abc12345" has no uppercase letter and returns false.
        boolean haveNumber = false, lowercaseLetter = false, capitalLetter = false, lengths = false;
        lengths = pass.length() >= 8 ? true : false;
        for (int i = 0; i < pass.length(); i++) {
            char chart = pass.charAt(i);
            // The else-if chain puts each character into at most one class. Symbols fall into
            // none, but they still count toward the length.
            if (Character.isDigit(chart)) {
                haveNumber = true;
            } else if (Character.isLowerCase(chart)) {
                lowercaseLetter = true;
            } else if (Character.isUpperCase(chart)) {
                capitalLetter = true;
            }
        }
        if (haveNumber && lowercaseLetter && capitalLetter && lengths) {
            return true;
        } else {
            return false;
        }
    }


    public void setTabView() {
        // Clearing the fields first triggers the TextWatcher with empty text, which resets SendBtn
        // and getEmailCodeText before the branch below sets up the new mode.
        phoneNumberEdt.setText("");
        codeEdt.setText("");
        pwdEdt.setText("");
        if (tabMark == 1) {
            //点击手机号码
            emailStr = phoneNumberEdt.getText().toString().trim();
            Phone_View.setVisibility(View.VISIBLE);
            Email_View.setVisibility(View.INVISIBLE);
            Acount_ImageView.setImageResource(R.mipmap.register_phone);
            AreaCode.setVisibility(View.VISIBLE);
            view_line1.setVisibility(View.VISIBLE);
            phoneNumberEdt.setInputType(InputType.TYPE_CLASS_PHONE);
            phoneNumberEdt.setHint(R.string.RegisterVC_InputPhoneNumber);
            // A countdown from the other tab is removed and the flag set again, so the new tab
            // starts with a fresh, disabled button.
            SendBtn.removeCountDown();
            iScomplete = true;
            SendBtn.setEnableCountDown(false);
            SendBtn.setClickable(false);
            SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));
            SendBtn.setText(R.string.RegisterVC_GetVerification);
            getEmailCodeText.setVisibility(View.GONE);
            emailCodeImage.setVisibility(View.GONE);
            SendBtn.setVisibility(View.VISIBLE);
        } else {
            //点击邮箱
            phoneStr = phoneNumberEdt.getText().toString().trim();
            Phone_View.setVisibility(View.INVISIBLE);
            Email_View.setVisibility(View.VISIBLE);
            Acount_ImageView.setImageResource(R.mipmap.register_email);
            AreaCode.setVisibility(View.GONE);
            view_line1.setVisibility(View.GONE);
            phoneNumberEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            phoneNumberEdt.setHint(R.string.RegisterVC_InputEmail);
            // Email registration uses the image-code text in place of SendBtn; email recovery
            // keeps SendBtn and hides the image-code controls.
            if (titleID == R.string.RegisterVC_Title) {
                getEmailCodeText.setClickable(false);
                getEmailCodeText.setTextColor(getColor(R.color.Color_Gray_Shallow));
                getEmailCodeText.setVisibility(View.VISIBLE);
                emailCodeImage.setVisibility(View.GONE);
                SendBtn.setVisibility(View.GONE);
            } else if (titleID == R.string.ForgotPasswordVC_Title) {
                SendBtn.removeCountDown();
                iScomplete = true;
                SendBtn.setEnableCountDown(false);
                SendBtn.setClickable(false);
                SendBtn.setTextColor(getResources().getColor(R.color.color_edt_gray));
                SendBtn.setText(R.string.RegisterVC_GetVerification);
                getEmailCodeText.setVisibility(View.GONE);
                emailCodeImage.setVisibility(View.GONE);
                SendBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Submits registration. Tab 1 sends the number as both Username and LoginName with the stored
     * zone; tab 2 sends the address with codeType 1.
     */
    public void register() {
        if (tabMark == 1) {
            RegisterRequestModel model = new RegisterRequestModel();
            model.Username = phoneNumberEdt.getText().toString();
            model.LoginName = phoneNumberEdt.getText().toString();
            model.Password = pwdEdt.getText().toString();
            model.SMSCode = codeEdt.getText().toString().trim();
            // Uses the same stored area code as the SMS request, so the code and the account refer
            // to the same full number.
            model.Zone = "" + globalVariablesp.getInt("AreaCode", 86);
            progressView.show();
            getP().registerPhone(model);
        } else {
            RegisterEmailRequestModel model = new RegisterEmailRequestModel();
            model.Username = phoneNumberEdt.getText().toString();
            model.LoginName = phoneNumberEdt.getText().toString();
            model.Password = pwdEdt.getText().toString();
            model.SMSCode = codeEdt.getText().toString().trim();
            model.codeType = 1;
            progressView.show();
            getP().registerEmail(model);
        }
    }

    /**
     * Submits password recovery. Tab 1 uses the phone model with the stored zone; tab 2 uses the
     * email model with codeType 3.
     */
    public void findPassword() {
        if (tabMark == 1) {
            ChangePasswordNeedSMSCodeModel model = new ChangePasswordNeedSMSCodeModel();
            model.LoginName = phoneNumberEdt.getText().toString();
            model.NewPass = pwdEdt.getText().toString();
            model.SMSCode = codeEdt.getText().toString();
            model.Zone = "" + globalVariablesp.getInt("AreaCode", 86);
            progressView.show();
            getP().forgotPwdPhone(model);
        } else {
            RegisterEmailRequestModel model = new RegisterEmailRequestModel();
            model.Username = phoneNumberEdt.getText().toString();
            model.LoginName = phoneNumberEdt.getText().toString();
            model.Password = pwdEdt.getText().toString();
            // The email recovery model carries the new password in both Password and NewPass.
            model.NewPass = pwdEdt.getText().toString();
            model.SMSCode = codeEdt.getText().toString().trim();
            model.codeType = 3;
            progressView.show();
            getP().forgotPwdEmail(model);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the area code label from storage each time the screen returns to the
        // foreground. For example, a stored 44 shows as "+44".
        AreaCode.setText("+" + globalVariablesp.getInt("AreaCode", 86));
    }

    /**
     * ************************************************************
     * showData
     * ************************************************************
     */
    public void showError(NetError e) {
        // Any network error from the presenter path shows the generic network failure message.
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    public void showData(RegisterReturnModel data) {
        // State 0 waits for the success animation to end before saving and leaving. Unlike the
        // other handlers, it sets no result before popping.
        if (data.State == 0) {
            progressView.success(data.Message).setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    // The account text is saved under both LoginName and UserName, together with
                    // the trimmed password.
                    globalVariablesp.putString("LoginName", phoneNumberEdt.getText().toString().trim());
                    globalVariablesp.putString("UserName", phoneNumberEdt.getText().toString().trim());
                    globalVariablesp.putString("pwd", pwdEdt.getText().toString().trim());
                    Router.pop(context);
                }
            });
        } else {
            progressView.failed(data.Message);
        }
    }


    /**
     * 忘记密码手机
     */
    public void showForgotPwdData(StateModel data) {
        // On success it saves the credentials, calls App.stopJPush, sets result code 100 and pops,
        // all after the animation ends.
        if (data.State == 0.0) {
            progressView.success(data.Message).setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    globalVariablesp.putString("LoginName", phoneNumberEdt.getText().toString().trim());
                    globalVariablesp.putString("UserName", phoneNumberEdt.getText().toString().trim());
                    globalVariablesp.putString("pwd", pwdEdt.getText().toString().trim());
                    App.getInstance().stopJPush();
                    Intent it = new Intent();
                    setResult(100, it);
                    Router.pop(context);
                }
            });
        } else {
            progressView.failed(data.Message);
        }
    }

    /**
     * 注册邮箱
     */
    public void showRegisterEmailData(StateModel data) {
        // Same success path as phone recovery, but without the stopJPush call.
        if (data.State == 0.0) {
            progressView.success(data.Message).setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    globalVariablesp.putString("LoginName", phoneNumberEdt.getText().toString().trim());
                    globalVariablesp.putString("UserName", phoneNumberEdt.getText().toString().trim());
                    globalVariablesp.putString("pwd", pwdEdt.getText().toString().trim());
                    Intent it = new Intent();
                    setResult(100, it);
                    Router.pop(context);
                }
            });
        } else {
            progressView.failed(data.Message);
        }
    }

    /**
     * 忘记密码邮箱
     */
    public void showForgotPwdEmailData(StateModel data) {
        // Same as phone recovery, except that stopJPush runs before the credentials are saved.
        if (data.State == 0.0) {
            progressView.success(data.Message).setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    App.getInstance().stopJPush();
                    globalVariablesp.putString("LoginName", phoneNumberEdt.getText().toString().trim());
                    globalVariablesp.putString("UserName", phoneNumberEdt.getText().toString().trim());
                    globalVariablesp.putString("pwd", pwdEdt.getText().toString().trim());
                    Intent it = new Intent();
                    setResult(100, it);
                    Router.pop(context);
                }
            });
        } else {
            progressView.failed(data.Message);
        }
    }

    /**
     * Only reports the message. The countdown and button state are left to the listeners set up in
     * initListener.
     */
    public void showCodeData(StateModel data) {
        if (data.State == 0.0) {
            progressView.success(data.Message);
        } else {
            progressView.failed(data.Message);
        }
    }
}
