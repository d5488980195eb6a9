/*
 * Request carrying a DeviceId and Token, with Language and AppId filled at construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class TrunkModel {
    public int DeviceId;
    public String Token;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
}
