package com.zalrevex.miwitracker.model;

public class WeChatAccessTokenModel {

    /**
     * access_token : ACCESS_TOKEN
     * expires_in : 7200
     * refresh_token : REFRESH_TOKEN
     * openid : OPENID
     * scope : SCOPE
     * unionid : UNIONID
     */

    public String access_token = "";
    /**
     * expires_in is an int; the sample value is 7200.
     */
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;


}
