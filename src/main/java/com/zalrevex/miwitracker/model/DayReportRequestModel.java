/*
 * Report request for one device and type over a date range written as year-month-day strings.
 */
package com.zalrevex.miwitracker.model;

public class DayReportRequestModel {

    /**
     * DeviceId : 0
     * Type : 0
     * Begin : 2017-11-12
     * End : 2017-11-12
     */

    public int DeviceId;
    public int Type;
    public String Begin;
    public String End;
}
