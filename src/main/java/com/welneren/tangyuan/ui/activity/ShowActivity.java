/*
 * Launch screen that decides where to go after start-up, restoring a session from stored
 * credentials. init parses an optional push payload into jpushModelShow. initData calls login.
 * login either logs in again, through the AutoLogin API when Constant.ISNEWLOGIN is set or through
 * ShowPresent otherwise, or it opens a login screen when no credentials are stored. A successful
 * response is saved to SharedPref and Constant.User.Token, the push and video-call clients are
 * started, MainActivity opens, and pushShow then opens the screen the payload names. State 99
 * clears the whole session and returns to a login screen.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.welneren.tangyuan.App;
import com.welneren.tangyuan.Constant;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.event.MessageUnreadEvent;
import com.welneren.tangyuan.model.AutoLoginRequestModel;
import com.welneren.tangyuan.model.JpushModelShow;
import com.welneren.tangyuan.model.LoginModel;
import com.welneren.tangyuan.model.LoginUserInfoModel;
import com.welneren.tangyuan.model.UpgradeModel;
import com.welneren.tangyuan.net.JsonCallback;
import com.welneren.tangyuan.net.NetApi;
import com.welneren.tangyuan.present.ShowPresent;
import com.welneren.tangyuan.utils.VideoCallUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import io.rong.imkit.RongIM;

import okhttp3.Call;

/**
 * 开屏页面
 *
 */

public class ShowActivity extends XActivity<ShowPresent> {

    /**
     * Preference store set in init and read by login, both login builders and both response
     * handlers.
     */
    private SharedPref sp;

    /**
     * Push payload that pushShow reads after a successful login. It stays null when the launch
     * intent carries neither a data URI nor a "JMessageExtra" extra.
     */
    private JpushModelShow jpushModelShow;

    @Override
    public void init() {

        sp = SharedPref.getInstance(context);

        // The data URI is checked before the extras, so when both are present the URI wins. Its
        // whole string must be JSON, because Gson parses it directly.
        if (getIntent().getData() != null) {
            LogUtils.e("getIntent().getData()=" + getIntent().getData().toString());
            jpushModelShow = new Gson().fromJson(getIntent().getData().toString(), JpushModelShow.class);
        } else if (getIntent().getExtras() != null && getIntent().getExtras().getString("JMessageExtra") != null) {
            LogUtils.e("getIntent().getExtras().getString(\"JMessageExtra\")=" + getIntent().getExtras().getString("JMessageExtra"));
            // Payload sent as the JSON string extra "JMessageExtra".
            jpushModelShow = new Gson().fromJson(getIntent().getExtras().getString("JMessageExtra"), JpushModelShow.class);
        }


    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Window.setNavigationBarColor exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {

            Window window = getWindow();

            window.setNavigationBarColor(Color.WHITE);

        }

        // FirstApp reads as true when it was never stored, and either value leads to login().
        boolean isfirst = sp.getBoolean("FirstApp", true);

        if (isfirst) {

            login();//自动登陆
        } else {
            login();//自动登陆
        }
    }

    //自动登陆

    public void login() {

        String LoginName = sp.getString("LoginName", "");
        String LoginPwd = sp.getString("pwd", "");

        // Both the login name and the password must be non-empty to log in again. If either is
        // missing, the user goes to a login screen.
        if (!LoginName.isEmpty() && !LoginPwd.isEmpty()) {//如果记住了密码

            // The same ISNEWLOGIN flag chooses the request path here and the login screen at the
            // else branch, so the two stay paired.
            if (Constant.ISNEWLOGIN) {
                newLogin();
            } else {
                oldLogin();
            }
        } else {//如果没记住密码

            Intent intent = new Intent();

            if (Constant.ISNEWLOGIN) {
                intent.setClass(context, LoginNewActivity.class);
            } else {
                intent.setClass(context, LoginActivity.class);
            }

            startActivity(intent);

            // Finishing keeps back navigation from the login screen from returning here.
            finish();

        }
    }

    //-----------------------------------走原方式登陆-----------------------

