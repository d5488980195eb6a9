/*
 * Runs the login screen. It prefills the saved login name and password, and the login button is
 * enabled only while the agreement box is checked and both fields hold text. init builds the
 * agreement and privacy links, and initListener keeps the button state in sync. initData creates
 * progressView and loginModel, shows the sign-out notice, and shows the first-run consent dialog.
 * init must run before initData because initData reads the sp that init sets. login hands the
 * credentials to LoginPresent, which answers through showData or showError. On success the user
 * data and token go to SharedPref, the video-call clients are connected, and MainActivity replaces
 * this screen; state 99 wipes the session and restarts the login task.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.welneren.tangyuan.App;
import com.welneren.tangyuan.Constant;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.LoginModel;
import com.welneren.tangyuan.model.LoginUserInfoModel;
import com.welneren.tangyuan.present.LoginPresent;
import com.welneren.tangyuan.utils.AppKit;
import com.welneren.tangyuan.utils.VideoCallUtils;
import com.welneren.tangyuan.view.ProgressView;
import com.blankj.utilcode.util.LogUtils;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.zr.library.StatusBarManager;

import io.rong.imkit.RongIM;

/**
 * Description:
 * <p>
 * 登录
 * </p>
 */

public class LoginActivity extends XActivity<LoginPresent> {

    @BindView(R.id.phone_number_edt)
    EditText     phoneNumberEdt;
    @BindView(R.id.password_edt)
    EditText     passwordEdt;
    @BindView(R.id.pwd_right_icon)
    ImageView pwd_right_icon;
    /**
     * Toggled by taps on pwd_right_icon; it starts false, so the first tap reveals the password.
     */
    private boolean isPwdVisible;
    @BindView(R.id.checkbox)
    CheckBox     checkBox;
    @BindView(R.id.text)
    TextView     textView;
    @BindView(R.id.login_btn)
    SuperButton  mBtnLogin;

