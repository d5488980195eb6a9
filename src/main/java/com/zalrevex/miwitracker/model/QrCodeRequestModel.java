/*
 * Request with DeviceId -1 and SerialNumber empty until set. Language comes from
 * AppKit.GetLanguage rather than GetLanguageCountry, and the time zone offset is read at
 * construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class QrCodeRequestModel {
    public int DeviceId = -1;
    public String SerialNumber = "";
    public String Language = AppKit.GetLanguage();
    public String AppId = "188";
    public double Timeoffset = ToolsClass.GetTimeZone();
}