    public void oldLogin() {

        // Old path: sends the stored name, password and push registration id through ShowPresent
        // together with the stored Access_Token.
        LoginModel loginModel = new LoginModel();

        loginModel.Name = sp.getString("LoginName", "");

        loginModel.Pass = sp.getString("pwd", "");

        loginModel.RegId = sp.getString("JPUSH_REGISTRATION_ID", "");//获取上次保存的极光id

        // Falls back to the registration id the JPush SDK currently holds when none was saved.
        if (loginModel.RegId.isEmpty()) {//上次没有保存极光id 重新获取一个
            loginModel.RegId = JPushInterface.getRegistrationID(context);
        }

        String Access_Token = SharedPref.getInstance(context).getString("Access_Token", "");

        getP().loadData(Access_Token, loginModel);
    }

    public void newLogin() {

        // New path: sends only the stored login name and push id, with no password.
        AutoLoginRequestModel requestModel = new AutoLoginRequestModel();

        requestModel.LoginName = sp.getString("LoginName", "");

        requestModel.RegId = sp.getString("JPUSH_REGISTRATION_ID", "");//获取上次保存的极光id

        if (requestModel.RegId.isEmpty()) {//上次没有保存极光id 重新获取一个
            requestModel.RegId = JPushInterface.getRegistrationID(context);
        }

        // The AutoLogin call is asynchronous. Every callback branch ends by finishing this
        // activity.
        NetApi.AutoLogin(requestModel, new JsonCallback<LoginUserInfoModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {

                // Network failure: shows a toast, opens LoginNewActivity and finishes.
                Toast.makeText(context, context.getResources().getString(R.string.LoginVC_Tips_LoginFail), Toast.LENGTH_SHORT).show();

                //提示登录失败 退回到登录页面  登陆失败就finish
                Intent intent = new Intent(context, LoginNewActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onResponse(LoginUserInfoModel response, int id) {
                // State 0 is success. When LoginType is not LoginType_User, nothing is saved and
                // no screen opens, but finish() still runs.
                if (response.State == 0) {

                    if (response.LoginType == Constant.LoginType_User) {

                        // Stores the profile fields for later screens. Item must be non-null.
                        sp.putInt("UserId", response.Item.UserId);

                        sp.putString("UserName", response.Item.Username);

                        sp.putString("LoginName", response.Item.LoginName);

                        sp.putString("UserHeadImage", response.Item.Avatar);

                        sp.putString("AppDownloadURL", response.Item.CodeUrl);

                        sp.putString("UserEmail", response.Item.Email);

                        sp.putString("TimeZone", response.Item.Timezone);

                        sp.putInt("DeviceCount", response.Item.DeviceCount);

                        sp.putInt("LoginType", response.LoginType);

                        // The token is kept both in preferences and in the in-memory
                        // Constant.User.Token.
                        sp.putString("Access_Token", response.AccessToken);

                        Constant.User.Token = response.AccessToken;

                        // ThirdVideoList must be non-null. Only entries of type "4" are handled
                        // here, so unlike showData this path never connects RongIM. For each type
                        // "4" entry a new JCDuo is made, and its login is skipped when the client
                        // already reports state 3.
                        for (int i = 0; i < response.ThirdVideoList.size(); i++) {
                            if (response.ThirdVideoList.get(i).ThirdType.equals("4")) {//视频通话

                                sp.putString("ThirdUserName", response.ThirdVideoList.get(i).ThirdUserName);

                                JCDuo jcDuo = new JCDuo();

                                if (jcDuo.getClient().getState() != 3) {//没有连接
                                    jcDuo.tryLogin();//try登陆
                                }

                            }
                        }


                        //激活极光推送
                        App.getInstance().setPush();
                        //成功
                        Router.newIntent(context).to(MainActivity.class).launch();
                        // Called after MainActivity is launched so that the push target opens
                        // above it.
                        pushShow();

                    }
                } else if (response.State == 99) {

                    // State 99 tears the session down: token, notifications, video client, JPush
                    // and the custom preference entries, in that order.
                    sp.putString("Access_Token", "");

                    Constant.User.Token = "";

                    //注销极光推送
                    JPushInterface.clearAllNotifications(context);//清空通知

                    //注销视频通话
                    JCDuo jcDuo = new JCDuo();
                    jcDuo.getClient().logout();

                    App.getInstance().stopJPush();//注销极光推送
                    SharedPref.getInstance(context).customClear();//清空缓存

                    //直接返回到登陆页面
                    Intent intent1 = new Intent(context, LoginNewActivity.class);
                    intent1.putExtra("Type", "LoginOut");
                    // NEW_TASK with CLEAR_TASK removes every screen left in the task, so the user
                    // cannot navigate back into the logged-out app.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                } else {
                    //提示登录失败 退回到登录页面  登陆失败就finish
                    Toast.makeText(context, context.getResources().getString(R.string.LoginVC_Tips_LoginFail), Toast.LENGTH_SHORT).show();

                    // Any other state shows a toast and opens LoginNewActivity without clearing
                    // the task.
                    Intent intent = new Intent(context, LoginNewActivity.class);

                    startActivity(intent);
                }
                // Runs for every state, including State 0 with a non-user login type.
                finish();
            }
        });
    }

    /**
     * Opens the screen named by the push DataType. A payload without n_extras opens nothing,
     * and DeviceID must parse as an int or parseInt throws. Unknown types open nothing.
     */
    public void pushShow() {
        if (jpushModelShow != null && jpushModelShow.n_extras != null) {
            Intent intent = null;

            // A String switch throws NullPointerException when DataType is null, so the payload
            // must carry it.
            switch (jpushModelShow.n_extras.DataType) {

                case "1":
                    intent = new Intent(context, MessageActivity.class);
                    // Each target opens with NEW_TASK and CLEAR_TOP, so an existing instance is
                    // reused and the screens above it are dropped.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // MessageActivity gets jump 0 for type "1" and jump 1 for type "3".
                    intent.putExtra("jump", 0);
                    startActivity(intent);
                    // The unread event index differs per type: 1 here, 0 for both chat types, 2
                    // for type "3" and 3 for photos.
                    BusProvider.getBus().post(new MessageUnreadEvent(1));
                    break;
                //聊天
                case "2":
                    intent = new Intent(context, HomeChatActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("jump_intent", true);
                    intent.putExtra("jump_DeviceID", Integer.parseInt(jpushModelShow.n_extras.DeviceID));
                    intent.putExtra("jump_imei", jpushModelShow.n_extras.IMEI);
                    startActivity(intent);
                    BusProvider.getBus().post(new MessageUnreadEvent(0));
                    break;
                //表情聊天
                case "13":
                    intent = new Intent(context, HomeChatExpressionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("jump_intent", true);
                    intent.putExtra("jump_DeviceID", Integer.parseInt(jpushModelShow.n_extras.DeviceID));
                    intent.putExtra("jump_imei", jpushModelShow.n_extras.IMEI);
                    // T must be non-null. "3" puts 2, "6" puts 1, and any other value leaves the
                    // extra unset.
                    if (jpushModelShow.n_extras.T.equals("3")) {
                        intent.putExtra("HomeChatExpressionActivity", 2);
                    } else if (jpushModelShow.n_extras.T.equals("6")) {
                        intent.putExtra("HomeChatExpressionActivity", 1);
                    }
                    startActivity(intent);
                    BusProvider.getBus().post(new MessageUnreadEvent(0));
                    break;
                case "3":
                    intent = new Intent(context, MessageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("jump", 1);
                    startActivity(intent);
                    BusProvider.getBus().post(new MessageUnreadEvent(2));
                    break;

                //照片
                case "4":
                    intent = new Intent(context, PhotoListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("SerialNumber", jpushModelShow.n_extras.IMEI);
                    startActivity(intent);
                    BusProvider.getBus().post(new MessageUnreadEvent(3));
                    break;

                //设备升级
                case "114":
                    intent = new Intent(context, CommandUpgradeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("CmdName", jpushModelShow.n_extras.CmdName);
                    intent.putExtra("CmdCode", jpushModelShow.n_extras.CmdCode);
                    intent.putExtra("Id", Integer.valueOf(jpushModelShow.n_extras.DeviceID));
                    // Sent whole as an extra, so UpgradeModel must be Serializable or Parcelable
                    // for putExtra to accept it.
                    UpgradeModel upgradeModel = new UpgradeModel();
                    upgradeModel.currentVersion = jpushModelShow.n_extras.Version;
                    upgradeModel.latestVersion = jpushModelShow.n_extras.NewVersion;
                    intent.putExtra("UpgradeModel", upgradeModel);
                    startActivity(intent);
                    break;
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    /**
     * Supplies the presenter that getP() returns in oldLogin.
     */
    @Override
    public ShowPresent newP() {
        return new ShowPresent();
    }

    /**
     * Handles the old-path login result. The fields saved on success match newLogin's, except that
     * setPush runs before the third-party loop. Type "3" entries are also handled: ThirdUserPwd is
     * stored as "whattoken" and used as the RongIM connect token.
     */
    public void showData(LoginUserInfoModel response) {

        if (response.State == 0) {

            if (response.LoginType == Constant.LoginType_User) {

                sp.putInt("UserId", response.Item.UserId);

                sp.putString("UserName", response.Item.Username);

                sp.putString("LoginName", response.Item.LoginName);

                sp.putString("UserHeadImage", response.Item.Avatar);

                sp.putString("AppDownloadURL", response.Item.CodeUrl);

                sp.putString("UserEmail", response.Item.Email);

                sp.putString("TimeZone", response.Item.Timezone);

                sp.putInt("DeviceCount", response.Item.DeviceCount);

                sp.putInt("LoginType", response.LoginType);

                sp.putString("Access_Token", response.AccessToken);

                Constant.User.Token = response.AccessToken;

                //激活极光推送
                App.getInstance().setPush();

                for (int i = 0; i < response.ThirdVideoList.size(); i++) {
                    if (response.ThirdVideoList.get(i).ThirdType.equals("3")) {//融云

                        sp.putString("whattoken", response.ThirdVideoList.get(i).ThirdUserPwd);

                        sp.putString("UserRongID", response.ThirdVideoList.get(i).ThirdUserName);

                        connect(response.ThirdVideoList.get(i).ThirdUserPwd);

                    } else if (response.ThirdVideoList.get(i).ThirdType.equals("4")) {//视频通话

                        sp.putString("ThirdUserName", response.ThirdVideoList.get(i).ThirdUserName);

                        JCDuo jcDuo = new JCDuo();

                        if (jcDuo.getClient().getState() != 3) {//没有连接
                            jcDuo.tryLogin();//try登陆
                        }

                    }
                }

                // Opened with NEW_TASK and CLEAR_TOP, whereas newLogin uses Router, then pushShow
                // layers the push target above it.
                Intent intent = new Intent(context, MainActivity.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);

                pushShow();

            }
        } else if (response.State == 99) {

            // Same teardown as in newLogin, plus a RongIM logout. This path returns to
            // LoginActivity rather than LoginNewActivity.
            sp.putString("Access_Token", "");

            Constant.User.Token = "";

            //注销极光推送
            JPushInterface.clearAllNotifications(context);//清空通知

            //注销融云和视频通话
            RongIM.getInstance().logout();
            JCDuo jcDuo = new JCDuo();
            jcDuo.getClient().logout();

            App.getInstance().stopJPush();//注销极光推送
            SharedPref.getInstance(context).customClear();//清空缓存

            Intent intent1 = new Intent(context, LoginActivity.class);
            intent1.putExtra("Type", "LoginOut");
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent1);

        } else {
            //登录失败
            Toast.makeText(context, context.getResources().getString(R.string.LoginVC_Tips_LoginFail), Toast.LENGTH_SHORT).show();

            startActivity(new Intent(context, LoginActivity.class));
        }

        // Finishes for every state, as in newLogin.
        finish();
    }

    /**
     * Any network error opens LoginActivity without a toast.
     */
    public void showError(NetError error) {

        startActivity(new Intent(this, LoginActivity.class));


        finish();
    }

    //----------------------------------融云连接-----------------
    private void connect(String token) {

        // The token is the ThirdUserPwd of the type "3" entry.
        VideoCallUtils.connnect(token);
    }


}
