package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.model.JpushModelShow;
import com.zalrevex.miwitracker.model.LoginModel;
import com.zalrevex.miwitracker.model.LoginUserInfoModel;
import com.zalrevex.miwitracker.model.UpgradeModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.ShowPresent;
import com.zalrevex.miwitracker.utils.VideoCallUtils;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import io.rong.imkit.RongIM;

import okhttp3.Call;

/**
 * Launch screen. It parses any push payload from the intent, then signs in with the stored
 * credentials or the stored ThirdID, or sends the user to a login screen. A successful response is
 * saved to SharedPref and routes on to MainActivity or AddDviceActivity, then pushShow opens the
 * screen that matches the push DataType. State 99 clears the session and logs out of the push,
 * RongIM and JCDuo services. Other states, and failures, lead back to LoginActivity. Every result
 * path finishes this activity.
 */
public class ShowActivity extends XActivity<ShowPresent> {
    private SharedPref sp;
    /**
     * Push payload. It stays null when the intent has neither data nor a JMessageExtra extra, and
     * pushShow then does nothing.
     */
    private JpushModelShow jpushModelShow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        // The intent's data URI string is read as JSON first. The JMessageExtra extra is only used
        // when there is no data URI.
        if (getIntent().getData() != null) {
            LogUtils.e("getIntent().getData()=" + getIntent().getData().toString());
            jpushModelShow = new Gson().fromJson(getIntent().getData().toString(), JpushModelShow.class);
        } else if (getIntent().getExtras() != null && getIntent().getExtras().getString("JMessageExtra") != null) {
            LogUtils.e("getIntent().getExtras().getString(\"JMessageExtra\")=" + getIntent().getExtras().getString("JMessageExtra"));
            jpushModelShow = new Gson().fromJson(getIntent().getExtras().getString("JMessageExtra"), JpushModelShow.class);
        }
        // Sets IsInfoNullTips to true on every launch.
        sp.putBoolean("IsInfoNullTips", true);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Navigation bar color can only be set from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.WHITE);
        }
        // The returned value is not used.
        sp.getBoolean("FirstApp", true);
        String ThirdID = sp.getString("ThirdID", "");
        String LoginName = sp.getString("LoginName", "");
        String pwd = sp.getString("pwd", "");
        // Name plus password wins over ThirdID. With neither, LoginActivity opens and this screen
        // closes.
        if (!LoginName.isEmpty() && !pwd.isEmpty()) {
            login();
        } else if (!ThirdID.isEmpty()) {
            loginWeChat(ThirdID);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public void loginWeChat(String ThirdID) {
        LoginModel loginModel = new LoginModel();
        // Uses the stored push registration id and asks JPush directly only when none was saved.
        loginModel.RegId = sp.getString("JPUSH_REGISTRATION_ID", "");
        if (loginModel.RegId.isEmpty()) {
            loginModel.RegId = JPushInterface.getRegistrationID(context);
        }
        loginModel.ThirdId = ThirdID;
        // The network response goes through showData just like the password login path.
        NetApi.LoginWechat(loginModel, new JsonCallback<LoginUserInfoModel>() {

            // A failed request sends the user to the login screen.
            @Override
            public void onFail(Call call, Exception e, int id) {
                startActivity(new Intent(ShowActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onResponse(LoginUserInfoModel response, int id) {
                showData(response);
            }
        });
    }

    /**
     * Checks the stored credentials again. If they are missing, the login screen is chosen by
     * Constant.ISNEWLOGIN.
     */
    public void login() {
        String LoginName = sp.getString("LoginName", "");
        String pwd = sp.getString("pwd", "");
        if (!LoginName.isEmpty() && !pwd.isEmpty()) {
            oldLogin();
        } else {
            Intent intent = new Intent();
            if (Constant.ISNEWLOGIN) {
                intent.setClass(context, LoginNewActivity.class);
            } else {
                intent.setClass(context, LoginActivity.class);
            }
            startActivity(intent);
            finish();
        }
    }

    public void oldLogin() {
        LoginModel loginModel = new LoginModel();
        loginModel.Name = sp.getString("LoginName", "");
        loginModel.Pass = sp.getString("pwd", "");
        loginModel.RegId = sp.getString("JPUSH_REGISTRATION_ID", "");
        if (loginModel.RegId.isEmpty()) {
            loginModel.RegId = JPushInterface.getRegistrationID(context);
        }
        // The saved access token is sent along with the credentials. The presenter handles the
        // request.
        String AccessToken = SharedPref.getInstance(context).getString("Access_Token", "");
        getP().loadData(AccessToken, loginModel);
    }

    /**
     * Opens the screen for the push's DataType and posts a MessageUnreadEvent for most types.
     * Values not listed do nothing. DeviceID must be numeric, or parseInt and valueOf throw
     * NumberFormatException.
     */
    public void pushShow() {
        if (jpushModelShow!=null && jpushModelShow.n_extras!=null){
            switch (jpushModelShow.n_extras.DataType){
                case "1":
                    Intent intent=new Intent(context,MessageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("jump", 0);
                    startActivity(intent);
                    BusProvider.getBus().post(new MessageUnreadEvent(1));
                    break;
                case "13":
                    Intent ChatIntent = new Intent(context, HomeChatExpressionActivity.class);
                    ChatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ChatIntent.putExtra("jump_intent", true);
                    ChatIntent.putExtra("jump_DeviceID", Integer.parseInt(jpushModelShow.n_extras.DeviceID));
                    ChatIntent.putExtra("jump_imei", jpushModelShow.n_extras.IMEI);
                    // T values "3" and "4" set the HomeChatExpressionActivity extra to 2, and "5"
                    // and "6" set it to 1. Any other T leaves the extra unset.
                    if (jpushModelShow.n_extras.T.equals("3") || jpushModelShow.n_extras.T.equals("4")) {
                        ChatIntent.putExtra("HomeChatExpressionActivity", 2);
                    } else if (jpushModelShow.n_extras.T.equals("5") || jpushModelShow.n_extras.T.equals("6")) {
                        ChatIntent.putExtra("HomeChatExpressionActivity", 1);
                    }
                    startActivity(ChatIntent);
                    BusProvider.getBus().post(new MessageUnreadEvent(0));
                    break;
                case "2":
                    Intent intent1=new Intent(context,HomeChatActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("jump_intent", true);
                    intent1.putExtra("jump_DeviceID", Integer.parseInt(jpushModelShow.n_extras.DeviceID));
                    intent1.putExtra("jump_imei", jpushModelShow.n_extras.IMEI);
                    startActivity(intent1);
                    BusProvider.getBus().post(new MessageUnreadEvent(0));
                    break;
                case "3":
                    Intent intent2=new Intent(context,MessageActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("jump", 1);
                    startActivity(intent2);
                    BusProvider.getBus().post(new MessageUnreadEvent(2));
                    break;
                case "4":
                    Intent intent3=new Intent(context,PhotoListActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent3.putExtra("SerialNumber", jpushModelShow.n_extras.IMEI);
                    startActivity(intent3);
                    BusProvider.getBus().post(new MessageUnreadEvent(3));
                    break;
                // Type 114 builds an UpgradeModel from the push's Version and NewVersion for the
                // upgrade screen. It posts no unread event.
                case "114":
                    Intent intent4=new Intent(context,CommandUpgradeActivity.class);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent4.putExtra("CmdName", jpushModelShow.n_extras.CmdName);
                    intent4.putExtra("CmdCode", jpushModelShow.n_extras.CmdCode);
                    intent4.putExtra("Id", Integer.valueOf(jpushModelShow.n_extras.DeviceID));
                    UpgradeModel upgradeModel=new UpgradeModel();
                    upgradeModel.currentVersion=jpushModelShow.n_extras.Version;
                    upgradeModel.latestVersion=jpushModelShow.n_extras.NewVersion;
                    intent4.putExtra("UpgradeModel",upgradeModel);
                    startActivity(intent4);
                    break;
            }
        }
    }

    @Override
    public ShowPresent newP() {
        return new ShowPresent();
    }

    /**
     * Handles a login response and finishes the activity in every branch.
     */
    public void showData(LoginUserInfoModel model) {
        if (model.State == 0) {
            // Only user logins save anything. Other LoginType values skip straight to finish.
            if (model.LoginType == Constant.LoginType_User) {
                sp.putInt("UserId", model.Item.UserId);
                sp.putString("UserName", model.Item.Username);
                sp.putString("LoginName", model.Item.LoginName);
                sp.putString("UserHeadImage", model.Item.Avatar);
                sp.putString("AppDownloadURL", model.Item.CodeUrl);
                sp.putString("UserEmail", model.Item.Email);
                sp.putString("TimeZone", model.Item.Timezone);
                sp.putInt("DeviceCount", model.Item.DeviceCount);
                sp.putInt("LoginType", model.LoginType);
                sp.putString("Access_Token", model.AccessToken);
                Constant.User.Token = model.AccessToken;
                App.getInstance().thirdPartyCompliance();
                App.getInstance().setPush();
                // For each third-party video account, type "3" stores the RongIM token and user
                // name and connects. Type "4" stores the name and logs JCDuo in if its client is
                // not already logged in.
                for (int i = 0; i < model.ThirdVideoList.size(); i++) {
                    if (model.ThirdVideoList.get(i).ThirdType.equals("3")) {
                        sp.putString("whattoken", model.ThirdVideoList.get(i).ThirdUserPwd);
                        sp.putString("UserRongID", model.ThirdVideoList.get(i).ThirdUserName);
                        connect(model.ThirdVideoList.get(i).ThirdUserPwd);
                    } else if (model.ThirdVideoList.get(i).ThirdType.equals("4")) {
                        sp.putString("ThirdUserName", model.ThirdVideoList.get(i).ThirdUserName);
                        JCDuo jcDuo = new JCDuo();
                        // 状态 3 表示已登录
                        if (jcDuo.getClient().getState() != 3) {
                            JCDuo duo = new JCDuo();
                            duo.tryLogin();
                        }
                    }
                }
                // With no bound devices the user goes to AddDviceActivity, tagged FromMark 1.
                if (model.Item.DeviceCount > 0) {
                    Router.newIntent(context).to(MainActivity.class).launch();
                } else {
                    Router.newIntent(context).putInt("FromMark", 1).to(AddDviceActivity.class).launch();
                }
                // Runs after the main route has launched, so the push target opens on top of it.
                pushShow();
            }
        } else if (model.State == 99) {
            // State 99 clears the token and the push and video sessions, then wipes the custom
            // SharedPref data.
            sp.putString("Access_Token", "");
            Constant.User.Token = "";
            //清除推送通知
            JPushInterface.clearAllNotifications(context);
            RongIM.getInstance().logout();
            //退出 JCDuo
            JCDuo jcDuo = new JCDuo();
            jcDuo.getClient().logout();

            App.getInstance().stopJPush();
            SharedPref.getInstance(context).customClear();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("Type", "LoginOut");
            // Clears the task so no earlier screen stays behind the login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // Any other state shows the login-failed message and reopens LoginActivity.
            Toast.makeText(context, context.getResources().getString(R.string.LoginVC_Tips_LoginFail), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(context, LoginActivity.class));
        }
        finish();
    }

    /**
     * Network errors go to LoginActivity in the same way as failures of the loginWeChat callback.
     */
    public void showError(NetError error) {
        startActivity(new Intent(ShowActivity.this, LoginActivity.class));
        finish();
    }

    private void connect(String token) {
        VideoCallUtils.connnect(token);
    }


}
