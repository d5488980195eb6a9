/*
 * Handles JPush callbacks for the app. When a notification arrives or is tapped, its extras JSON
 * is parsed with Gson into a JpushModel, and the string DataType picks the reaction: on arrival it
 * hands off to App's showDialog, showLoginOutDialog or endCall, and on a tap it opens a screen
 * through App's current activity and posts a MessageUnreadEvent on the BusProvider bus. Codes 110
 * and 111 also check the JCDuo client's login, and code 99 logs the user out of every service.
 * Registration stores the ID in SharedPref, and tag, alias and mobile-number results go to
 * TagAliasOperatorHelper. The instance fields are overwritten by each callback rather than carried
 * between callbacks.
 */
package com.zalrevex.miwitracker.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.TagAliasOperatorHelper;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.model.JpushModel;
import com.zalrevex.miwitracker.model.UpgradeModel;
import com.zalrevex.miwitracker.ui.activity.CommandUpgradeActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatExpressionActivity;
import com.zalrevex.miwitracker.ui.activity.LoginActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.MessageActivity;
import com.zalrevex.miwitracker.ui.activity.MessagePhoneListActivity;
import com.zalrevex.miwitracker.ui.activity.PhotoListActivity;
import com.zalrevex.miwitracker.ui.activity.ShowActivity;
import com.zalrevex.miwitracker.utils.VideoCallUtils;
import com.zenrimex.cloud.duo.CallActivity;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.zenrimex.cloud.duo.helper.JCDuoEvent;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;

