package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

/**
 * Turns one fence on or off.
 */
public class FenceStatusChangeModel {


    /**
     * DeviceId : 1
     * FenceId : 1
     * InUse : 1
     * Token : 1
     * Language : 语言选项：en=英文,cn=中文
     * TimeOffset : 0    当前时间与UTC时间的差（毫秒） 中国东八区为 3600 * 8 * 1000 = 28800000
     * AppId : 0      应用Id
     */

    public int DeviceId;
    public int FenceId;//围栏Id
    /**
     * true turns the fence on, false turns it off.
     */
    public boolean InUse;//开启属性，true-开启，false-关闭
    public String Token;
    public String Language = AppKit.GetLanguageCountry();
    /**
     * Taken at construction time from ToolsClass.GetTimeZone.
     */
    public double TimeOffset = ToolsClass.GetTimeZone();
    public String AppId = "188";


}
