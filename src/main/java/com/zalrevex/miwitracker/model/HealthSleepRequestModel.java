/*
 * Request for a device's sleep records between StartTime and EndTime. Language, time zone and app
 * id are set when built. Token, DeviceId and both times are left to the caller, and DeviceId reads
 * 0 if never set.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class HealthSleepRequestModel {

    /**
     * 字符集
     */
    public String Language = AppKit.GetLanguageCountry();
    /**
     * 时区
     */
    public double TimeOffset = ToolsClass.GetTimeZone();
    /**
     * 登录获取的Token
     */
    public String Token;
    /**
     * 设备id
     */
    public int DeviceId;
    /**
     * 开始时间
     */
    public String StartTime;
    /**
     * 结束时间
     */
    public String EndTime;
    /**
     * 版本号
     */
    public String AppId = "188";

}
