package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.utils.AppKit;

/**
 * Requests a device's fences; MapType is copied from Constant when the object is built.
 */
public class GeofenceListRequestModel {


    /**
     * DeviceId : 1
     * Language : 语言，默认值：en  (英文) cn (中文)
     * AppId : 0
     * MapType : GPS 或 GOOGLE
     */

    public int DeviceId;
    /**
     * Read once per instance, so later changes to Constant.MapType do not affect objects already
     * built.
     */
    public String MapType = Constant.MapType;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
}
