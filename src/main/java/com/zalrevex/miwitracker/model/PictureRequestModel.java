/*
 * Request parameters for a picture query. Language and AppId are filled at construction, while
 * DayPerPage and Type stay 0 until set.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * @description: 接口请求入参
 */
public class PictureRequestModel {

    public String Imei;
    public int Type;
    public String Token;
    public String MinDate;
    public int DayPerPage;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public int UserId;


}
