/*
 * Bridges Meizu push callbacks into JPush. Each callback this receiver overrides passes its same
 * arguments to one shared PluginMeizuPlatformsReceiver instance and does nothing else, so all
 * handling of Meizu events happens in that plugin object.
 */
package com.zalrevex.miwitracker.receiver;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.PluginMeizuPlatformsReceiver;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MZJPushReceiver extends MzPushMessageReceiver {
    /**
     * Created once with the receiver object and used by every forwarding method below, so they all
     * talk to the same plugin instance.
     */
    final PluginMeizuPlatformsReceiver receiver = new PluginMeizuPlatformsReceiver();

    /**
     * super.onReceive is never called, so the MzPushMessageReceiver base class does not dispatch
     * this broadcast itself. Only the plugin sees the raw intent.
     */
    public void onReceive(Context context, Intent intent) {
        receiver.onReceive(context, intent);
    }
    public void onRegister(Context context, String pushId){
        receiver.onRegister(context,pushId);
    }
    public void onMessage(Context context, String message){
        receiver.onMessage(context,message);
    }
    public void onNotificationArrived(Context context, MzPushMessage message){
        receiver.onNotificationArrived(context,message);
    }
    public void onNotificationClicked(Context context, MzPushMessage message){
        receiver.onNotificationClicked(context,message);
    }
    public void onUnRegister(Context context, boolean success){
        receiver.onUnRegister(context,success);
    }
    public void onPushStatus(Context context, PushSwitchStatus status){
        receiver.onPushStatus(context,status);
    }
    public void onRegisterStatus(Context context, RegisterStatus status){
        receiver.onRegisterStatus(context,status);
    }
    public void onUnRegisterStatus(Context context, UnRegisterStatus status){
        receiver.onUnRegisterStatus(context,status);
    }
    public void onSubTagsStatus(Context context, SubTagsStatus status){
        receiver.onSubTagsStatus(context,status);
    }
    public void onSubAliasStatus(Context context, SubAliasStatus status){
        receiver.onSubAliasStatus(context,status);
    }
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder){
        receiver.onUpdateNotificationBuilder(builder);
    }
}
