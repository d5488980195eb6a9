/*
 * Push settings, also returned as ReturnSavePushSettingModel.Item. The four flags start true, and
 * Language and AppId are filled at construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * DESCRIPTION: 保存字段
 **/

public class SavePushSettingModel {
    public int Id;
    public boolean IsPush = true;
    public boolean Sound = true;
    public boolean Shock = true;
    public boolean AllDayPush = true;
    /**
     * StartTime and EndTime are plain strings, with no format check here.
     */
    public String StartTime = "08:00";
    public String EndTime = "22:00";
    public int Client;
    public int LoginType;
    public String Token;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
}
