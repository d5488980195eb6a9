/*
 * Request for platform health standard limits. It carries only language, a boxed time zone and app
 * id, all set at construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class HealthStandardRequestModel extends BaseModel {
	
	//字符集
	public String Language = AppKit.GetLanguageCountry();
	//时区
	public Double TimeOffset = ToolsClass.GetTimeZone();
	//版本号
	public String AppId = "188";

}
