/*
 * Request for pictures of a device by Imei, carrying MinDate, DayPerPage, the user id and a token.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class GetPictureModel {

    public String Imei;
    public String MinDate;
    public int DayPerPage;
    public String Token;
    public int UserId;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";


}
