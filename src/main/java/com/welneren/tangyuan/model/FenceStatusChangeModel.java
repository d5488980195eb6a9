/*
 * Request that turns one device's geofence on or off through InUse; language and time offset are
 * captured when the object is created.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;
import com.welneren.tangyuan.utils.ToolsClass;

public class FenceStatusChangeModel {

    public int FenceId;
    public int DeviceId;
    public boolean InUse;
    public String Token;
    public String Language = AppKit.GetLanguageCountry();
    public double TimeOffset = ToolsClass.GetTimeZone();
    public String AppId = "188";

}
