/*
 * Request to delete files whose ids are joined in one string, with a token, the AppKit language
 * and app id 188.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class DeleteFileByIdsModel {


    /**
     * Token : string
     * FileIds : str
     * Language : string
     * AppId : string
     */

    public String Token;
    public String FileIds;
    public String Language;
    public String AppId;

    public DeleteFileByIdsModel() {
        Language = AppKit.GetLanguageCountry();
        AppId = "188";
    }
}
