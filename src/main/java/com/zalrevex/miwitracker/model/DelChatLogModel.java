package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * Deletes a chat log up to DelTime for one ChatType.
 */
public class DelChatLogModel {

    /**
     * UserId : 0
     * Imei : str
     * Token : str
     * ChatType : -1
     * DelTime : 2018-07-31T06:54:14.335Z
     * Language : str
     * AppId : str
     */

    public int UserId;
    public String Imei;
    public String Token;
    public int ChatType;
    /**
     * An ISO-8601 UTC string, for example 2018-07-31T06:54:14.335Z.
     */
    public String DelTime;
    public String Language;
    public String AppId;

    public DelChatLogModel() {
        Language = AppKit.GetLanguageCountry();
        AppId = "188";
    }
}
