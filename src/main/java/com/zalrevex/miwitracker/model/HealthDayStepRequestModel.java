/*
 * Request for one day's steps by IMEI. Time zone, language and app id are filled from the phone
 * when built, and Imei, Token and Date are left to the caller.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.ToolsClass;

public class HealthDayStepRequestModel {

    //设备号
    public String Imei = "";
    //时区
    public String TimeOffset = ToolsClass.GetTimeZone() + "";
    //字符集
    public String Language = ToolsClass.GetLanguage();
    //登录获取的Token
    public String Token = "";
    //日期
    public String Date;
    //版本号
    public String AppId = "188";

}
