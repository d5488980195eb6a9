/*
 * Address lookup request for a latitude and longitude, with language taken from
 * ToolsClass.GetLanguage rather than AppKit and app id 188.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.ToolsClass;

public class AddressRequestModel {

    /**
     * AppId : 0
     * Lat : 0
     * Lng : 0
     * Language : str
     */

    public double Lat;
    public double Lng;
    public String Language;
    public String AppId;

    public AddressRequestModel() {
        Language= ToolsClass.GetLanguage();
        AppId = "188";
    }
}
