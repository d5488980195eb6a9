/*
 * Request holder carrying a device id, a Yeah string and an integer Type.
 */
package com.zalrevex.miwitracker.model;

public class YeahReportRequestModel {

    public int DeviceId;
    public String Yeah;
    public int Type;

}
