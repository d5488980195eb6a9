/*
 * Request for the language and time-zone lists, carrying only the current language and the app id.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class LanguageTimeZoneRequestModel extends BaseModel {

    /**
     * Language : en-US
     * AppId : 188
     */


    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";


}
