/*
 * Request naming a user and a device; both ids read -1 until set.
 */
package com.welneren.tangyuan.model;

public class DeviceInformationRequestModel {
    public int UserId = -1; //用户ID
    public int DeviceId = -1; //设备ID
}
