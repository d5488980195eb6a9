/*
 * Handles JPush callbacks: arrival and tap of notifications, button clicks, registration and
 * tag/alias results. Arrival and tap both parse the notification's JSON extras into a JpushModel
 * and switch on its DataType string. On arrival, the receiver shows in-app dialogs, clears the
 * notification or rings and vibrates. On tap, it opens the matching screen or logs the user out.
 * Both paths share the App singleton's state (isCurrent, currentActivity, materialDialog, ringtone
 * control) and the JCDuo client. Unlisted DataType values are ignored.
 */
package com.welneren.tangyuan.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.welneren.tangyuan.App;
import com.welneren.tangyuan.TagAliasOperatorHelper;
import com.welneren.tangyuan.event.MessageUnreadEvent;
import com.welneren.tangyuan.model.JpushModel;
import com.welneren.tangyuan.model.UpgradeModel;
import com.welneren.tangyuan.ui.activity.CommandUpgradeActivity;
import com.welneren.tangyuan.ui.activity.HomeChatActivity;
import com.welneren.tangyuan.ui.activity.HomeChatExpressionActivity;
import com.welneren.tangyuan.ui.activity.LoginActivity;
import com.welneren.tangyuan.ui.activity.MainActivity;
import com.welneren.tangyuan.ui.activity.MessageActivity;
import com.welneren.tangyuan.ui.activity.PhotoListActivity;
import com.welneren.tangyuan.ui.activity.ShowActivity;
import com.welneren.tangyuan.utils.VideoCallUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zenrimex.cloud.duo.CallActivity;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;

