/*
 * Cloud album request with defaults preset for every field except FileId.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class CloudAlbumModel extends BaseModel {
    /**
     * Authorization : 1
     * DeviceId : 1
     * Type : 0
     * Language :
     * TimeOffset : 0
     * AppId : 188
     * Imei :
     * FileId : 0
     */


    public int Authorization = 1;
    public int DeviceId = 1;
    public int Type = 0;
    /**
     * Evaluated in each constructor call, so language and time zone reflect device settings when
     * the model is created.
     */
    public String Language = AppKit.GetLanguageCountry();
    public double TimeOffset = ToolsClass.GetTimeZone();
    public String AppId = "188";
    public String Imei = "";
    public int FileId;
}
