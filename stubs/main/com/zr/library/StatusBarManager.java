// Stand-in for StatusBarManager (com.zr.library), not served by Maven: only the members this app calls.
package com.zr.library;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import com.zr.library.config.DefaultStatusBarCompatConfig;

/**
 * Sets the status bar colour of an activity; keeps the config given to init() (getConfig).
 */
public class StatusBarManager {
    private static final StatusBarManager INSTANCE = new StatusBarManager();
    private DefaultStatusBarCompatConfig config;

    public static StatusBarManager getsInstance() {
        return INSTANCE;
    }

    public void init(DefaultStatusBarCompatConfig config) {
        this.config = config;
    }

    public DefaultStatusBarCompatConfig getConfig() {
        return config;
    }

    public void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
