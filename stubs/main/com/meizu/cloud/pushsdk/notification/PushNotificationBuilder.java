// Stand-in for Meizu push (com.meizu.cloud.pushsdk.notification), not served by Maven: only the members this app calls.
package com.meizu.cloud.pushsdk.notification;

/** Notification style handed to onUpdateNotificationBuilder (kept as is by the receivers). */
public class PushNotificationBuilder {
}
