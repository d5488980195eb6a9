/*
 * Request body whose constructor presets the language from AppKit, app id 188, an auth key and a
 * time offset of 8. The caller sets IMEI and Token.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class ANewModel {
    public String IMEI;  //手机IMEI码
    public String Language;  //语言，默认值：en  (英文) cn (中文)
    public String Token;   //用户登录成功后返回的Token，执行sos后调用getnew，成功后需要更换
    public String AppId;   //应用ID，默认值：188
    public String AuthKey;   //应用授权码
    public int TimeOffset; //时区，默认值：中国标准时间UTC+08:00

    public ANewModel() {
        Language = AppKit.GetLanguageCountry();
        AppId = "188";
        AuthKey = "YOUR_AUTH_KEY";
        TimeOffset = 8;
    }
}
