/*
 * Request naming a RequestId and a TypeId, both 0 until set, with Language and AppId filled at
 * construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class ProcessRequestModel {
    public int RequestId;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public int TypeId;
}
