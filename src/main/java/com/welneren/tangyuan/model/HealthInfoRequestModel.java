/*
 * Request for the health readings of one device, with language and time offset read when the
 * object is built.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.ToolsClass;

public class HealthInfoRequestModel {

    public int DeviceId = -1;
    public String Language = ToolsClass.GetLanguage();
    public String AppId = "188";
    public double TimeOffset = ToolsClass.GetTimeZone();

    /**
     * Prints all four fields, with the string ones in quotes, so an empty Language shows as two
     * quote marks.
     */
    @Override
    public String toString() {
        return "HealthInfoRequestModel{" +
                "DeviceId=" + DeviceId +
                ", Language='" + Language + '\'' +
                ", AppId='" + AppId + '\'' +
                ", TimeOffset=" + TimeOffset +
                '}';
    }
}
