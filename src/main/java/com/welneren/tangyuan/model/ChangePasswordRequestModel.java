/*
 * Password change request; Language and AppId are set per instance, and every other field starts
 * at zero or null until the caller fills it.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class ChangePasswordRequestModel {
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public int Id;//手机ID
    public int LoginType;//登录类型1:邮箱;2:手机
    public String NewPass;//新密码
    public String OldPass;//旧密码
    public String Token;//Token
    public String SMSCode;//验证码
}
