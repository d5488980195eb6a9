// Stand-in for JPush (cn.jpush.android.api), not served by Maven: only the members this app calls.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.service.JPushMessageService;

/**
 * No push server: init hands out a registration id and delivers onRegister, setAlias/deleteAlias
 * keep the alias and answer through onAliasOperatorResult. Callbacks go, on the main thread, to
 * the JPushMessageService subclass the manifest declares. Tests read the public static fields.
 */
public class JPushInterface {
    /** Broadcast actions and extras of a push (this stand-in sends no broadcast). */
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.api.ACTION_REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.api.ACTION_MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.api.ACTION_NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.api.ACTION_NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.api.EXTRA_REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.api.EXTRA_MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.api.EXTRA_EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.api.EXTRA_ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.api.EXTRA_NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.api.EXTRA_CONNECTION_CHANGE";
    public static String registrationId;
    public static String alias;
    public static boolean debugMode;
    public static boolean stopped;
    public static BasicPushNotificationBuilder defaultBuilder;
    /** Ids passed to clearNotificationById; -1 marks a clearAllNotifications. */
    public static final List<Integer> clearedNotifications = new ArrayList<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Without collection consent does nothing; else makes the registration id (once; it stays in
     * the static field) and calls onRegister with it.
     */
    public static void init(Context context) {
        if (!JCollectionAuth.auth) return;
        if (registrationId == null) registrationId = "jp" + UUID.randomUUID().toString().replace("-", "").substring(0, 17);
        stopped = false;
        final String id = registrationId;
        dispatch(context, new Delivery() {
            public void to(JPushMessageService s, Context c) {
                s.onRegister(c, id);
            }
        });
    }

    /** "" until init has registered, as with the real SDK. */
    public static String getRegistrationID(Context context) {
        return registrationId == null ? "" : registrationId;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        aliasResult(context, sequence, newAlias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        aliasResult(context, sequence, null);
    }

    private static void aliasResult(Context context, int sequence, String value) {
        final JPushMessage m = new JPushMessage();
        m.sequence = sequence;
        m.alias = value;
        dispatch(context, new Delivery() {
            public void to(JPushMessageService s, Context c) {
                s.onAliasOperatorResult(c, m);
            }
        });
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void clearAllNotifications(Context context) {
        clearedNotifications.add(-1);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void clearNotificationById(Context context, int notificationId) {
        clearedNotifications.add(notificationId);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    /** One callback for the app's message service. */
    public interface Delivery {
        void to(JPushMessageService service, Context context);
    }

    /**
     * Posts the callback to the main thread, on a new instance of every service the manifest
     * declares that extends JPushMessageService (tests may call this to simulate a push).
     */
    public static void dispatch(Context context, final Delivery delivery) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final List<JPushMessageService> services = new ArrayList<>();
        ServiceInfo[] declared;
        try {
            declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        for (int i = 0; declared != null && i < declared.length; i++) {
            try {
                Class<?> c = Class.forName(declared[i].name, true, app.getClassLoader());
                if (JPushMessageService.class.isAssignableFrom(c)) services.add((JPushMessageService) c.newInstance());
            } catch (Exception e) {
                // skipped: a declared service that cannot be loaded here
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (JPushMessageService s : services) delivery.to(s, app);
            }
        });
    }
}
