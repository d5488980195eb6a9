/*
 * Scans installed packages and returns an `AppInfo` with label and icon for each package whose
 * name matches one of the two map-app constants. The result holds at most one entry per matching
 * installed package and may be empty, but is never null.
 */
package com.zalrevex.miwitracker.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalrevex.miwitracker.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 应用工具类
 */
public class AppUtils {
	//包名判断是否为百度地图
	public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
	//包名判断是否为高德地图
	public static final String PACKAGE_GAODE = "com.autonavi.minimap";

	/**
	 * 获取装有 应用信息的集合
	 */
	public static List<AppInfo> scanInstallApp(PackageManager packageManager) {

		List<AppInfo> apps = new ArrayList<AppInfo>();
		try {
			// Flag 0 asks for basic package info only, which is enough to read the package name
			// and application info.
			List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
			for (int i = 0; i < packageInfoList.size(); i++) {
				PackageInfo packageInfo = packageInfoList.get(i);
				String pkName = packageInfo.packageName;
				if (pkName.equals(PACKAGE_BAIDU) || pkName.equals(PACKAGE_GAODE)) {
					AppInfo appInfo = new AppInfo();
					// The label is converted to a plain String; any CharSequence type
					// returned by loadLabel is accepted.
					appInfo.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
					// An entry is added only when an icon loads. A matching app with a null icon
					// is left out of the result.
					if(packageInfo.applicationInfo.loadIcon(packageManager) != null) {
                        appInfo.setAppIcon(packageInfo.applicationInfo.loadIcon(packageManager));
                        apps.add(appInfo);
                    }
				}
			}
		} catch (Exception e) {
			// Any failure during the scan is printed and swallowed. The caller gets whatever
			// entries were collected before it.
			e.printStackTrace();
		}
		return apps;
	}
}
