// Stand-in for the JPush Meizu plugin (cn.jpush.android.service), not served by Maven: only the members this app calls.
package cn.jpush.android.service;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * Relays Meizu push into JPush: keeps the Meizu push id and hands messages and notification
 * arrivals/clicks to the app's JPushMessageService (through JPushInterface.dispatch).
 */
public class PluginMeizuPlatformsReceiver extends MzPushMessageReceiver {
    public static String meizuPushId;
    public Object lastStatus;
    public PushNotificationBuilder builder;

    @Override
    public void onRegister(Context context, String pushId) {
        meizuPushId = pushId;
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
        if (success) meizuPushId = null;
    }

    @Override
    public void onMessage(Context context, String message) {
        final CustomMessage m = new CustomMessage();
        m.message = message;
        JPushInterface.dispatch(context, new JPushInterface.Delivery() {
            public void to(JPushMessageService s, Context c) {
                s.onMessage(c, m);
            }
        });
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage message) {
        final NotificationMessage m = toJPush(message);
        JPushInterface.dispatch(context, new JPushInterface.Delivery() {
            public void to(JPushMessageService s, Context c) {
                s.onNotifyMessageArrived(c, m);
            }
        });
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage message) {
        final NotificationMessage m = toJPush(message);
        JPushInterface.dispatch(context, new JPushInterface.Delivery() {
            public void to(JPushMessageService s, Context c) {
                s.onNotifyMessageOpened(c, m);
            }
        });
    }

    /**
     * msgId is left null here, so callbacks for a Meizu push get no message id, whereas JPush's
     * own notifications carry one.
     */
    private static NotificationMessage toJPush(MzPushMessage message) {
        NotificationMessage m = new NotificationMessage();
        m.notificationId = message.getNotifyId();
        m.notificationTitle = message.getTitle();
        m.notificationContent = message.getContent();
        m.notificationExtras = message.getSelfDefineContentString();
        return m;
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus status) { lastStatus = status; }
    @Override
    public void onRegisterStatus(Context context, RegisterStatus status) { lastStatus = status; }
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus status) { lastStatus = status; }
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus status) { lastStatus = status; }
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus status) { lastStatus = status; }
    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder b) { builder = b; }
}
