/*
 * Request wrapping one GeoFenceModel, created up front so the caller only fills in its fields. It
 * also sends the map type copied from Constant.MapType at construction, the AppKit language and
 * app id 188.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.utils.AppKit;

public class GeofenceRequestModel {


    /**
     * Item : {"DeviceId":0,"FenceType":1,"IsDefault":true,"Token":"","Name":"string","Remark":"string","Type":1,"Length":0,"Area":0,"InUse":true,"Id":0,"ParamCustomerId":1,"ResultCustomerId":1}
     * Language : 语言选项：en=英文,cn=中文
     * AppId : 0
     * MapType : GPS 或 GOOGLE
     */

    public GeoFenceModel Item = new GeoFenceModel();
    public String MapType = Constant.MapType;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
}
