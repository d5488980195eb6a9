/*
 * Login screen that signs a user in by phone number and password or through WeChat authorization,
 * then stores the session in SharedPref and opens the main or add-device screen. Password login
 * goes from login() to the presenter's loadData, while the WeChat path runs wechatLogin, a bus
 * event with flag 99, getWeChatToken, getWeChatUserInfo and loginWeChat, which ends in showData or
 * the account-binding screen. The agreement checkbox gates both paths, and showAgreeDialog both
 * sets it and resumes the action that was waiting on it. The sp field is assigned in init and read
 * by initView, initData, the listeners and every login step, so init has to run before them.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.graphics.Color;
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.model.LoginModel;
import com.zalrevex.miwitracker.model.LoginUserInfoModel;
import com.zalrevex.miwitracker.model.WeChatAccessTokenModel;
import com.zalrevex.miwitracker.model.WeChatUserInfoModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.LoginPresent;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.VideoCallUtils;
import com.zalrevex.miwitracker.view.MyPickerView;
import com.zalrevex.miwitracker.view.ProgressView;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

import okhttp3.Call;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The presenter built by newP is reached through getP() in login(); showData and showError are the
 * public entry points that report login results to the user.
 */
public class LoginActivity extends XActivity<LoginPresent> {

    @BindView(R.id.phone_number_edt)
    EditText phoneNumberEdt;
    @BindView(R.id.password_edt)
    EditText passwordEdt;
    @BindView(R.id.pwd_right_icon)
    ImageView pwd_right_icon;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.login_btn)
    SuperButton mBtnLogin;
    @BindView(R.id.text)
    TextView textView;
    @BindView(R.id.thirdPartyLogin)
    TextView thirdPartyLogin;
    @BindView(R.id.loginWechat)
    ImageView loginWechat;
    /**
     * Shared spinner and error display used by login and every network callback; it is created in
     * initData, so those callbacks rely on initData having run.
     */
    private ProgressView progressView;
    /**
     * One request object reused by both login paths: login() fills Name, Pass and RegId, and
     * loginWeChat fills RegId and ThirdId, so values set by one path stay on the object for the
     * other.
     */
    private LoginModel loginModel;
    /**
     * Starts false to match the hidden password input; each tap on the eye icon flips it.
     */
    private boolean isPwdVisible;
    private SharedPref sp;
    /**
     * Trimmed copy of the phone field, kept current by its text watcher; used as the fallback name
     * when returning from registration if no LoginName is stored.
     */
    private String tempPhoneNumber = "";
    @BindView(R.id.selectApiStv)
    SuperTextView selectApiStv;
    /**
     * Built again on every tap of selectApiStv, so each picker opens with the current selection.
     */
    private MyPickerView singlePicker;
    /**
     * Filled only when server selection is shown; index 0 maps to the test API and index 1 to the
     * other server.
     */
    private ArrayList<String> serviceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this binding, so view code must not run before it.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        sp =  SharedPref.getInstance(context);
        // Prefills the fields from the values showData saves after a successful login; both
        // default to empty on first use.
        phoneNumberEdt.setText(sp.getString("LoginName", ""));
        passwordEdt.setText(sp.getString("pwd", ""));

        // Tapping the agreement links only works because LinkMovementMethod routes touches to the
        // ClickableSpans; the transparent highlight stops a lasting background after a tap.
        textView.setText(getTextBuilder());
        textView.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        sp.putBoolean("IsInfoNullTips",true);
    }

    @Override
    protected void initView() {
        // The locale's country code decides whether WeChat login is offered; for example a device
        // set to en_US yields "US", which is not "CN", so both the label and the WeChat icon are
        // hidden.
        String able = getResources().getConfiguration().locale.getCountry();
        LogUtils.e("able=" + able);
        if(!"CN".equals(able)){
            thirdPartyLogin.setVisibility(View.GONE);
            loginWechat.setVisibility(View.GONE);
        }
        // The stored ISTESTAPI flag picks both the label shown and the global
        // Constant.IS_TEST_API, so the choice made in the picker survives restarts.
        if (Constant.IS_SHOW_SELECT_API) {
            //显示手动选择api的
            selectApiStv.setVisibility(View.VISIBLE);
            serviceList.add("服务器一");
            serviceList.add("服务器二");
            if (sp.getBoolean(Constant.ISTESTAPI, false)) {
                selectApiStv.setRightString("服务器一");
                Constant.IS_TEST_API = true;
            } else {
                selectApiStv.setRightString("服务器二");
                Constant.IS_TEST_API = false;
            }
        }

    }

    /**
     * Formats the agreement notice and turns the first occurrence of each label into a colored,
     * clickable link. For example, if the text were "Agree to User Agreement and Privacy Policy",
     * indexOf gives 9 and the agreement span covers 9 to 23. Each label must appear in the
     * formatted text, since a missing one gives index -1, which setSpan rejects as a start
     * position.
     */
    public SpannableStringBuilder getTextBuilder() {
        //消息提示条显示
        String string = getString(R.string.PrivacyPolicy_Format, getString(R.string.Application_Name1),getString(R.string.UserAgreement), getString(R.string.PrivacyPolicy));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(string);

        int indexOf = string.indexOf(getString(R.string.UserAgreement));
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), indexOf, indexOf + getString(R.string.UserAgreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the first occurrence is linked here, while the dialog in showAgreeDialog links both
        // the first and the last.
        stringBuilder.setSpan(new UserServicesClick(), indexOf, indexOf + getString(R.string.UserAgreement).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        int indexOf2 = string.indexOf(getString(R.string.PrivacyPolicy));
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), indexOf2, indexOf2 + getString(R.string.PrivacyPolicy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new PrivacyPolicyClick(), indexOf2, indexOf2 + getString(R.string.PrivacyPolicy).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return stringBuilder;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // isPressed separates a real tap from setChecked calls made in code, such as the agree
        // dialog (which runs thirdPartyCompliance itself) or onActivityResult, so the third-party
        // setup runs once per user tap to check.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        //同意用户协议,初始化第三方服务
                        App.getInstance().thirdPartyCompliance();
                    }
                }
                if (isChecked && !TextUtils.isEmpty(phoneNumberEdt.getText().toString()) && !TextUtils.isEmpty(passwordEdt.getText().toString())) {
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
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(passwordEdt.getText().toString()) && checkBox.isChecked()) {
                }
                // This runs on every change, including the prefill in init and the setText in
                // onActivityResult, so tempPhoneNumber always matches the field.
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
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(phoneNumberEdt.getText().toString()) && checkBox.isChecked()) {
                }
            }
        });

        // Flag 99 events drive the WeChat flow. Before each request, wechatLogin resets RespType
        // to -1 and WechatCode to empty, so only a RespType of 0 stored after that reset leads to
        // a token request. The work is posted to the UI thread because it touches views and the
        // progress display.
        wechatSubscription = BusProvider.getBus().toObservable(MessageUnreadEvent.class).subscribe(new Action1<MessageUnreadEvent>() {
            @Override public void call(MessageUnreadEvent event) {
                if (event.getFlag() == 99) {
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int respType = sp.getInt("RespType",-1);
                            String code = sp.getString("WechatCode","");
                            if(respType==0){
                                getWeChatToken(code);
                            }
                        }
                    });
                }
            }
        });
    }



    /**
     * Swaps the authorization code for an access token and openid, then passes them on. An empty
     * token ends the flow quietly, without touching the progress display.
     */
    public void getWeChatToken(String code) {
        NetApi.getToken(code, new JsonCallback<WeChatAccessTokenModel>() {
            @Override
            public void onResponse(WeChatAccessTokenModel response, int id) {
                if(!response.access_token.isEmpty()){
                    getWeChatUserInfo(response.access_token,response.openid);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failed(getResources().getString(R.string.App_Tips_NetWorkFailed));
            }
        });
    }

    /**
     * Looks up the WeChat profile to get the unionid, which is the only value passed on to
     * loginWeChat; an empty unionid ends the flow quietly.
     */
    public void getWeChatUserInfo(String accessToken, String openID) {
        NetApi.getUserInfo(accessToken,openID, new JsonCallback<WeChatUserInfoModel>() {
            @Override
            public void onResponse(WeChatUserInfoModel response, int id) {
                if(!response.unionid.isEmpty()){
                    loginWeChat(response.unionid);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failed(getResources().getString(R.string.App_Tips_NetWorkFailed));
            }
        });
    }

    /**
     * Logs in to the app server with the WeChat unionid as ThirdId. The stored push registration
     * id is used when present, otherwise the JPush SDK's current id.
     */
    public void loginWeChat(final String unionid) {
        loginModel.RegId = sp.getString("JPUSH_REGISTRATION_ID", "");
        if (loginModel.RegId.isEmpty()) {
            loginModel.RegId = JPushInterface.getRegistrationID(context);
        }
        loginModel.ThirdId = unionid;
        //开始请求微信三方登录
        NetApi.LoginWechat(loginModel, new JsonCallback<LoginUserInfoModel>() {
            @Override
            public void onResponse(LoginUserInfoModel response, int id) {
                // State 4000 means the WeChat identity has no account yet, so the unionid goes to
                // BindAccountActivity. Every other state goes through showData, which handles 0,
                // 99 and error messages.
                if (response.State == 4000) {
                    //未绑定账号
                    Intent i = new Intent(context, BindAccountActivity.class);
                    i.putExtra("UnionID", unionid);
                    // CLEAR_TOP drops any activities above an existing BindAccountActivity in the
                    // task instead of stacking another one.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }else{
                    //绑定了账号
                    showData(response);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failed(getResources().getString(R.string.App_Tips_NetWorkFailed));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both objects are created here because login(), showData and every network failure
        // handler use them.
        progressView = new ProgressView(context);
        loginModel = new LoginModel();

        Intent intent = getIntent();
        // The "Type" extra is added by showData when the server answers state 99, so a forced
        // sign-out lands here with a notice the user must acknowledge.
        if (intent.hasExtra("Type")) {
            new MaterialDialog.Builder(context)
                    .cancelable(false)
                    .content(R.string.App_SignOut)
                    .positiveText(R.string.App_Confirm)
                    .show();
        }

        // The flag is cleared as soon as the dialog is shown, so the first-launch agreement dialog
        // appears once even if the user declines and the activity finishes.
        boolean FirstApp = sp.getBoolean("FirstApp",true);
        if (FirstApp){
            showAgreeDialog(0);
            sp.putBoolean("FirstApp",false);
        }
    }

    /**
     * Shows the agreement dialog, which cannot be dismissed. Agreeing runs the third-party setup,
     * checks the box and then resumes the waiting action chosen by mark: 1 register, 2 forgot
     * password, 3 WeChat login, and 0 nothing more. Declining finishes the activity.
     */
    public void showAgreeDialog(int i) {

        String sb = getString(R.string.PrivacyPolicy_Dialog_Format,
                getString(R.string.Application_Name1), getString(R.string.UserAgreement),
                getString(R.string.PrivacyPolicy),getString(R.string.PrivacyPolicy_Agree),getString(R.string.UserAgreement),
                getString(R.string.PrivacyPolicy));

        // A final copy is needed so the anonymous callback can read the mark.
        final int mark = i;

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(getString(R.string.PrivacyPolicy_Title))
                .content(sb)
                .positiveText(getString(R.string.PrivacyPolicy_Agree))
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        //同意用户协议,初始化第三方服务
                        App.getInstance().thirdPartyCompliance();
                        // Setting the box in code does not repeat the setup, because the checkbox
                        // listener only acts when isPressed is true.
                        checkBox.setChecked(true);
                        if(mark==1){
                            //注册
                            Router.newIntent(context)
                                    .to(RegisterTwoActivity.class)
                                    .putInt("title", R.string.RegisterVC_Title)
                                    .requestCode(100)
                                    .launch();
                        }else if(mark==2){
                            //忘记密码
                            Router.newIntent(context)
                                    .to(RegisterTwoActivity.class)
                                    .putInt("title", R.string.ForgotPasswordVC_Title)
                                    .requestCode(100)
                                    .launch();
                        }else if(mark==3){
                            //微信登录
                            wechatLogin();
                        }

                    }
                })
                .negativeText(getString(R.string.PrivacyPolicy_UnAgree))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        finish();
                    }
                })
                .show();
        // The dialog first shows the plain text; its content view is then given link handling and
        // the styled copy, because MaterialDialog's content() takes the plain string.
        TextView textView = dialog.getContentView();
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // 构建一个SpannableString
        SpannableStringBuilder builder = new SpannableStringBuilder(sb);

        // The dialog text mentions each label twice, so the first and last occurrences are both
        // linked. If a translation holds a label only once, both indices are equal and the two
        // spans cover the same range.
        int indexOf = sb.indexOf(getString(R.string.UserAgreement));
        int lastIndexOf = sb.lastIndexOf(getString(R.string.UserAgreement));
        LogUtils.e("indexOf=" + indexOf + ",lastIndexOf=" + lastIndexOf);

        // 设置首次和末次出现处的文字颜色
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), indexOf, indexOf + getString(R.string.UserAgreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), lastIndexOf, lastIndexOf + getString(R.string.UserAgreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置指定字符的点击事件
        builder.setSpan(new UserServicesClick(), indexOf, indexOf + getString(R.string.UserAgreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UserServicesClick(), lastIndexOf, lastIndexOf + getString(R.string.UserAgreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int indexOf1 = sb.indexOf(getString(R.string.PrivacyPolicy));
        int lastIndexOf1 = sb.lastIndexOf(getString(R.string.PrivacyPolicy));
        // 设置首次和末次出现处的文字颜色
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), indexOf1, indexOf1 + getString(R.string.PrivacyPolicy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), lastIndexOf1, lastIndexOf1 + getString(R.string.PrivacyPolicy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置指定字符的点击事件
        builder.setSpan(new PrivacyPolicyClick(), indexOf1, indexOf1 + getString(R.string.PrivacyPolicy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new PrivacyPolicyClick(), lastIndexOf1, lastIndexOf1 + getString(R.string.PrivacyPolicy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(builder);
    }

    @OnClick({R.id.forget_pwd_tv, R.id.pwd_right_icon, R.id.login_btn, R.id.register_tv, R.id.loginWechat,R.id.selectApiStv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_tv: //忘记密码
                Router.newIntent(context)
                        .to(RegisterTwoActivity.class)
                        .putInt("title", R.string.ForgotPasswordVC_Title)
                        .requestCode(100)
                        .launch();
                break;
            case R.id.pwd_right_icon: //密码可见不可见
                // The eye icon and the input type are switched together so the icon always matches
                // the password's visibility.
                isPwdVisible = !isPwdVisible;
                if (isPwdVisible) {
                    pwd_right_icon.setImageResource(R.mipmap.login_open);
                    passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    pwd_right_icon.setImageResource(R.mipmap.login_close);
                    passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type moves the cursor to the start, so it is put back at the
                // end of the text.
                passwordEdt.setSelection(passwordEdt.length());
                break;
            case R.id.login_btn: //登陆
                login();
                break;
            case R.id.register_tv: //注册
                Router.newIntent(context)
                        .to(RegisterTwoActivity.class)
                        .putInt("title", R.string.RegisterVC_Title)
                        .requestCode(100)
                        .launch();
                break;
            case R.id.loginWechat: //微信登录
                // WeChat login waits for agreement: with the box unchecked, the dialog is shown
                // with mark 3, and agreeing starts wechatLogin.
                if(!checkBox.isChecked()){
                    showAgreeDialog(3);
                    return;
                }
                wechatLogin();
                break;
            case R.id.selectApiStv: //选择服务器
                singlePicker = new MyPickerView(context);
                singlePicker.setTitle("请选择服务器");
                singlePicker.setPicker(serviceList);
                singlePicker.setCyclic(false);
                // The picker opens on the current label's position in serviceList; the first label
                // maps to 0 and the second to 1.
                singlePicker.setSelectOptions(serviceList.indexOf(selectApiStv.getRightString()));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        LogUtils.e("onOptionsSelect:"+options1);
                        selectApiStv.setRightString(serviceList.get(options1));
                        // Option 0 selects the test API; the choice is written both to prefs (read
                        // back by initView) and to the global flag that takes effect at once.
                        if (options1 == 0) {
                            sp.putBoolean(Constant.ISTESTAPI, true);
                            Constant.IS_TEST_API = true;
                        } else {
                            sp.putBoolean(Constant.ISTESTAPI, false);
                            Constant.IS_TEST_API = false;
                        }
                    }
                });
                singlePicker.show();
                break;
        }
    }

    /**
     * Clears the previous result so a stale code cannot start a login, then sends an authorization
     * request. The snsapi_userinfo scope allows the profile lookup that supplies the unionid, and
     * WeChat echoes the state value back in its response.
     */
    public void wechatLogin() {
        //重置数据
        sp.putInt("RespType",-1);
        sp.putString("WechatCode","");
        //微信登录
        IWXAPI iwxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID", true);

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        iwxApi.sendReq(req);
    }

    /**
     * Checks run in order: empty phone, empty password, then agreement, and the first failure
     * shows its message or the agreement dialog. Input is trimmed, so a password of only spaces
     * counts as empty.
     */
    private void login() {
        loginModel.Name = phoneNumberEdt.getText().toString().trim();
        loginModel.Pass = passwordEdt.getText().toString().trim();
        loginModel.RegId = sp.getString("JPUSH_REGISTRATION_ID", "");
        if (loginModel.RegId.isEmpty()) {
            loginModel.RegId = JPushInterface.getRegistrationID(context);
        }
        if (loginModel.Name.isEmpty()) {
            progressView.failed(R.string.RegisterVC_PhoneNumberEmpty);
        } else if (loginModel.Pass.isEmpty()) {
            progressView.failed(R.string.LoginVC_PasswordPlaceHolder);
        } else if (!checkBox.isChecked()) {
            showAgreeDialog(0);
        } else {
            progressView.show();
            // The stored access token is sent with the credentials; on a first login it is the
            // empty default.
            getP().loadData(SharedPref.getInstance(context).getString("Access_Token", ""), loginModel);
        }
    }

    /**
     * Handles a server login reply: State 0 is success, 99 forces a sign-out, and any other value
     * shows the server's Message. Within success, only LoginType_User is acted on; any other login
     * type just hides the progress display and stays on this screen.
     */
    public void showData(LoginUserInfoModel model) {
        if (model.State == 0) {
            progressView.hide();
            //登录
            if (model.LoginType == Constant.LoginType_User.intValue()) {
                //跳转主页

                sp.putInt("UserId", model.Item.UserId);
                // These saved values feed other screens and the prefill in init. The password
                // saved is the current field text, which after a WeChat login is whatever that
                // field holds.
                sp.putString("UserName", model.Item.Username);
                sp.putString("LoginName", model.Item.LoginName);
                sp.putString("UserHeadImage", model.Item.Avatar);
                sp.putString("AppDownloadURL", model.Item.CodeUrl);
                sp.putString("UserEmail", model.Item.Email);
                sp.putString("TimeZone", model.Item.Timezone);
                sp.putInt("DeviceCount", model.Item.DeviceCount);
                sp.putInt("LoginType", model.LoginType);
                sp.putString("ThirdID", model.ThirdParty.ThirdID);
                sp.putString("Access_Token", model.AccessToken);
                sp.putString("pwd", passwordEdt.getText().toString().trim());
                sp.putBoolean("LoginSuccess",true);
                // The token is also kept in memory for requests made in this session, alongside
                // the saved copy.
                Constant.User.Token = model.AccessToken;

                App.getInstance().thirdPartyCompliance();
                App.getInstance().setPush();
                // Each third-party video entry is matched by its type string: type "3" stores the
                // token and RongIM user id and connects with that token, and type "4" stores the
                // user name and asks JCDuo to log in when the client state is not 3.
                for (int i = 0; i < model.ThirdVideoList.size(); i++) {
                    if (model.ThirdVideoList.get(i).ThirdType.equals("3")) {
                        sp.putString("whattoken", model.ThirdVideoList.get(i).ThirdUserPwd);
                        sp.putString("UserRongID", model.ThirdVideoList.get(i).ThirdUserName);
                        connect(model.ThirdVideoList.get(i).ThirdUserPwd);
                    }else if(model.ThirdVideoList.get(i).ThirdType.equals("4")){
                        sp.putString("ThirdUserName",  model.ThirdVideoList.get(i).ThirdUserName);
                        //可视对讲,未登录时尝试登录
                        if(new JCDuo().getClient().getState()!=3){
                            new JCDuo().tryLogin();
                        }
                    }


                }
                // Users with at least one device go to the main screen; users with none go to the
                // add-device screen with FromMark 1.
                if (model.Item.DeviceCount > 0) {
                    Router.newIntent(context)
                            .to(MainActivity.class)
                            .launch();
                } else {
                    Router.newIntent(context)
                            .putInt("FromMark", 1)
                            .to(AddDviceActivity.class)
                            .launch();
                }
                finish();
            }
        } else if (model.State == 99) {
            progressView.hide();
            //退出登录
            sp.putString("Access_Token", "");
            Constant.User.Token = "";
            JPushInterface.clearAllNotifications(context);
            //退出融云
            RongIM.getInstance().logout();
            //退出可视对讲
            JCDuo jcDuo = new JCDuo();
            jcDuo.getClient().logout();
            App.getInstance().stopJPush();
            SharedPref.getInstance(context).customClear();

            Intent i = new Intent(context, LoginActivity.class);
            i.putExtra("Type", "LoginOut");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else {
            // The server's own Message text is shown, so its wording is whatever the backend
            // returns.
            progressView.failed(model.Message);
        }
    }

    /**
     * Delegates the RongIM connection to VideoCallUtils with the token stored for type "3".
     */
    private void connect(String token) {
        VideoCallUtils.connnect(token);
    }

    /**
     * Every NetError gets the same network-failure text; the error details are not shown.
     */
    public void showError(NetError e) {
        progressView.failed(getResources().getString(R.string.App_Tips_NetWorkFailed));
    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    /**
     * A result with no data Intent is ignored. Request 200 restores the agreement box from
     * IsAgree. Request 100, used for both register and forgot password, refills the fields from
     * saved prefs, with the last typed phone number as fallback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 200) {
                checkBox.setChecked(sp.getBoolean("IsAgree", false));
            }else if(requestCode == 100){
                //注册返回数据
                phoneNumberEdt.setText(sp.getString("LoginName", tempPhoneNumber));
                passwordEdt.setText(sp.getString("pwd", ""));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back simply finishes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * Opens the user agreement in WebViewActivity. The empty updateDrawState skips ClickableSpan's
     * default underline and link color, so the ForegroundColorSpan color is what shows.
     */
    private class UserServicesClick extends ClickableSpan { //可点击的文本
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View widget) {
            // A "zh" app language picks the Chinese document URL; every other language gets the
            // English one.
            if (AppKit.GetLanguage().equals("zh")) {
                urlStr = getString(R.string.UserAgreement_URL_ZH);
            } else {
                urlStr = getString(R.string.UserAgreement_URL_EN);
            }
            Router.newIntent(context).to(WebViewActivity.class).putString("URL",
                            urlStr).putString("TitleStr", getString(R.string.UserAgreement))
                    .launch();
        }
    }

    /**
     * Same link handling as UserServicesClick, but it opens the privacy policy page.
     */
    private class PrivacyPolicyClick extends ClickableSpan { //可点击的文本
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View widget) {
            if (AppKit.GetLanguage().equals("zh")) {
                urlStr = getString(R.string.PrivacyPolicy_URL_ZH);
            } else {
                urlStr = getString(R.string.PrivacyPolicy_URL_EN);
            }
            Router.newIntent(context).to(WebViewActivity.class).putString("URL",
                            urlStr).putString("TitleStr", getString(R.string.PrivacyPolicy))
                    .launch();
        }
    }

    /**
     * Scratch field written by both span classes just before launching the web view.
     */
    private String urlStr = "";

    /**
     * Assigned in initListener and unsubscribed in onDestroy so the bus does not keep calling into
     * a destroyed activity.
     */
    private Subscription wechatSubscription;

    @Override
    protected void onDestroy() {
        if (wechatSubscription != null && !wechatSubscription.isUnsubscribed()) {
            wechatSubscription.unsubscribe();
        }
        super.onDestroy();
    }


}
