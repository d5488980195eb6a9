/*
 * Request for a device's track between StartTime and EndTime; MapType has no default here, so it
 * stays null until set.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class HistoryRequestModel {

    public int DeviceId;
    public String StartTime;
    public String EndTime;
    public int SelectCount;
    public int ShowWifi;
    public int ShowLbs;
    public int PositionType;
    public String MapType ;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";

}
