/*
 * Request keyed by LoginName. Zone defaults to "+86", and TimeOffset, Language and AppId are read
 * when the object is built.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class RegisterEmailRequestModel {

    public String Zone = "+86";
    public String LoginName;
    public double TimeOffset = ToolsClass.GetTimeZone();
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public String Password;
    public String Username;
    public String SMSCode;
    /**
     * codeType starts at 0 here, while SendCodeForEmailRequestModel starts it at 1.
     */
    public int codeType;
    public String NewPass;


}
