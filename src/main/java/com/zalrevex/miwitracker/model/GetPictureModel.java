package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * Paged picture request. Language is read once, when the object is built.
 */
public class GetPictureModel {
	//字符编码
	public String Language = AppKit.GetLanguageCountry();
	//每页天数
	public int DayPerPage;
	//设备号
	public String Imei;
	//最后一页日期
	public String MinDate;
	//身份验证码
	public String Token;
	//用户id
	public int UserId;
	//版本号
	public String AppId = "188";

}
