/*
 * Request to delete SMS records. Every default is a field initializer, and the time offset from
 * ToolsClass.GetTimeZone is boxed into a Double.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class DeleteSmsRequestModel {

    public String Ids = ""; //ids 不能为空
    public String PhoneNum = "";
    public String AppId = "188";
    public String Language = AppKit.GetLanguageCountry();
    public Double TimeOffset = ToolsClass.GetTimeZone();
}
