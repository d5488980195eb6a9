/*
 * Request for a user's device list. Time zone, map type, language and app id are set when built,
 * and UserId is left to the caller.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class PersonDeviceListRequestModel {

	//用户id
	public int UserId;
	//时区
	public double TimeOffset = ToolsClass.GetTimeZone();
	//地图
	public String MapType = Constant.MapType;
	//字符集
	public String Language = AppKit.GetLanguageCountry();
	//版本号
	public String AppId = "188";

}
