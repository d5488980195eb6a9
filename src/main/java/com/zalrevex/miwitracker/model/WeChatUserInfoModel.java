package com.zalrevex.miwitracker.model;

public class WeChatUserInfoModel {

    /**
     * openid : OPENID
     * nickname : NICKNAME
     * sex : 1
     * province : PROVINCE
     * city : CITY
     * country : COUNTRY
     * headimgurl : HEADIMGURL
     * privilege : ["PRIVILEGE1","PRIVILEGE2"]
     * unionid : UNIONID
     */

    public String openid;
    public String nickname;
    /**
     * sex is an int; the sample shows 1.
     */
    public int sex;
    public String headimgurl;
    /**
     * unionid starts empty, so a missing value does not read as null.
     */
    public String unionid = "";
}