    /**
     * Created once in initData and reused by every login attempt; login overwrites Name, Pass and
     * RegId each time.
     */
    private LoginModel      loginModel;
    /**
     * Created in initData; login, showData and showError call it, so they depend on initData
     * having run.
     */
    private ProgressView    progressView;
    private SharedPref      sp;
    /**
     * Trimmed phone text from the last edit; onActivityResult falls back to it when no LoginName
     * is stored.
     */
    private String          tempPhoneNumber = "";
    /**
     * Overwritten by whichever link span is tapped, just before WebViewActivity is launched with
     * it.
     */
    private String          urlStr          = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // Makes the status bar transparent only on API levels above 19.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarManager.getsInstance().setColor(context, Color.TRANSPARENT);

        }

        sp = SharedPref.getInstance(context);
        // Prefills both fields from stored values; with nothing stored they start empty.
        phoneNumberEdt.setText(sp.getString("LoginName", ""));
        passwordEdt.setText(sp.getString("pwd", ""));

        // Starts disabled; the checkbox listener and both text watchers re-evaluate it from then
        // on.
        mBtnLogin.setEnabled(false);
        final String urlString = getString(R.string.PrivacyPolicy_Format, getString(R.string.Application_Name1),
                getString(R.string.UserAgreement), getString(R.string.PrivacyPolicy));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(urlString);
        // indexOf takes the first occurrence; if the formatted string lacks the agreement title,
        // the index is -1 and setSpan throws.
        int userServiceIndex = urlString.indexOf(getString(R.string.UserAgreement));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        spannableStringBuilder.setSpan(blueSpan, userServiceIndex, userServiceIndex + getString(R.string.UserAgreement).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click span covers the same range as the color span, because the empty
        // updateDrawState in the span classes gives no colour of its own.
        spannableStringBuilder.setSpan(new UserServicesClick(), userServiceIndex, userServiceIndex + getString(R.string.UserAgreement).length(),
                                       Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        int privacyPolicyIndex = urlString.indexOf(getString(R.string.PrivacyPolicy));
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        spannableStringBuilder
                .setSpan(greenSpan, privacyPolicyIndex, privacyPolicyIndex + getString(R.string.PrivacyPolicy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new PrivacyPolicyClick(), privacyPolicyIndex, privacyPolicyIndex + getString(R.string.PrivacyPolicy).length(),
                                       Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableStringBuilder);
        textView.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        // Without LinkMovementMethod, taps on the TextView would never reach the ClickableSpan
        // handlers.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Unchecking always disables the button; checking enables it only if both fields are
        // non-empty at that moment.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    mBtnLogin.setEnabled(false);
                } else {
                    if (!TextUtils.isEmpty(phoneNumberEdt.getText().toString()) && !TextUtils.isEmpty(passwordEdt.getText().toString())) {
                        mBtnLogin.setEnabled(true);
                    } else {
                        mBtnLogin.setEnabled(false);
                    }
                }
            }
        });
        phoneNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tests the raw text rather than trimmed text, so a phone field of "  " enables
                // the button; login() then trims it to "" and reports the empty-name error.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(passwordEdt.getText().toString()) && checkBox.isChecked()) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
                // Stored trimmed; a field of " 138 " keeps "138".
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
                // Mirror of the phone watcher, so all three conditions are rechecked whichever
                // input changes.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(phoneNumberEdt.getText().toString()) && checkBox.isChecked()) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        progressView = new ProgressView(context);
        loginModel = new LoginModel();

        // The "Type" extra is set only by the state 99 branch of showData, so this notice appears
        // after a forced sign-out and cannot be cancelled.
        if (getIntent().hasExtra("Type")) {
            new MaterialDialog.Builder(context).cancelable(false).content(R.string.App_SignOut).positiveText(R.string.App_Confirm).show();
        }

        // FirstLogin defaults to true and becomes false only when the user agrees in
        // showAgreeDialog, so the dialog repeats on every launch until then.
        boolean firstLogin = sp.getBoolean("FirstLogin", true);
        if (firstLogin) {
            showAgreeDialog();
        }

    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Shows a non-cancelable consent dialog. Agreeing checks the box and stores FirstLogin false,
     * and declining finishes the activity. The format receives each title twice, so both the first
     * and the last occurrence get a colour span and a click span.
     */
    public void showAgreeDialog() {
        final String msgFormat = getString(R.string.PrivacyPolicy_Dialog_Format, getString(R.string.Application_Name1), getString(R.string.UserAgreement),
                getString(R.string.PrivacyPolicy), getString(R.string.PrivacyPolicy_Agree), getString(R.string.UserAgreement),
                getString(R.string.PrivacyPolicy));
        MaterialDialog dialog = new MaterialDialog.Builder(context).title(getString(R.string.PrivacyPolicy_Title)).content(msgFormat)
                .positiveText(getString(R.string.PrivacyPolicy_Agree)).cancelable(false).canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        checkBox.setChecked(true);
                        sp.putBoolean("FirstLogin", false);
                    }
                }).negativeText(getString(R.string.PrivacyPolicy_UnAgree)).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).show();

        // The dialog is shown with plain text first; its content view is then given a movement
        // method and replaced with the spanned copy so the links become tappable.
        TextView contentView = dialog.getContentView();
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msgFormat);
        int userServiceIndex = msgFormat.indexOf(getString(R.string.UserAgreement));
        // If a title appears only once, indexOf and lastIndexOf are equal and the same range
        // simply gets two identical spans.
        int userServiceLastIndex = msgFormat.lastIndexOf(getString(R.string.UserAgreement));
        LogUtils.e("indexOf=" + userServiceIndex + ",lastIndexOf=" + userServiceLastIndex);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        spannableStringBuilder.setSpan(blueSpan, userServiceIndex, userServiceIndex + getString(R.string.UserAgreement).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        spannableStringBuilder.setSpan(blueSpan2, userServiceLastIndex, userServiceLastIndex + getString(R.string.UserAgreement).length(),
                                       Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UserServicesClick(), userServiceIndex, userServiceIndex + getString(R.string.UserAgreement).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UserServicesClick(), userServiceLastIndex, userServiceLastIndex + getString(R.string.UserAgreement).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same first/last pairing for the privacy policy title; a missing title gives -1 and
        // setSpan throws.
        int privacyPolicyIndex = msgFormat.indexOf(getString(R.string.PrivacyPolicy));
        int privacyPolicyLastIndex = msgFormat.lastIndexOf(getString(R.string.PrivacyPolicy));
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        spannableStringBuilder
                .setSpan(greenSpan, privacyPolicyIndex, privacyPolicyIndex + getString(R.string.PrivacyPolicy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        spannableStringBuilder
                .setSpan(greenSpan2, privacyPolicyLastIndex, privacyPolicyLastIndex + getString(R.string.PrivacyPolicy).length(),
                         Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new PrivacyPolicyClick(), privacyPolicyIndex, privacyPolicyIndex + getString(R.string.PrivacyPolicy).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new PrivacyPolicyClick(), privacyPolicyLastIndex, privacyPolicyLastIndex + getString(R.string.PrivacyPolicy).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableStringBuilder);

    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }

    /**
     * Opens the user agreement in WebViewActivity. The URL is the Chinese one when AppKit reports
     * "zh" and the English one for any other language.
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
         * Not calling super skips ClickableSpan's default link colour and underline, leaving the
         * ForegroundColorSpan to style the text.
         */
        @Override
        public void updateDrawState(TextPaint ds) {// 不使用默认的链接样式

        }

    }

    /**
     * Same as UserServicesClick but opens the privacy policy URL and uses the policy title.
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
        public void updateDrawState(TextPaint ds) {// 不使用默认的链接样式

        }

    }

    /**
     * Receives clicks from the four views wired in LoginActivity_ViewBinding. Register and
     * forgot-password open the same RegisterTwoActivity with different title resources and request
     * code 100; the result arrives in onActivityResult.
     */
    @OnClick({R.id.register_tv, R.id.forget_pwd_tv, R.id.login_btn, R.id.pwd_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_tv:
                Router.newIntent(context).to(RegisterTwoActivity.class).putInt("title", R.string.RegisterVC_Title).requestCode(100).launch();

                break;
            case R.id.forget_pwd_tv:
                Router.newIntent(context).to(RegisterTwoActivity.class).putInt("title", R.string.ForgotPasswordVC_Title).requestCode(100).launch();

                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.pwd_right_icon:
                isPwdVisible = !isPwdVisible;
                if (isPwdVisible) {
                    pwd_right_icon.setImageResource(R.mipmap.login_open);
                    // Switches between visible and masked input while keeping the text class.
                    passwordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    pwd_right_icon.setImageResource(R.mipmap.login_close);
                    passwordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

                }
                // Puts the cursor back at the end of the text after the input type changes.
                passwordEdt.setSelection(passwordEdt.length());
                break;
        }
    }

    /**
     * Reads the trimmed credentials and takes the push registration ID from prefs, or from JPush
     * when none is stored. It validates the name first, then the password, and only then sends the
     * request with the stored Access_Token, which is "" if absent.
     */
    private void login() {
        loginModel.Name = phoneNumberEdt.getText().toString().trim();
        loginModel.Pass = passwordEdt.getText().toString().trim();
        loginModel.RegId = sp.getString("JPUSH_REGISTRATION_ID", "");
        // Only an empty stored ID triggers the JPush lookup; a stored ID is used as is.
        if (loginModel.RegId.isEmpty()) {
            loginModel.RegId = JPushInterface.getRegistrationID(context);

        }

        // With both fields empty, only the empty phone number message is shown.
        if (loginModel.Name.isEmpty()) {
            progressView.failed(R.string.RegisterVC_PhoneNumberEmpty);
        } else if (loginModel.Pass.isEmpty()) {
            progressView.failed(R.string.LoginVC_PasswordPlaceHolder);
        } else {
            progressView.show();
            getP().loadData(SharedPref.getInstance(context).getString("Access_Token", ""), loginModel);
        }

    }

    /**
     * Handles the presenter's reply. State 0 is success, but only LoginType_User proceeds; any
     * other login type just hides the progress view and stays here. State 99 resets the session,
     * and any other state shows the server's Message.
     */
    public void showData(LoginUserInfoModel loginUserInfoModel) {
        if (loginUserInfoModel.State == 0) {
            progressView.hide();
            if (loginUserInfoModel.LoginType == Constant.LoginType_User) {

                sp.putInt("UserId", loginUserInfoModel.Item.UserId);
                sp.putString("UserName", loginUserInfoModel.Item.Username);
                sp.putString("LoginName", loginUserInfoModel.Item.LoginName);
                sp.putString("UserHeadImage", loginUserInfoModel.Item.Avatar);
                sp.putString("AppDownloadURL", loginUserInfoModel.Item.CodeUrl);
                sp.putString("UserEmail", loginUserInfoModel.Item.Email);
                sp.putString("TimeZone", loginUserInfoModel.Item.Timezone);
                sp.putInt("DeviceCount", loginUserInfoModel.Item.DeviceCount);

                sp.putInt("LoginType", loginUserInfoModel.LoginType);
                sp.putString("Access_Token", loginUserInfoModel.AccessToken);
                // The password is saved trimmed; init and onActivityResult later prefill it from
                // this key.
                sp.putString("pwd", passwordEdt.getText().toString().trim());
                sp.putBoolean("LoginSuccess", true);
                // The token is kept both in prefs and in Constant.User.Token for in-process use.
                Constant.User.Token = loginUserInfoModel.AccessToken;
                // setPush runs after the token is stored.
                App.getInstance().setPush();

                // Each entry is handled by its ThirdType; entries with types other than "3" and
                // "4" are skipped.
                for (int i = 0; i < loginUserInfoModel.ThirdVideoList.size(); i++) {
                    if (loginUserInfoModel.ThirdVideoList.get(i).ThirdType.equals("3")) {
                        //第三方类型：3 为融云，4 为 JCDuo
                        sp.putString("whattoken", loginUserInfoModel.ThirdVideoList.get(i).ThirdUserPwd);
                        sp.putString("UserRongID", loginUserInfoModel.ThirdVideoList.get(i).ThirdUserName);

                        connect(loginUserInfoModel.ThirdVideoList.get(i).ThirdUserPwd);
                    } else if (loginUserInfoModel.ThirdVideoList.get(i).ThirdType.equals("4")) {
                        sp.putString("ThirdUserName", loginUserInfoModel.ThirdVideoList.get(i).ThirdUserName);
                        // tryLogin runs only when the client state is not 3.
                        if (new JCDuo().getClient().getState() != 3) {
                            new JCDuo().tryLogin();
                        }
                    }

                }

                startActivity(new Intent(context, MainActivity.class));
                // finish after starting MainActivity, so Back does not return to the login screen.
                finish();
            }
        } else if (loginUserInfoModel.State == 99) {
            //清除登录状态并重新进入登录页
            progressView.hide();
            // Clears the token in prefs and memory, clears notifications, logs out of RongIM and
            // JCDuo, stops JPush, and clears prefs through customClear.
            sp.putString("Access_Token", "");
            Constant.User.Token = "";
            JPushInterface.clearAllNotifications(context);
            RongIM.getInstance().logout();
            new JCDuo().getClient().logout();
            App.getInstance().stopJPush();
            SharedPref.getInstance(context).customClear();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("Type", "LoginOut");
            // NEW_TASK with CLEAR_TASK drops every activity in the task, including this one,
            // before the fresh login screen starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // Any state other than 0 and 99 shows the server-supplied Message through
            // progressView.failed.
            progressView.failed(loginUserInfoModel.Message);
        }
    }

    /**
     * Passes the Rong entry's ThirdUserPwd on to VideoCallUtils.connnect.
     */
    private void connect(String token) {
        VideoCallUtils.connnect(token);
    }

    /**
     * Every network error shows the same generic message; the NetError itself is not inspected.
     */
    public void showError(NetError error) {
        progressView.failed(getResources().getString(R.string.App_Tips_NetWorkFailed));
    }

    /**
     * Any non-null result data refills the fields, whatever the request or result code. The stored
     * LoginName wins, else the last typed phone number; the password comes from prefs or "".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            phoneNumberEdt.setText(sp.getString("LoginName", tempPhoneNumber));
            passwordEdt.setText(sp.getString("pwd", ""));
        }
    }
}
