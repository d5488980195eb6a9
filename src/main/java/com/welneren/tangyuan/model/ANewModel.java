/*
 * Request fields for a call keyed by IMEI and Token; Language is read from AppKit each time an
 * instance is created.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class ANewModel {
    public String IMEI;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public String AuthKey = "YOUR_AUTH_KEY";
    public int TimeOffset = 8;
    public String Token;
}
