/*
 * Request for an SMS verification code. Only phone needs setting; the service, channel, charset
 * and signing fields carry fixed defaults.
 */
package com.welneren.tangyuan.model;

public class GetCodeRequestModel extends BaseModel{

    public String phone;
    public String type="8";
    public String charset = "UTF-8";
    public String req_source = "ANDROID";
    public String version = "1";
    public String channel_code = "70000016";
    public String service = "yctb.sms.get";
    public String attach = "";
    public String sign_type = "MD5";
    public String timestamp  = "20201016094921";
}
