package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

/**
 * Per-device health alert limits for blood values and heart rate. Language, time zone and app id
 * are filled at construction. Every limit starts at 0 and DeviceId at -1, so the caller must set
 * the device and the values before sending.
 */
public class HealthInfoConfigModel {

    /**
     * DeviceId : 1
     * Language : zh-CN
     * TimeOffset : 480
     * AppId : 188
     * MaxBlood : 104
     * MaxBloodTwo : 90
     * MaxHeartRate : 0
     * MinHeartRate : 0
     * MinBlood : 97
     * MinBloodTwo : 31
     * Message :
     * State : 1.0
     */

    public int DeviceId = -1;
    public String Language = AppKit.GetLanguageCountry();
    public double TimeOffset = ToolsClass.GetTimeZone();
    public String AppId = "188";
    public int MaxBlood = 0;
    public int MaxBloodTwo = 0;
    public int MaxHeartRate = 0;
    public int MinHeartRate = 0;
    public int MinBlood = 0;
    public int MinBloodTwo = 0;
    public String Message = "";
    /**
     * State is a double, matching the 1.0 in the sample above.
     */
    public double State = 0;
}
