// Stand-in for RongCloud push (io.rong.push.notification), not served by Maven: only the members this app calls.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

/**
 * Receiver the app extends for Rong push events. No push service broadcasts here; the callbacks
 * are the entry points (a test calls them directly). onReceive only keeps the intent.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public Intent lastIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastIntent = intent;
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}
