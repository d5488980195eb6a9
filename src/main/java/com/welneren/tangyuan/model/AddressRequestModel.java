/*
 * Coordinates request; unlike most models here, its Language comes from ToolsClass.GetLanguage.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.ToolsClass;

public class AddressRequestModel {
    public String Language = ToolsClass.GetLanguage();
    public String AppId = "188";
    public double Lat;
    public double Lng;

}
