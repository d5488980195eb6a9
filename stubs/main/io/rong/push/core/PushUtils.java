// Stand-in for RongCloud push (io.rong.push.core), not served by Maven: only the members this app calls.
package io.rong.push.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class PushUtils {
    /** Disables every manifest component of the app that is, or extends, the given class. */
    public static void setComponentStateDisabled(Context context, Class<?> component) {
        PackageManager pm = context.getPackageManager();
        try {
            android.content.pm.PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            for (int i = 0; info.receivers != null && i < info.receivers.length; i++) {
                if (component.isAssignableFrom(Class.forName(info.receivers[i].name, false, context.getClassLoader()))) {
                    pm.setComponentEnabledSetting(new ComponentName(context, info.receivers[i].name),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
