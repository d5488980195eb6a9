package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class HistoryRequestModel {

	//设备号
	public int DeviceId;
	//开始时间
	public String StartTime;
	//结束时间
	public String EndTime;
	//标志方式：1-后面追加，2-前面追加
	public int SelectCount;
	//字符集
	public String Language = AppKit.GetLanguageCountry();
	//版本
	public String AppId = "188";
	/**
	 * MapType has no default, unlike requests that take Constant.MapType, so set it before
	 * sending.
	 */
	public String MapType;
	//0：返回所有 1：只返回GPS信息 2:只返回LBS信息 3:只返回WIFI信息
	public int PositionType;
	// 0：不显示 1:显示
	public int ShowLbs;
	// 0：不显示 1:显示
	public int ShowWifi;

}
