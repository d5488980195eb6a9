/*
 * Request for the daily steps of a device by Imei between StartDate and EndDate; its string fields
 * default to empty, not null.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.ToolsClass;

public class HealthStepRequestModel {

    public String Imei ="";
    public String StartDate ="";
    public String EndDate ="";
    public String TimeOffset = "" + ToolsClass.GetTimeZone();
    public String Token = "";
    public String Language = ToolsClass.GetLanguage();
    public String AppId = "188";


}
