package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * Deletes messages; Ids is a single string holding several ids.
 */
public class DelMessageModel extends BaseModel{


    /**
     * Token : string
     * TypeId : 0
     * Ids : string
     * Language : string
     * AppId : string
     */

    public String Token;
    public int TypeId;
    /**
     * Several ids are passed in one string.
     */
    public String Ids;
    public String Language;
    public String AppId;

    public DelMessageModel() {
        Language = AppKit.GetLanguageCountry();
        AppId = "188";
    }
}
