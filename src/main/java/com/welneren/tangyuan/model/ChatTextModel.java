/*
 * Text chat request; Language and TimeOffset are computed at creation, TimeOffset as a double from
 * ToolsClass.GetTimeZone, so a reused instance keeps the zone from creation time.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;
import com.welneren.tangyuan.utils.ToolsClass;

public class ChatTextModel {
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public double TimeOffset = ToolsClass.GetTimeZone();
    public String Token;
    public String Content;
    public int ChatType;
    public String SerialNumber;
}
