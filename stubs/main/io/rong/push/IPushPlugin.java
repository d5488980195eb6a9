// Stand-in for RongCloud push (io.rong.push), not served by Maven: only the members this app calls.
package io.rong.push;

import android.content.Context;

import io.rong.push.pushconfig.PushConfig;

/** A vendor push plugin, found by RongPushPlugin by class name (none are on the class path). */
public interface IPushPlugin {
    void initConfig(Context context, PushConfig.Builder builder);
}
