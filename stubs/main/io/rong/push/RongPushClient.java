// Stand-in for RongCloud push (io.rong.push), not served by Maven: only the members this app calls.
package io.rong.push;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.rong.push.pushconfig.PushConfig;

/** No push service: keeps the config, vendor tokens and what was stopped (tests read the fields). */
public class RongPushClient {
    public static PushConfig pushConfig;
    public static PushEventListener pushEventListener;
    public static final Map<PushType, String> tokens = new HashMap<>();
    public static boolean heartBeatCancelled, serviceStopped, rongPushStopped;
    public static int hmsCoreUpdateRequests;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static void setPushEventListener(PushEventListener listener) {
        pushEventListener = listener;
    }

    public static PushEventListener getPushEventListener() {
        return pushEventListener;
    }

    public static void cancelPushHeartBeat(Context context) {
        heartBeatCancelled = true;
    }

    public static void stopService(Context context) {
        serviceStopped = true;
    }

    public static void stopRongPush(Context context) {
        rongPushStopped = true;
    }

    /** Huawei asks for an HMS Core update; there is none to offer here, so the request is only counted. */
    public static void resolveHMSCoreUpdate(Activity activity) {
        hmsCoreUpdateRequests++;
    }
}
