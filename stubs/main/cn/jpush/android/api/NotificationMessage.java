// Stand-in for JPush (cn.jpush.android.api), not served by Maven: only the members this app calls.
package cn.jpush.android.api;

/** A notification as handed to the JPushMessageService callbacks (fields the app reads). */
public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** JSON object of the extras. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
