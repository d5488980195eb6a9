/*
 * Parameters for a request whose service field is preset to an SMS get call. Every field except
 * phone starts with a value, so phone must be set before sending.
 */
package com.zalrevex.miwitracker.model;

public class GetCodeRequestModel extends BaseModel {

    public String phone;
    public String charset ="UTF-8";
    public String req_source="ANDROID";
    public String version="1";
    public String channel_code ="70000016";
    public String type="8";
    public String service="yctb.sms.get";
    public String attach ="";
    public String sign_type="MD5";
    public String timestamp ="20201016094921";

}
