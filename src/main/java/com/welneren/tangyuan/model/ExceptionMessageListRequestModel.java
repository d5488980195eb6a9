/*
 * Request for one page of exception messages, defaulting to the first page of 20 rows.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class ExceptionMessageListRequestModel {

    /**
     * PageNo : 1
     * PageCount : 20
     * TypeID : 0
     * UserID : 0
     * Exclude :
     * Language :
     * AppId :
     */
    public int PageNo = 1;
    public int PageCount = 20;
    public int TypeID;
    public int UserID;
    public String Exclude;
    public String Token;
    public int Id;//手表id
    /**
     * The language is read once when the object is built, so a later language change only reaches
     * requests created after it.
     */
    public String Language = AppKit.GetLanguageCountry();
    public String DataCode;
    public String AppId="188" ;
}
