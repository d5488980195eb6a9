package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class HomeChatRequestModel {

    /**
     * pageCount : 20
     * pageNo : 1
     * Start :
     * End :
     * SerialNumber :
     */
    //userID
    public int UserId;
    //用户IMEI
    public String Imei;
    /**
     * Paging defaults to 10 per page from page 1. GetTop true means no paging. ChatType starts at
     * -1.
     */
    public int pageCount = 10;
    public int pageNo = 1;
    public int ChatType = -1;
    public String Start;
    public String End;
    //用户标识  1:app用户 2:硬件
    public int FileType;
    //不分页true，分页false
    public boolean GetTop;
    //字符集
    public String Language = AppKit.GetLanguageCountry();
    //版本号
    public String AppId = "188";
}
