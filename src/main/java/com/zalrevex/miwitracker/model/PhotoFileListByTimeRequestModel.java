/*
 * Holds the parameters for a paged photo-file query. The caller fills Imei, UserId, Type and
 * Token, while map type, paging, language and AppId are set when the object is created.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.utils.AppKit;

public class PhotoFileListByTimeRequestModel {
    public String Imei;
    public int UserId;
    /**
     * MapType and Language are read once, when the instance is constructed. A later change to
     * Constant.MapType or to the app language doesn't reach an existing request.
     */
    public String MapType = Constant.MapType;
    /**
     * The defaults ask for page 1 with 5 items; to fetch the next five, call setPageNo(2).
     */
    public int PageSize = 5;
    public int PageNo = 1;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public int Type;
    public String Token;

    public String getImei() {
        return Imei;
    }

    public void setImei(String imei) {
        this.Imei = imei;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getMapType() {
        return MapType;
    }

    public void setMapType(String mapType) {
        MapType = mapType;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageNo() {
        return PageNo;
    }

    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }
}
