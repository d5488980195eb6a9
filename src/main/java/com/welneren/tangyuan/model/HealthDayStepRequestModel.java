/*
 * Request for one day's hourly steps of a device, by Imei and Date; TimeOffset is the time zone
 * turned into text.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.ToolsClass;

public class HealthDayStepRequestModel {

    public String Imei;
    public String Date;
    public String Token;
    public String TimeOffset = "" + ToolsClass.GetTimeZone();
    public String Language = ToolsClass.GetLanguage();
    public String AppId = "188";


}
