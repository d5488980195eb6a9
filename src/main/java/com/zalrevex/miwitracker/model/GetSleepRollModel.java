package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

/**
 * TimeOffset and Language are read at construction. Build a new object after the locale or zone
 * changes.
 */
public class GetSleepRollModel {
	//0月报  1周报  2日报
	public int Type = 0;
	//时区
	public double TimeOffset = ToolsClass.GetTimeZone();
	//时间
	public String StartTime;
	//时间
	public String EndTime;
	//字符编码
	public String Language = AppKit.GetLanguageCountry();
	//版本号
	public String AppId = "188";
	//设备id
	public int DeviceId;

}
