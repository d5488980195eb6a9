/*
 * Phone or email verification request with zone, sign, time zone and a stamp, which stays 0 until
 * set.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class MobModel extends BaseModel {
	//手机号
	public String Phone = "";
	//区号
	public String Zone = "";
	//验证码
	public String Sign = "";
	//版本
	public String AppId = "188";
	//编码
	public String Language = AppKit.GetLanguageCountry();
	//时区
	public double TimeOffset = ToolsClass.GetTimeZone();
	//邮箱
	public String Email;
	//时间戳
	public long Stamp;

}
