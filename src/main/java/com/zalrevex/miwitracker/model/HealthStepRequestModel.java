/*
 * Request for steps by IMEI, for a single Date or a StartDate to EndDate range. Time zone is
 * turned to a string and, with language and app id, filled when built.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.ToolsClass;

public class HealthStepRequestModel {
	
	//设备号
	public String Imei = "";
	//时区
	public String TimeOffset = ToolsClass.GetTimeZone()+"";
	//字符集
	public String Language = ToolsClass.GetLanguage();
	//登录获取的Token
	public String Token = "";
	//版本号
	public String AppId = "188";
	//日期
	public String Date;
	//开始时间
	public String StartDate = "";
	//结束时间
	public String EndDate = "";

}