import io.rong.imkit.RongIM;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class MyJPushMessageReceiver extends JPushMessageService {
    /**
     * Each handler reassigns the fields it uses on entry, so no handler depends on values left by
     * an earlier push.
     */
    private SharedPref sharedPref;
    private Context context;
    private Intent jumpIntent;//跳转页面的intent
    private Gson gson;
    private JpushModel jpushModel;


    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.e("[onMessage] " + customMessage);
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        LogUtils.e("[onNotifyMessageArrived] " + message.toString());

        // Refreshed here because case "101" below reads the stored "whattoken".
        sharedPref = SharedPref.getInstance(context);
        gson = new Gson();
        // If the extras are empty, fromJson gives null and the method returns before the switch
        // on DataType.
        jpushModel = gson.fromJson(message.notificationExtras, JpushModel.class);
        // A null notification content becomes "", so the dialog methods below always get a
        // non-null string.
        String notifyMessage = message.notificationContent;
        int notifyID = message.notificationId;
        if (null == notifyMessage) {
            notifyMessage = "";
        }
        // Runs before the model check, so any showing materialDialog is closed even when the
        // extras don't parse. Exceptions from dismiss or cancel are only printed and do not stop
        // the handler.
        if (App.getInstance().materialDialog != null) {
            if (App.getInstance().materialDialog.isShowing()) {
                try {
                    App.getInstance().materialDialog.dismiss();
                    App.getInstance().materialDialog.cancel();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // A null model or DataType returns before this String switch. Codes not listed
        // here do nothing on arrival.
        if (jpushModel == null || jpushModel.DataType == null) {
            return;
        }
        switch (jpushModel.DataType) {
            // Seven codes share the general dialog, which also gets the model. For example,
            // DataType "3" calls showDialog(content, id, model).
            case "1"://系统消息
            case "2"://聊天消息
            case "3"://告警消息
            case "4"://相册消息
            case "8"://短信消息
            case "13"://表情消息
            case "114"://需要客户手动升级

                App.getInstance().showDialog(notifyMessage, notifyID, jpushModel);
                break;
            // Logout uses its own dialog, and the model is not passed.
            case "99":

                App.getInstance().showLoginOutDialog(notifyMessage, notifyID);
                break;
            // Four codes go to endCall with the content, ID and model.
            case "10"://小T通信提醒获取token失败（超时10分钟，并且挂断电话）
            case "112"://小T通信提醒获取token成功
            case "113"://小T通信提醒获取token失败（手表端接听查看）
            case "115"://小T通信提醒获取token失败（无网络）（手表端接听查看）
                App.getInstance().endCall(notifyMessage, notifyID, jpushModel);
                break;
            case "101"://视频通话消息
                // Reconnects video calling with the stored token. If the token was never saved, ""
                // is passed.
                VideoCallUtils.connnect(sharedPref.getString("whattoken", ""));
                break;
            case "110":
            case "111":
                // A fresh JCDuo helper is made for each call. The state is compared with 3, and
                // any other value triggers tryLogin every time a 110 or 111 notification arrives.
                if (new JCDuo().getClient().getState() != 3) {//未在线则重新登录
                    new JCDuo().tryLogin();
                }
                // Only while App.isCurrent is true is the arrived notification removed, by its
                // notificationId. Otherwise it stays in the tray.
                if (App.getInstance().isCurrent) {//是当前程序
                    LogUtils.e("[onNotifyMessageArrived]clearNotificationById" + notifyID);
                    JPushInterface.clearNotificationById(App.getInstance().getApplicationContext(), notifyID);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtils.e("[onNotifyMessageOpened] " + message);
        sharedPref = SharedPref.getInstance(context);
        gson = new Gson();
        jpushModel = gson.fromJson(message.notificationExtras, JpushModel.class);
        if (jpushModel == null || jpushModel.DataType == null) {
            return;
        }
        switch (jpushModel.DataType) {
            case "1"://系统消息

                jumpIntent = new Intent(context, MessageActivity.class);

                if (App.getInstance().currentActivity != null) {
                    // MessageActivity is opened with "jump" set to 0 here, and to 1 for DataType
                    // "3".
                    jumpIntent.putExtra("jump", 0);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    App.getInstance().currentActivity.startActivity(jumpIntent);
                }
                // Each tapped type posts its own number: "1"→1, "2"→0, "3"→2, "4"→3, "8"→5,
                // "13"→0, and 10/112/113/115→4.
                BusProvider.getBus().post(new MessageUnreadEvent(1));
                break;
            case "2"://聊天消息

                jumpIntent = new Intent(context, HomeChatActivity.class);
                jumpIntent.putExtra("jump_intent", true);
                // DeviceID arrives as a string and must be decimal integer text. Otherwise
                // parseInt throws out of this callback before any screen opens.
                jumpIntent.putExtra("jump_DeviceID", Integer.parseInt(jpushModel.DeviceID));
                jumpIntent.putExtra("jump_imei", jpushModel.IMEI);
                if (App.getInstance().currentActivity != null) {
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    App.getInstance().currentActivity.startActivity(jumpIntent);
                }
                BusProvider.getBus().post(new MessageUnreadEvent(0));
                break;
            case "3"://告警消息

                jumpIntent = new Intent(context, MessageActivity.class);
                if (App.getInstance().currentActivity != null) {
                    jumpIntent.putExtra("jump", 1);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    App.getInstance().currentActivity.startActivity(jumpIntent);
                }
                BusProvider.getBus().post(new MessageUnreadEvent(2));
                break;
            case "4"://相册消息
                jumpIntent = new Intent(context, PhotoListActivity.class);
                // The device IMEI travels under the key "SerialNumber".
                jumpIntent.putExtra("SerialNumber", jpushModel.IMEI);
                if (App.getInstance().currentActivity != null) {
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    App.getInstance().currentActivity.startActivity(jumpIntent);
                }
                BusProvider.getBus().post(new MessageUnreadEvent(3));
                break;
            case "8"://通话消息
                jumpIntent = new Intent(context, MessagePhoneListActivity.class);
                jumpIntent.putExtra("SerialNumber", jpushModel.IMEI);
                if (App.getInstance().currentActivity != null) {
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    App.getInstance().currentActivity.startActivity(jumpIntent);
                }
                BusProvider.getBus().post(new MessageUnreadEvent(5));
                break;
            case "10"://小T通信提醒获取token失败（超时10分钟，并且挂断电话）
            case "112"://小T通信提醒获取token成功
            case "113"://小T通信提醒获取token失败（手表端接听查看）
            case "115"://小T通信提醒获取token失败（无网络）（手表端接听查看）
                BusProvider.getBus().post(new MessageUnreadEvent(4));
                // The timeout goes out on EventBus's default bus, separate from the BusProvider
                // post just above, so each listener must subscribe to the bus that carries its
                // event.
                EventBus.getDefault().post(new JCDuoEvent(new JCDuoEvent.TimeOut(0)));
                // This branch has three paths. Inside the app, only the ringtone stops. Outside
                // the app with an activity still alive, MainActivity is opened. With no activity,
                // ShowActivity starts from the receiver context, where NEW_TASK is required
                // because that context is not an activity.
                if (App.getInstance().isCurrent) {//在当前程序
                    App.getInstance().stopRingTone();
                } else {//不在当前程序
                    if (App.getInstance().currentActivity != null) {//仍有当前界面
                        jumpIntent = new Intent(context, MainActivity.class);
                        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        App.getInstance().currentActivity.startActivity(jumpIntent);
                    } else {//没有当前界面，直接启动
                        jumpIntent = new Intent(context, ShowActivity.class);
                        //新建一个任务并清空原有任务
                        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(jumpIntent);
                    }
                }
                break;
            case "99":


                // Logout runs in this order: Rong IM, the JCDuo client, JPush, then SharedPref
                // customClear. These steps run even when no activity exists to show LoginActivity
                // afterwards.
                RongIM.getInstance().logout();
                new JCDuo().getClient().logout();
                App.getInstance().stopJPush();
                SharedPref.getInstance(context).customClear();

                jumpIntent = new Intent(context, LoginActivity.class);
                jumpIntent.putExtra("Type", "LoginOut");
                if (App.getInstance().currentActivity != null) {
                    // CLEAR_TASK drops the whole back stack, so LoginActivity is left as the
                    // task's only screen.
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    App.getInstance().currentActivity.startActivity(jumpIntent);
                }

                break;
            case "13"://表情消息
                jumpIntent = new Intent(context, HomeChatExpressionActivity.class);
                jumpIntent.putExtra("jump_intent", true);
                jumpIntent.putExtra("jump_DeviceID", Integer.parseInt(jpushModel.DeviceID));
                jumpIntent.putExtra("jump_imei", jpushModel.IMEI);
                // T must be non-null because equals is called on it. "3" or "4" sets the extra to
                // 2, "5" or "6" sets it to 1, and any other value leaves the extra unset.
                if (jpushModel.T.equals("3") || jpushModel.T.equals("4")) {
                    jumpIntent.putExtra("HomeChatExpressionActivity", 2);
                } else if (jpushModel.T.equals("5") || jpushModel.T.equals("6")) {
                    jumpIntent.putExtra("HomeChatExpressionActivity", 1);
                }

                if (App.getInstance().currentActivity != null) {
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    App.getInstance().currentActivity.startActivity(jumpIntent);
                }
                BusProvider.getBus().post(new MessageUnreadEvent(0));
                break;
            case "110":
            case "111":
                if (new JCDuo().getClient().getState() != 3) {
                    new JCDuo().tryLogin();
                }
                if (App.getInstance().currentActivity != null) {//如果当前程序是挂在主页面运行着
                    // Exactly one call item leads to the call screen. Zero or several call items
                    // open MainActivity instead.
                    if (new JCDuo().getCall().getCallItems().size() == 1) {

                        /**
                         * 跳转到电话页面
                         */
                        String SerialNumber = new JCDuo().getCall().getActiveCallItem().getDisplayName();
                        Gson gson = new Gson();
                        DeviceListModel deviceListModel = gson.fromJson(sharedPref.getString("DeviceListJason", ""), DeviceListModel.class);
                        String headImage = "";
                        int typevalue = -1;
                        for (int i = 0; i < deviceListModel.Items.size(); i++) {
                            LogUtils.e("deviceListModel.Items.get(i).NickName="+deviceListModel.Items.get(i).NickName);
                            if (deviceListModel.Items.get(i).SerialNumber.equals(SerialNumber)) {
                                if (!TextUtils.isEmpty(deviceListModel.Items.get(i).NickName)) {
                                    //监听界面显示昵称
                                    new JCDuo().getCall().getActiveCallItem().setDisplayName(deviceListModel.Items.get(i).NickName);
                                }
                                headImage = deviceListModel.Items.get(i).Avatar;
                                typevalue = deviceListModel.Items.get(i).TypeValue;
                            }
                        }
                        jumpIntent = new Intent(context, CallActivity.class);
                        jumpIntent.putExtra("HeadImage", headImage);
                        jumpIntent.putExtra("TypeValue", typevalue);
                        // When CallActivity is already on top, only CLEAR_TOP is added. Any other
                        // current activity gets NEW_TASK together with CLEAR_TOP.
                        if (App.getInstance().currentActivity instanceof CallActivity) {
                            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//系统在栈中实例化一个Activity，并且这个Activity会被置于栈顶。如果在栈中已经存在相同的Activity实例，则这个Activity就会置于栈顶，重新接受到Intent的值
                        } else {
                            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        App.getInstance().currentActivity.startActivity(jumpIntent);
                        // The ringtone is stopped before the timer, vibration and ringtone start
                        // again, so the sequence always begins from a stopped ringtone.
                        App.getInstance().stopRingTone();
                        App.getInstance().startTime(60);
                        App.getInstance().startVibrate();//播放铃声、震动
                        App.getInstance().playRingTone();
                    } else {
                        jumpIntent = new Intent(context, MainActivity.class);
                        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        App.getInstance().currentActivity.startActivity(jumpIntent);
                    }
                } else {//没有当前界面，直接启动
                    jumpIntent = new Intent(context, ShowActivity.class);
                    //新建一个任务并清空原有任务
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(jumpIntent);
                }
                break;
            case "114"://需要客户手动升级
                jumpIntent = new Intent(context, CommandUpgradeActivity.class);

                jumpIntent.putExtra("CmdName", jpushModel.CmdName);
                jumpIntent.putExtra("CmdCode", jpushModel.CmdCode);
                // Integer.valueOf needs the same decimal DeviceID text that parseInt needs in the
                // chat cases.
                jumpIntent.putExtra("Id", Integer.valueOf(jpushModel.DeviceID));

                // The device's current and new version strings are copied from the push model into
                // the UpgradeModel extra.
                UpgradeModel upgradeModel = new UpgradeModel();
                upgradeModel.currentVersion = jpushModel.Version;
                upgradeModel.latestVersion = jpushModel.NewVersion;
                jumpIntent.putExtra("UpgradeModel", upgradeModel);
                if (App.getInstance().currentActivity != null) {
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    App.getInstance().currentActivity.startActivity(jumpIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.e("[onMultiActionClicked] 用户点击了通知栏按钮");
        // This handler only logs which of the three action extras was tapped. No action runs for
        // any of them, including unknown values.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            LogUtils.e("ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            LogUtils.e("[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            LogUtils.e("[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            LogUtils.e("[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            LogUtils.e("[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogUtils.e("[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // The ID is stored under "JPUSH_REGISTRATION_ID" before App.refreshRegId is called.
        sharedPref = SharedPref.getInstance(context);
        sharedPref.putString("JPUSH_REGISTRATION_ID", registrationId);
        LogUtils.e("[onRegister] " + registrationId);
        App.getInstance().refreshRegId();

    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtils.e("[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.e("[onCommandResult] " + cmdMessage);
    }

    /**
     * tag操作结果回调
     */

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // In each of the four result callbacks, the helper sees the result first and then super
        // runs.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * 校验tag返回值
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    /**
     * alias操作结果回调，出错码为6002、6014、6027时间隔20秒后重新设置推送
     */
    @Override
    public void onAliasOperatorResult(final Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
        // Each failing result makes its own Timer, so repeated failures schedule separate retries.
        if (jPushMessage.getErrorCode() == 6002 ||
                jPushMessage.getErrorCode() == 6014 ||
                jPushMessage.getErrorCode() == 6027) {
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Runs once on the Timer's background thread, not the main thread. Cancelling
                    // afterwards lets that thread end.
                    App.getInstance().setPush();
                    timer.cancel();
                }
            };
            // 1000 * 20 = 20000 ms, a single run with no repeat period.
            timer.schedule(task, 1000 * 20);

        }
    }

    /**
     * 手机号码操作结果回调
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    private void processCustomMessage(Context context, CustomMessage customMessage) {
    }
}
