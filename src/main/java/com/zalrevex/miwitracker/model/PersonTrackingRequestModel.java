/*
 * Request for tracking a device of a user. UserId and DeviceId are left to the caller, and map
 * type, time zone, language and app id are set when built.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class PersonTrackingRequestModel {

	//用户id
	public int UserId;

	//地图类型
	public String MapType = Constant.MapType;

	//时区
	public double TimeOffset = ToolsClass.GetTimeZone();
	//字符集
	public String Language = AppKit.GetLanguageCountry();
	//版本号
	public String AppId = "188";
	//设备id
	public int DeviceId;

}
