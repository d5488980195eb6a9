/*
 * Request for logging in with a phone number and SMS code, with the service field preset to an
 * SMS-login call. timestamp starts empty here, while GetCodeRequestModel gives it a fixed value.
 */
package com.zalrevex.miwitracker.model;

public class NewLoginRequestModel {

    public String charset = "UTF-8";
    public String req_source = "ANDROID";
    public String version="1";
    public String channel_code = "70000016";
    public String service = "yctb.smsLogin.get.userInfo";
    public String attach ="";
    public String sign_type = "MD5";
    public String timestamp = "";


    public String phone;
    public String smsCode;
    public String RegId = "";
    public String AppId = "188";



}
