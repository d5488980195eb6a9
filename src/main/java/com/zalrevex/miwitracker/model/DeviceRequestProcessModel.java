/*
 * Plain request fields identifying user, device, file and types.
 */
package com.zalrevex.miwitracker.model;

public class DeviceRequestProcessModel {

    public int UserId;
    public int DeviceId;
    /**
     * 类型，1：自定义 2：关联UUID
     */
    public int PushType;
    public int FileId;
    public int TypeId;

}
