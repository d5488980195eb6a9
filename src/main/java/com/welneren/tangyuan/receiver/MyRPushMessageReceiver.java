/*
 * Receives Rong push callbacks. Each notification arrival reconnects the video call with the token
 * stored under "whattoken" and returns false, so the default notification is still shown. Clicks
 * on the listed push types are consumed so Rong does not handle them; only the XIAOMI type opens
 * ShowActivity. Push state reports can raise a static flag that other code can read.
 */
package com.welneren.tangyuan.receiver;

import android.content.Context;
import android.content.Intent;

import com.welneren.tangyuan.ui.activity.ShowActivity;
import com.welneren.tangyuan.utils.VideoCallUtils;
import com.blankj.utilcode.util.LogUtils;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class MyRPushMessageReceiver extends PushMessageReceiver {
	private SharedPref sp;
	//需要更新的标识
	public static Boolean needUpdate = false;

	@Override
	public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
		LogUtils.e("onNotificationMessageArrived:pushType=" + pushType.getName() + ",pushNotificationMessage=" + pushNotificationMessage.toString());
		sp = SharedPref.getInstance(context);
		// Missing tokens default to "", which is still passed to connnect.
		String token = sp.getString("whattoken", "");
		VideoCallUtils.connnect(token);


		return false;//返回 false, 会弹出默认通知; 返回 true, 不会弹出默认通知. SDK 默认返回 false
	}

	@Override
	public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
		LogUtils.e("onNotificationMessageClicked:pushType=" + pushType.getName() + ",pushNotificationMessage=" + pushNotificationMessage.toString());
		// Only the XIAOMI branch navigates. It starts ShowActivity with NEW_TASK because the
		// Context is not an Activity.
		if (pushType == PushType.XIAOMI) {
			LogUtils.e("PushType.XIAOMI，onNotificationMessageClicked");
			Intent intent = new Intent(context, ShowActivity.class);
			intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			//返回 false, 会走 RongIM Rong的处理;
			//返回 true, RongIM 不再处理, 由您自行实现
			return true;
		} else if (pushType == PushType.HUAWEI) {
			//按自己需求自行处理点击事件
			return true;
		} else if (pushType == PushType.MEIZU) {
			//按自己需求自行处理点击事件
			return true;
		} else if (pushType == PushType.VIVO) {
			//按自己需求自行处理点击事件
			return true;
		} else if (pushType == PushType.OPPO) {
			//按自己需求自行处理点击事件
			return true;
		} else if (pushType == PushType.GOOGLE_FCM) {
			//按自己需求自行处理点击事件
			return true;
		} else if (pushType == PushType.RONG) {
			//按自己需求自行处理点击事件
			return true;
		}
		// Push types not listed above return false, which leaves the click to Rong's own handling.
		return false;
	}
	//所有推送状态，均通过此函数送达
	@Override
	public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
		// The superclass runs first, then the report is logged with its type, code and action.
		super.onThirdPartyPushState(pushType, action, resultCode);
		LogUtils.e("PushType:" + pushType + ",resultCode:" + resultCode + ",action:" + action);
		// Only a HUAWEI report with exactly this result code sets the flag; every other
		// combination leaves it as it was.
		if (pushType.equals(PushType.HUAWEI) && (resultCode == 907135003)) {
			needUpdate = true;//记录需要升级的状态
			LogUtils.e("设置标记位，引导用户升级:" + needUpdate);
		}
	}
}
