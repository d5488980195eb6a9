// Stand-in for RongCloud push (io.rong.push.platform.meizu), not served by Maven: only the members this app calls.
package io.rong.push.platform.meizu;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;

/** Meizu relay for Rong push: keeps the Meizu push id as the MEIZU token. */
public class MeiZuReceiver extends MzPushMessageReceiver {
    @Override
    public void onRegister(Context context, String pushId) {
        RongPushClient.tokens.put(PushType.MEIZU, pushId);
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
        if (success) RongPushClient.tokens.remove(PushType.MEIZU);
    }
}
