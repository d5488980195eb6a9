/*
 * Request for a device's sleep records between StartTime and EndTime, with token, language and
 * time offset.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;
import com.welneren.tangyuan.utils.ToolsClass;

public class HealthSleepRequestModel {

    public int DeviceId;
    public String StartTime;
    public String EndTime;
    public String Token;
    public String Language = AppKit.GetLanguageCountry();
    public double TimeOffset = ToolsClass.GetTimeZone();
    public String AppId = "188";


}
