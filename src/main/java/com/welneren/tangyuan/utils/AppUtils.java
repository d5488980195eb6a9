/*
 * Finds which of two map applications, named by the package constants, are installed, and returns
 * the label and icon of each one for display. The single static method walks the installed-package
 * list from the given package manager and builds one AppInfo per matching package.
 */
package com.welneren.tangyuan.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.welneren.tangyuan.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    public final static String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    public final static String PACKAGE_GAODE = "com.autonavi.minimap";

    /**
     * 扫描手机安装的所有程序，返回其中的百度地图和高德地图
     */
    public static List<AppInfo> scanInstallApp(PackageManager packageManager) {
        List<AppInfo> list = new ArrayList<AppInfo>();
        // Any failure while querying packages or loading labels and icons is printed and
        // swallowed, so the caller gets the matches collected up to that point, or an empty list.
        try {
            List<PackageInfo> packageInfos = packageManager
                    .getInstalledPackages(0);

            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo pInfo = packageInfos.get(i);
                String proName = pInfo.packageName;

                if (proName.equals(PACKAGE_BAIDU) || proName.equals(PACKAGE_GAODE)) {
                    AppInfo tmpInfo = new AppInfo();
                    String appName = String.valueOf(pInfo.applicationInfo.loadLabel(packageManager));
                    tmpInfo.setAppName(appName);
                    // A matching package whose icon loads as null is left out of the result
                    // entirely, not added without an icon.
                    if (pInfo.applicationInfo.loadIcon(packageManager) != null) {
                        Drawable appIcon = pInfo.applicationInfo.loadIcon(packageManager);
                        tmpInfo.setAppIcon(appIcon);
                        list.add(tmpInfo);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


}
