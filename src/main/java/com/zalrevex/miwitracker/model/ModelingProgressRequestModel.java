/*
 * Request for modeling progress, with id preset to 6. did and duid must be set.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class ModelingProgressRequestModel {

    /**
     * "id":6,"did":32,"duid":2,"language":"zh-CN","appId":"188","timeOffset":480
     */
    public int id = 6;
    /**
     * Field names are lower case, matching the keys in the sample above.
     */
    public int did;
    public int duid;
    public String language = AppKit.GetLanguageCountry();
    public String appId = "188";
    public double timeOffset = ToolsClass.GetTimeZone();
}