import io.rong.imkit.RongIM;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
	/**
	 * Recreated on every arrival or open callback rather than kept across calls.
	 */
	private com.google.gson.Gson gson;
	/**
	 * Overwritten by each arrival or open callback, so it only ever holds the extras of the latest
	 * notification handled.
	 */
	private JpushModel jpushModel;
	/**
	 * Reassigned in each tapped-notification case before use; it holds no state between callbacks.
	 */
	private Intent jumpIntent;
	private Context context;
	private SharedPref sharedPref;

	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		LogUtils.e("[" + "onMessage" + "] " + customMessage);
		processCustomMessage(context, customMessage);
	}

	/**
	 * 通知到达时回调
	 */
	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage message) {
		LogUtils.e("[" + "onNotifyMessageArrived" + "] " + message.toString());
		// Only the "101" case reads from these preferences.
		sharedPref = SharedPref.getInstance(context);
		gson = new com.google.gson.Gson();
		// The switch only sees fields present in notificationExtras.
		jpushModel = gson.fromJson(message.notificationExtras, JpushModel.class);
		String title = message.notificationContent;
		int id = message.notificationId;
		// Keeps showDialog and showLoginOutDialog from receiving a null title when the
		// notification has no content.
		if (title == null) {
			title = "";
		}
		// Closes any dialog still on screen before a new one may be shown. A failure while
		// dismissing is only printed, so the switch below still runs.
		if (App.getInstance().materialDialog != null && App.getInstance().materialDialog.isShowing()) {
			try {
				App.getInstance().materialDialog.dismiss();
				App.getInstance().materialDialog.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Gson returns null for null or empty extras. A missing DataType also stops processing
		// here, so every case below can assume a parsed model.
		if (jpushModel == null || jpushModel.DataType == null) {
			return;
		}
		switch (jpushModel.DataType) {
			case "1":
			case "2":
			case "3":
			case "4":
			case "13":
			case "114":
				// These codes share one path that shows an in-app dialog built from the title, the
				// notification id and the parsed model.
				App.getInstance().showDialog(title, id, jpushModel);
				break;
			case "112":
			case "113":
				// When isCurrent is set, the system notification is removed by its id. Otherwise
				// only the ringtone is stopped.
				if (App.getInstance().isCurrent) {
					JPushInterface.clearNotificationById(App.getInstance().getApplicationContext(), id);
				} else {
					App.getInstance().stopRingTone();
				}
				break;
			case "101":
				// The token is stored under "whattoken" and defaults to "" when absent; the
				// connect call receives it unchanged.
				String token = sharedPref.getString("whattoken", "");
				VideoCallUtils.connnect(token);
				break;
			case "99":
				App.getInstance().showLoginOutDialog(title, id);
				break;
			case "111":
			case "110":
				// A fresh JCDuo is created for the state check and again for tryLogin. Login is
				// attempted whenever the client state is anything other than 3.
				if (new JCDuo().getClient().getState() != 3) {
					// 尝试登录, 获取 token
					new JCDuo().tryLogin();
				}
				if (App.getInstance().isCurrent) {
					LogUtils.e("[" + "onNotifyMessageArrived" + "]clearNotificationById"+id);
					JPushInterface.clearNotificationById(App.getInstance().getApplicationContext(), id);
				} else {
					// Ringing starts only when no activity is tracked. It is stopped first, so a
					// repeat arrival restarts the timer, vibration and tone rather than stacking a
					// second tone.
					if (App.getInstance().currentActivity == null) {
						App.getInstance().stopRingTone();
						App.getInstance().startTime();
						App.getInstance().startVibrate();
						App.getInstance().playRingTone();
					}
				}
				break;
		}
	}

	/**
	 * 通知被点击时回调
	 * @param context 上下文
	 * @param message 推送的消息体
	 */
	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage message) {
		LogUtils.e("[" + "onNotifyMessageOpened" + "] " + message);
		// Parses the tapped notification the same way as on arrival. A null model or DataType
		// returns before any navigation.
		sharedPref = SharedPref.getInstance(context);
		gson = new com.google.gson.Gson();
		jpushModel = gson.fromJson(message.notificationExtras, JpushModel.class);
		if (jpushModel == null || jpushModel.DataType == null) {
			return;
		}
		switch (jpushModel.DataType) {
			case "1":
				jumpIntent=new Intent(context, MessageActivity.class);
				// Navigation only happens through a tracked current activity. With none, no screen
				// opens, but the unread event below is still posted.
				if (App.getInstance().currentActivity!=null){
					jumpIntent.putExtra("jump",0);
					// CLEAR_TOP finishes any activities above an existing MessageActivity instead
					// of stacking a new copy on top.
					jumpIntent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					App.getInstance().currentActivity.startActivity(jumpIntent);
				}
				// Each case posts its own index: "1" posts 1, "3" posts 2, "4" posts 3, and "2"
				// and "13" post 0.
				BusProvider.getBus().post(new MessageUnreadEvent(1));
				break;
			case "2":
				jumpIntent = new Intent(context, HomeChatActivity.class);
				jumpIntent.putExtra("jump_intent", true);
				// DeviceID must be a decimal integer string, because parseInt throws on null or
				// non-numeric input.
				jumpIntent.putExtra("jump_DeviceID", Integer.parseInt(jpushModel.DeviceID));
				jumpIntent.putExtra("jump_imei", jpushModel.IMEI);
				if (App.getInstance().currentActivity!=null){
					jumpIntent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
					App.getInstance().currentActivity.startActivity(jumpIntent);
				}
				BusProvider.getBus().post(new MessageUnreadEvent(0));
				break;
			case "3":
				jumpIntent=new Intent(context, MessageActivity.class);
				if (App.getInstance().currentActivity!=null){
					jumpIntent.putExtra("jump",1);
					jumpIntent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					App.getInstance().currentActivity.startActivity(jumpIntent);
				}
				BusProvider.getBus().post(new MessageUnreadEvent(2));
				break;
			case "4":
				jumpIntent=new Intent(context, PhotoListActivity.class);
				jumpIntent.putExtra("SerialNumber", jpushModel.IMEI);
				if (App.getInstance().currentActivity!=null){
					jumpIntent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					App.getInstance().currentActivity.startActivity(jumpIntent);
				}
				BusProvider.getBus().post(new MessageUnreadEvent(3));
				break;
			case "13":
				jumpIntent = new Intent(context, HomeChatExpressionActivity.class);
				jumpIntent.putExtra("jump_intent", true);
				jumpIntent.putExtra("jump_DeviceID", Integer.parseInt(jpushModel.DeviceID));
				jumpIntent.putExtra("jump_imei", jpushModel.IMEI);
				// T must be non-null here. "3" puts 2 into the extra and "6" puts 1; any other
				// value leaves the extra unset.
				if (jpushModel.T.equals("3")) {
					jumpIntent.putExtra("HomeChatExpressionActivity", 2);
				} else if (jpushModel.T.equals("6")) {
					jumpIntent.putExtra("HomeChatExpressionActivity", 1);
				}
				if (App.getInstance().currentActivity!=null){
					jumpIntent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					App.getInstance().currentActivity.startActivity(jumpIntent);
				}
				BusProvider.getBus().post(new MessageUnreadEvent(0));
				break;
			case "99":
				// Logout tears down the IM session, the call client and push, then clears
				// preferences, all before launching the login screen.
				RongIM.getInstance().logout();
				new JCDuo().getClient().logout();
				App.getInstance().stopJPush();
				SharedPref.getInstance(context).customClear();
				jumpIntent = new Intent(context, LoginActivity.class);
				jumpIntent.putExtra("Type","LoginOut");
				if (App.getInstance().currentActivity!=null){
					// CLEAR_TASK empties the whole task, so the user cannot navigate back from
					// LoginActivity into logged-in screens.
					jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					App.getInstance().currentActivity.startActivity(jumpIntent);
				}
				break;
			case "114":
				jumpIntent = new Intent(context, CommandUpgradeActivity.class);
				jumpIntent.putExtra("CmdName", jpushModel.CmdName);
				jumpIntent.putExtra("CmdCode", jpushModel.CmdCode);
				// DeviceID is again parsed as an integer and may throw the same way. The versions
				// travel inside an UpgradeModel extra.
				jumpIntent.putExtra("Id", Integer.valueOf(jpushModel.DeviceID));
				UpgradeModel upgrade = new UpgradeModel();
				upgrade.currentVersion = jpushModel.Version;
				upgrade.latestVersion = jpushModel.NewVersion;
				jumpIntent.putExtra("UpgradeModel", upgrade);
				if (App.getInstance().currentActivity!=null){
					jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					App.getInstance().currentActivity.startActivity(jumpIntent);
				}
				break;
			case "112":
			case "113":
				// Tapping while isCurrent only silences the ringtone. Otherwise the tap opens
				// MainActivity, or ShowActivity when no activity is tracked.
				if (App.getInstance().isCurrent) {
					App.getInstance().stopRingTone();
				} else {
					if (App.getInstance().currentActivity != null) {
						jumpIntent = new Intent(context, MainActivity.class);
						jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						App.getInstance().currentActivity.startActivity(jumpIntent);
					} else {
						jumpIntent = new Intent(context, ShowActivity.class);
						jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						// This starts from the receiver's Context, not an Activity, so
						// FLAG_ACTIVITY_NEW_TASK is required here.
						context.startActivity(jumpIntent);
					}
				}
				break;
			case "110":
			case "111":
				// Tapping while isCurrent is set does nothing for these codes.
				if (App.getInstance().isCurrent) {
				} else {
					if (new JCDuo().getClient().getState() != 3) {
						// 尝试登录, 获取 token
						new JCDuo().tryLogin();
					}
					if (App.getInstance().currentActivity != null) {
						Boolean isCallFlag = false;
						// Exactly one call item opens CallActivity and restarts ringing. With 0 or
						// 2 items, isCallFlag stays false and MainActivity opens instead.
						if (new JCDuo().getCall().getCallItems().size() == 1) {
							isCallFlag = true;
							jumpIntent = new Intent(context, CallActivity.class);
							jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							App.getInstance().currentActivity.startActivity(jumpIntent);

							App.getInstance().stopRingTone();
							App.getInstance().startTime();
							App.getInstance().startVibrate();
							App.getInstance().playRingTone();
						}
						if (!isCallFlag) {
							jumpIntent = new Intent(context, MainActivity.class);
							jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							App.getInstance().currentActivity.startActivity(jumpIntent);
						}
					} else {
						// With no tracked activity, ShowActivity is launched in a fresh task from
						// the receiver's Context.
						jumpIntent = new Intent(context, ShowActivity.class);
						jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						context.startActivity(jumpIntent);
					}
				}
				break;
		}
	}

	/**
	 * 通知栏按钮被点击时回调
	 */
	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		String nActionExtra;
		LogUtils.e("[" + "onMultiActionClicked" + "] 用户点击了通知栏按钮");
		//开发者可以根据不同 Action 做不同的事情
		Bundle bundle = intent.getExtras();
		// The action extra names which notification button was pressed. A null value ends the
		// handler after logging.
		nActionExtra = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_ACTION_EXTRA);
		if (nActionExtra == null) {
			LogUtils.e("ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
			return;
		}
		// Only the three known extras are distinguished, and each branch just logs.
		if (nActionExtra.equals("my_extra1")) {
			LogUtils.e("[" + "onMultiActionClicked" + "] 用户点击通知栏按钮一");
		} else if (nActionExtra.equals("my_extra2")) {
			LogUtils.e("[" + "onMultiActionClicked" + "] 用户点击通知栏按钮二");
		} else if (nActionExtra.equals("my_extra3")) {
			LogUtils.e("[" + "onMultiActionClicked" + "] 用户点击通知栏按钮三");
		} else {
			LogUtils.e("[" + "onMultiActionClicked" + "] 用户点击通知栏按钮未定义");
		}
	}

	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
		LogUtils.e("[" + "onNotifyMessageDismiss" + "] " + message);
	}

	@Override
	public void onRegister(Context context, String registrationId) {
		sharedPref = SharedPref.getInstance(context);
		// Stores the registration id under "JPUSH_REGISTRATION_ID" each time registration is
		// reported.
		sharedPref.putString("JPUSH_REGISTRATION_ID", registrationId);
		LogUtils.e("[" + "onRegister" + "] " + registrationId);
	}

	@Override
	public void onConnected(Context context, boolean isConnected) {
		LogUtils.e("[" + "onConnected" + "] " + isConnected);
	}

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		LogUtils.e("[" + "onCommandResult" + "] " + cmdMessage);
	}

	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		// Each tag, alias and mobile-number result goes to the helper singleton first and then to
		// the superclass.
		TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
		super.onTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
		TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
		super.onAliasOperatorResult(context, jPushMessage);
	}

	@Override
	public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
		TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
		super.onMobileNumberOperatorResult(context, jPushMessage);
	}

	/**
	 * Receives every custom message from onMessage.
	 */
	private void processCustomMessage(Context context, CustomMessage customMessage) {
	}
}
