/*
 * Command list request; DeviceId starts at -1, Token starts empty and IsNewCmdFormat at 1.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class CommandListRequestModel {
    public String Language = AppKit.GetLanguageCountry();
    public String Token = "";
    public int DeviceId = -1;
    public int IsNewCmdFormat = 1;
}
