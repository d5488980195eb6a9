/*
 * Holds a device's alarm limits for blood pressure and heart rate, plus Message and State for the
 * reply.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;
import com.welneren.tangyuan.utils.ToolsClass;

public class HealthInfoConfigModel {


    /**
     * Starts at -1 rather than 0, so an unset device id can be told apart from a real one; all
     * limits start at 0.
     */
    public int DeviceId = -1;
    public String Language = AppKit.GetLanguageCountry();
    public double TimeOffset = ToolsClass.GetTimeZone();
    public String AppId = "188";
    public int MaxBlood = 0;//收缩压最大
    public int MaxBloodTwo = 0;//舒张压最大
    public int MaxHeartRate = 0;//心率 最大
    public int MinHeartRate = 0;//心率 最小
    public int MinBlood = 0;//收缩压最小
    public int MinBloodTwo = 0;//舒张压最小
    public String Message = "";

    public double State = 0;


}
