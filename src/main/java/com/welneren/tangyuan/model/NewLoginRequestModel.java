/*
 * Login request by SMS code. The caller sets phone, smsCode and timestamp; the service and signing
 * fields have fixed defaults.
 */
package com.welneren.tangyuan.model;

public class NewLoginRequestModel {

    public String charset = "UTF-8";
    public String req_source = "ANDROID";
    public String version = "1";
    public String channel_code = "70000016";
    public String service = "yctb.smsLogin.get.userInfo";
    public String attach = "";
    public String sign_type = "MD5";
    public String timestamp = "";
    public String phone;
    public String smsCode;
    public String AppId = "188";
    public String RegId = "";

}
