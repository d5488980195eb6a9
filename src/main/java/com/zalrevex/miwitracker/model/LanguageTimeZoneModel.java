package com.zalrevex.miwitracker.model;

import java.util.List;

/**
 * 获取语言列表和时区列表
 */
public class LanguageTimeZoneModel extends BaseModel {
	public List<LanguageItemsBean> LanguageItems;
	public List<ZoneItemsBean> ZoneItems;
	public int State;
	public String Message;
	
	
	/**
	 * LValue is a locale code such as "zh-CN".
	 */
	public static class LanguageItemsBean
	{
		/**
		 * Name : 简体中文
		 * LValue : zh-CN
		 */
		public String Name;
		public String LValue;
	}
	
	/**
	 * OffsetTime is minutes held as text, e.g. "540" for UTC+9, since 9 × 60 = 540.
	 */
	public static class ZoneItemsBean
	{
		/**
		 * OffsetTime : 540
		 * TimeZoneName : (UK Time) London UTC+9
		 */
		public String OffsetTime;
		public String TimeZoneName;
	}

}
