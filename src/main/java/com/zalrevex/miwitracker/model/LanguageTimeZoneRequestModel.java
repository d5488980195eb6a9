package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * 获取语言列表和时区列表请求参数
 */
public class LanguageTimeZoneRequestModel extends BaseModel {

	//字符集
	public String Language = AppKit.GetLanguageCountry();
	//版本号
	public String AppId = "188";

}
