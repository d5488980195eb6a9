/*
 * Request for a code sent to LoginName. codeType starts at 1, and Language and AppId are filled at
 * construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class SendCodeForEmailRequestModel {
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public String LoginName;
    public int codeType = 1;
}
