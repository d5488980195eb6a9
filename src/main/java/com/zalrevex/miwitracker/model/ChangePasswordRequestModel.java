package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * Password change request; it holds both OldPass and SMSCode.
 */
public class ChangePasswordRequestModel {


    /**
     * LoginType : 1
     * OldPass : string
     * NewPass : string
     * Id : 10
     * SMSCode : string
     * Token : string
     * Language : string
     * AppId : 0
     */



    public int LoginType;
    public String OldPass;

    public String NewPass;

    public int Id;

    public String SMSCode;

    /**
     * The session Token is sent together with the passwords.
     */
    public String Token;
    /**
     * Language : cn           语言选项：en=英文,cn=中文
     * AppId : 0          应用Id
     * LoginType : 0   账号类型；0表示通过手机号登录，1表示通过邮箱登录
     */

    public String Language;
    public String AppId;

    public ChangePasswordRequestModel() {
        Language= AppKit.GetLanguageCountry();
        AppId = "188";
    }
}
