/*
 * Request for a page of chat records, the first page of 10 by default; ChatType starts at -1 until
 * a type is chosen.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class HomeChatRequestModel {

    public int pageCount = 10;
    public int pageNo = 1;
    public int UserId;
    public int ChatType = -1;
    public int FileType;
    public String End;
    public String Start;
    public String Imei;
    public boolean GetTop;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";

}
