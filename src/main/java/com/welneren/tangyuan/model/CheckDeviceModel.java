/*
 * Request asking about a device by serial number on behalf of a user.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class CheckDeviceModel {
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public int UserId; //用户ID
    public String SerialNumber; //串号
}
