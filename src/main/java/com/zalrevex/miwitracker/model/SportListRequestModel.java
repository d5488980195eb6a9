/*
 * Paged request for one IMEI's records on one day, asking for page 1 with 10 records by default.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class SportListRequestModel {

	public int pageIndex = 1;
	public int pageSize = 10;
	public String imei = "";
	/**
	 * day holds a fixed default in yyyy-MM-dd form, so set it to the day wanted.
	 */
	public String day = "2023-06-06";
	public String Language = AppKit.GetLanguageCountry();
	public String AppId = "188";
	public double TimeOffset = ToolsClass.GetTimeZone();
}
