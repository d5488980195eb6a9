/*
 * Request for the health standard ranges, sending only language, time offset and app id.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;
import com.welneren.tangyuan.utils.ToolsClass;

public class HealthStandardRequestModel extends BaseModel{

    public String Language =AppKit.GetLanguageCountry();

    public Double TimeOffset = ToolsClass.GetTimeZone();

    public String AppId="188";
}
