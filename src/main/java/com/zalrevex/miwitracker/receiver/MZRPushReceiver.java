/*
 * Meizu push receiver for the Rong push SDK. Every method here only calls the same method on
 * MeiZuReceiver with unchanged arguments, so its behaviour is entirely that of the superclass.
 * Callbacks not overridden, such as onReceive and onMessage, are inherited as they are.
 */
package com.zalrevex.miwitracker.receiver;

import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import io.rong.push.platform.meizu.MeiZuReceiver;

public class MZRPushReceiver  extends MeiZuReceiver {
    /**
     * The super call is the whole body of each override below. Dropping one would leave that Meizu
     * event unhandled by MeiZuReceiver.
     */
    public void onRegister(Context context, String pushId){
        super.onRegister(context,pushId);
    }
    public void onUnRegister(Context context, boolean success){
        super.onUnRegister(context,success);
    }
    public void onPushStatus(Context context, PushSwitchStatus status){
        super.onPushStatus(context,status);
    }
    public void onRegisterStatus(Context context, RegisterStatus status){
        super.onRegisterStatus(context,status);
    }
    public void onUnRegisterStatus(Context context, UnRegisterStatus status){
        super.onUnRegisterStatus(context,status);
    }
    public void onSubTagsStatus(Context context, SubTagsStatus status){
        super.onSubTagsStatus(context,status);
    }
    public void onSubAliasStatus(Context context, SubAliasStatus status){
        super.onSubAliasStatus(context,status);
    }
    public void onNotificationArrived(Context context, MzPushMessage message){
        super.onNotificationArrived(context,message);
    }
    public void onNotificationClicked(Context context, MzPushMessage message){
        super.onNotificationClicked(context,message);
    }
}
