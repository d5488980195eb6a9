/*
 * Command request carrying a CmdCode and its Params string for one device. IsNewCmdFormat stays -1
 * until the caller sets it.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class SendCommandModel {
    public int UserId;
    public int DeviceId;
    public String CmdCode;
    public String DeviceModel;
    public String Params;
    public int IsNewCmdFormat = -1;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
}
