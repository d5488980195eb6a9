/*
 * Login request whose constructor sets app id 188 and empty strings for LoginName and RegId.
 */
package com.zalrevex.miwitracker.model;

/**
 * 第三方登陆请求 Request
 */
public class AutoLoginRequestModel {
    public String LoginName; //phone或email

    public String RegId;

    public String AppId;

    public AutoLoginRequestModel() {
        AppId = "188";
        RegId = "";
        LoginName="";
    }
}
