/*
 * Request for a page of messages, starting at page 1 with 10 per page. It can filter by sender
 * number. Time zone, language and app id are filled when built.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class MessageListRequestModel {

    /**
     * Page : 1
     * PageSize : 10
     * FromPhoneNum :
     * KeyWord : 1
     * Language :
     * AppId :
     * TimeOffset :
     */

    public int Page = 1;
    public int PageSize = 10;
    // 设备上传的号码
    public String FromPhoneNum = "";
    /**
     * KeyWord is preset from Constant.MapType, the same constant the device list and tracking
     * requests use for MapType.
     */
    public String KeyWord = Constant.MapType;
    //时区
    public double TimeOffset = ToolsClass.GetTimeZone();
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";

}
