/*
 * Request for the geofences of one device, tagged with the map type and language read when the
 * object is built.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.Constant;
import com.welneren.tangyuan.utils.AppKit;

public class GeofenceListRequestModel {

    public int DeviceId;
    public String MapType = Constant.MapType;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";

}
