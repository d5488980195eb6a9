/*
 * Request for a device's health summary by DeviceId, which starts at -1 until set. Language, app
 * id and time zone are filled when the object is built.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.ToolsClass;

public class HealthInfoRequestModel {
    /**
     * 设备号
     */
    public int DeviceId = -1;

    /**
     * 字符集
     */
    public String Language = ToolsClass.GetLanguage();

    /**
     * 版本号
     */
    public String AppId = "188";

    /**
     * 时区
     */
    public double TimeOffset = ToolsClass.GetTimeZone();

    @Override
    public String toString()
    {
        // Quotes the string fields but not the numbers, so an unset object prints DeviceId=-1, the
        // language, AppId='188' and the time zone as a double.
        return "HealthInfoRequestModel{" +
                "DeviceId=" + DeviceId +
                ", Language='" + Language + '\'' +
                ", AppId='" + AppId + '\'' +
                ", TimeOffset=" + TimeOffset +
                '}';
    }
}
