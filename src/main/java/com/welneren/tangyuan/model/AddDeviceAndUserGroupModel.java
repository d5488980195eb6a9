/*
 * Request fields linking a user to a device with relation details; Language and AppId are filled
 * in when each instance is created.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class AddDeviceAndUserGroupModel {
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public int UserId;
    public int DeviceId;
    public String Info;
    public String RelationPhone;
    public String RelationName;
}
