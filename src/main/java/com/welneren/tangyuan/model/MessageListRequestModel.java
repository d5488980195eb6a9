/*
 * Request for one page of messages, the first page of 10 by default; keyword, language and time
 * offset are read from app settings when the object is built.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.Constant;
import com.welneren.tangyuan.utils.AppKit;
import com.welneren.tangyuan.utils.ToolsClass;

public class MessageListRequestModel {


    /**
     * Page : 1
     * PageSize : 10
     * KeyWord : Google
     * Language : en-us
     * AppId : 188
     */

    public int Page=1;
    public int PageSize=10;
    public String KeyWord  = Constant.MapType;
    public String Language  = AppKit.GetLanguageCountry();
    public String AppId="188" ;
    public double TimeOffset= ToolsClass.GetTimeZone();
}
