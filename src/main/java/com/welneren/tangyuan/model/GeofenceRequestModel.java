/*
 * Request wrapping a single geofence; Item starts as a fresh GeoFenceModel, so callers can fill
 * its fields without creating one first.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.Constant;
import com.welneren.tangyuan.utils.AppKit;

public class GeofenceRequestModel {

    public GeoFenceModel Item = new GeoFenceModel();
    public String MapType = Constant.MapType;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";

}
