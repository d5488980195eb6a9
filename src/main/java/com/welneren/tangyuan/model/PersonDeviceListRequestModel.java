/*
 * Request for a user's device list, group 0 by default, sending LastTime plus map type, language
 * and time offset read when the object is built.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.Constant;
import com.welneren.tangyuan.utils.AppKit;
import com.welneren.tangyuan.utils.ToolsClass;

public class PersonDeviceListRequestModel {

    public String LastTime;
    public int UserId;
    public int GroupId = 0;
    public String MapType = Constant.MapType;
    public String Language = AppKit.GetLanguageCountry();
    public double TimeOffset = ToolsClass.GetTimeZone();
    public String AppId = "188";

}
