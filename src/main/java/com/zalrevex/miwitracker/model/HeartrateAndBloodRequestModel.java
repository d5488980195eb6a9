package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

/**
 * TypeId starts at -1, outside 0–5, so it must be set. Token, Start, End and Imei have no defaults
 * either.
 */
public class HeartrateAndBloodRequestModel {

    /**
     * TypeId :
     * TimeOffset :
     * Language :
     * AppId :
     * Imei：
     * Token：
     */

    //0心率1血压2血氧3体温4睡眠5步数
    public int TypeId = -1;
    //时区
    public Double TimeOffset  = ToolsClass.GetTimeZone();
    //字符集
    public String Language = AppKit.GetLanguageCountry();
    //版本号
    public String AppId = "188";
    //Token
    public String Token;
    //开始时间
    public String Start;
    //结束时间
    public String End;
    //IMEI
    public String Imei;
}
