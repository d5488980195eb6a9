/*
 * User profile in which UserId, DeviceCount and ThirdType start at -1, so an unset value differs
 * from a real 0. Language and AppId are filled at construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * DESCRIPTION: 用户信息
 **/

public class UserInfoModel {

    public int UserId = -1;
    public String LoginName;
    public String Username;
    public String CellPhone;
    public String Avatar;
    public String Timezone;
    public int DeviceCount = -1;
    public String Email;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public int ThirdType = -1;
    public String Gender;
    public String CodeUrl;
    public String ThirdID;
}
