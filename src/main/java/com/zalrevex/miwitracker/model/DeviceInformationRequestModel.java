/*
 * Request naming a user and a device. Both ids default to -1.
 */
package com.zalrevex.miwitracker.model;

public class DeviceInformationRequestModel {


    /**
     * UserId : 1
     * DeviceId : 1
     */

    public int UserId = -1;
    public int DeviceId = -1;
}
