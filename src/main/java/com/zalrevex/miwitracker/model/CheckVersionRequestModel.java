/*
 * Version check request. The version number starts empty, the language comes from
 * ToolsClass.GetLanguage and the app id is 188.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.ToolsClass;

public class CheckVersionRequestModel {

    /**
     * VersionNo : string
     * AppId : 0
     * Language : string
     */

    public String VersionNo;
    public String Language;
    public String AppId;

    public CheckVersionRequestModel() {
        VersionNo="";
        new ToolsClass();
        Language=ToolsClass.GetLanguage();
        AppId = "188";
    }
}
