/*
 * Chat message request whose constructor presets the AppKit language, app id 188 and a time offset
 * from ToolsClass.GetTimeZone. The caller supplies token, serial number, type and content.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class ChatTextModel {
  public String Token;
  public String SerialNumber;
  public int ChatType;
  public String Content;
  public String Language;  //语言，默认值：en  (英文) cn (中文)
  public String AppId;    //应用ID，默认值：188
  public double TimeOffset;

  public ChatTextModel() {
    Language = AppKit.GetLanguageCountry();
    TimeOffset=ToolsClass.GetTimeZone();
    AppId = "188";
  }
}
