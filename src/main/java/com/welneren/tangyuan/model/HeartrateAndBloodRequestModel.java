/*
 * Request for heart-rate and blood readings of a device between Start and End; TypeId starts at -1
 * until a type is chosen.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;
import com.welneren.tangyuan.utils.ToolsClass;

public class HeartrateAndBloodRequestModel {

    public String Imei;
    public String Token;
    public int TypeId = -1;
    public String Start;
    public String End;
    public Double TimeOffset = ToolsClass.GetTimeZone();
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";

}
