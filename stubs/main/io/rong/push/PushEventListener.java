// Stand-in for RongCloud push (io.rong.push), not served by Maven: only the members this app calls.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

/** Told when RongPushPlugin has built the push config. */
public interface PushEventListener {
    void onPushConfigInitFinish(PushConfig.Builder builder);
}
