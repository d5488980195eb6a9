// Stand-in for RongCloud push (io.rong.push.notification), not served by Maven: only the members this app calls.
package io.rong.push.notification;

/** A push notification as handed to PushMessageReceiver. */
public class PushNotificationMessage {
    public String pushId;
    public String pushTitle;
    public String pushContent;
    public String pushData;

    @Override
    public String toString() {
        return "PushNotificationMessage{pushId='" + pushId + "', pushTitle='" + pushTitle + "', pushContent='"
                + pushContent + "', pushData='" + pushData + "'}";
    }
}
