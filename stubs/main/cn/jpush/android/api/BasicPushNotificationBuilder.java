// Stand-in for JPush (cn.jpush.android.api), not served by Maven: only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/** Keeps the notification style the app sets (read back from JPushInterface.defaultBuilder). */
public class BasicPushNotificationBuilder {
    public final Context context;
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }
}
