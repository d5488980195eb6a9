// Stand-in for Meizu push (com.meizu.cloud.pushsdk), not served by Maven: only the members this app calls.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * Receiver for the Meizu push service. No Meizu service exists off a Meizu phone, so nothing
 * broadcasts to it: onReceive only keeps the intent, and the typed callbacks (called directly,
 * e.g. by a test) are the entry points.
 */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public Intent lastIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastIntent = intent;
    }

    public void onRegister(Context context, String pushId) {}
    public void onMessage(Context context, String message) {}
    public void onUnRegister(Context context, boolean success) {}
    public void onPushStatus(Context context, PushSwitchStatus status) {}
    public void onRegisterStatus(Context context, RegisterStatus status) {}
    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {}
    public void onSubTagsStatus(Context context, SubTagsStatus status) {}
    public void onSubAliasStatus(Context context, SubAliasStatus status) {}
    public void onNotificationArrived(Context context, MzPushMessage message) {}
    public void onNotificationClicked(Context context, MzPushMessage message) {}
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {}
}
