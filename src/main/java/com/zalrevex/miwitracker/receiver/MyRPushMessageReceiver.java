/*
 * Rong push receiver. Each arrived notification reconnects video calling with the stored
 * "whattoken" and still returns false. Taps return true for the listed push types, and only a
 * Xiaomi tap opens a screen. Third-party push state is logged, and one Huawei result code sets the
 * static needUpdate flag.
 */
package com.zalrevex.miwitracker.receiver;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.ui.activity.ShowActivity;
import com.zalrevex.miwitracker.utils.VideoCallUtils;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class MyRPushMessageReceiver extends PushMessageReceiver{
    /**
     * Static, so the flag outlives receiver instances for the life of the process. This class only
     * ever sets it to true.
     */
    public static Boolean needUpdate = false;
    private SharedPref sp;
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtils.e("onNotificationMessageArrived:pushType=" + pushType.getName() + ",pushNotificationMessage=" + pushNotificationMessage.toString());
        sp = SharedPref.getInstance(context);

        // Runs on every arrived notification regardless of its type or content. If no token is
        // stored, "" is passed.
        VideoCallUtils.connnect(sp.getString("whattoken",""));
        return false;// 返回 false, 会弹出融云 SDK 默认通知; 返回 true, 融云 SDK 不会弹通知, 通知由您自定义.
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtils.e("onNotificationMessageClicked:pushType=" + pushType.getName() + ",pushNotificationMessage=" + pushNotificationMessage.toString());
        /**
         * 对于通知在此进行相应处理（如页面跳转），并返回 true 向 Push SDK 确认。
         */
        if (pushType == PushType.XIAOMI) {
            LogUtils.e("PushType.XIAOMI，onNotificationMessageClicked");
            Intent handlerIntent=new Intent(context, ShowActivity.class);
            /**
             * Intent.FLAG_ACTIVITY_CLEAR_TOP
             * 如果这个Activity已经在当前的Task中运行，则其上面的所有Activity都会被销毁。
             *
             * FLAG_ACTIVITY_NEW_TASK
             * 为该Activity创建一个新任务，从非Activity的Context启动时需要。
             */
            handlerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(handlerIntent);

            return true;
        } else if (pushType == PushType.HUAWEI) {
            return true;
        } else if (pushType == PushType.MEIZU) {
            return true;
        } else if (pushType == PushType.VIVO) {
            return true;
        } else if (pushType == PushType.OPPO) {
            return true;
        } else if (pushType == PushType.GOOGLE_FCM) {
            return true;
        } else if (pushType == PushType.RONG) {
            return true;
        } else {
            return false;
        }//end outer if else
    }//end onNotificationMessageClicked


    /**
     * 第三方推送回调结果
     */
    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        // The superclass handles the state before this class logs it or sets any flag.
        super.onThirdPartyPushState(pushType, action, resultCode);
        LogUtils.e("PushType:" + pushType + ",resultCode:" + resultCode + ",action:" + action);

        if (pushType.equals(PushType.HUAWEI)) {
            // The flag is set only when both the type is HUAWEI and the code matches exactly.
            // Every other code leaves needUpdate unchanged.
            if (resultCode == 907135003L) {//华为推送要求用户升级
                needUpdate = true;
                LogUtils.e("设置标记位，引导用户升级:" + needUpdate);
            }
        }
    }
}
