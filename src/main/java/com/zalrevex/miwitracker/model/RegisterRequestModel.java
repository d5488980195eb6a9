/*
 * Registration request in which only Language and AppId have defaults. Unlike
 * RegisterEmailRequestModel, Zone has none, so Zone and every other String is null and ThirdType
 * is 0 until set.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * 注册入参
 */
public class RegisterRequestModel {

    public String Zone;
    public String LoginName;
    public String ContactPhone;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public String Password;
    public String Username;
    public String SMSCode;
    public String ThirdID;
    public int ThirdType;
    public String ThirdImg;
    public String ThirdName;
    public String Email;
    public String Contact;
    public String SerialNumber;
}
