/*
 * Request keyed by DeviceId, which is -1 until set, plus a Token. Language and AppId are filled at
 * construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class ShareListRequestModel {
    public int DeviceId = -1;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public String Token;
}
