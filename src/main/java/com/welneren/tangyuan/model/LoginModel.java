/*
 * Login request with name, password, login type and RegId; the strings start empty, and the
 * language is read at construction.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class LoginModel extends BaseModel {

    public String Name = "";
    public String Pass = "";
    public int LoginType;
    public String AppId = "188";
    public String Language = AppKit.GetLanguageCountry();
    public String RegId = "";


}
