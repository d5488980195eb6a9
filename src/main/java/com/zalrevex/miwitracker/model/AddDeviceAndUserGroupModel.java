/*
 * Request body for adding a device to a user. The constructor presets the AppKit language and app
 * id 188, and the caller fills the rest.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * 添加设备
 */
public class AddDeviceAndUserGroupModel {

    public int UserId;
    public String Language;
    public String AppId;
    public int DeviceId;
    public String RelationName;  //用户姓名
    public String RelationPhone; //用户电话
    public String Info;          //应急消息

    public AddDeviceAndUserGroupModel() {
        Language = AppKit.GetLanguageCountry();
        AppId = "188";
    }
}
