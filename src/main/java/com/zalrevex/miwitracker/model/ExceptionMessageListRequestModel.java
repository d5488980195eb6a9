package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * Paged request for notifications.
 */
public class ExceptionMessageListRequestModel {



    /**
     * UserID : 1
     * DataCode : ff
     * Id : 1
     * TypeID : 1
     * PageNo : 1
     * PageCount : 1
     * Token : ff
     * Language : 语言
     * Exclude : 不需要
     */

    public int UserID;
    public String DataCode;
    public int Id;     //设备Id
    /**
     * 0 and 19 both map to exception messages; 1 means all push notifications.
     */
    public int TypeID;   // 0=异常信息，1=PushNotification全部，19=异常信息;
    /**
     * Pages start at 1; with 20 rows per page, page 3 covers rows 41 to 60.
     */
    public int PageNo = 1;  //数据页码,每页20行
    public int PageCount = 20;
    public String Token;
    public String Language = AppKit.GetLanguageCountry();
    public String Exclude;
    public String AppId = "188";
}
