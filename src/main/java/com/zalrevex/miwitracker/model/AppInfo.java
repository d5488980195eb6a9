package com.zalrevex.miwitracker.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app: its label and icon.
 */
public class AppInfo {
    private String appName;
    private Drawable appIcon;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
