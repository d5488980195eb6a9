/*
 * Version check request whose Language and AppId are set in the constructor; VersionNo starts
 * empty until the caller supplies it.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.ToolsClass;

/**
 * description: ：检测版本更新请求参数实体类
 */
public class CheckVersionRequestModel {
    public String Language;
    public String AppId;
    public String VersionNo = "";

    public CheckVersionRequestModel() {
        new ToolsClass();
        Language =  ToolsClass.GetLanguage();
        AppId = "188";
    }

}
