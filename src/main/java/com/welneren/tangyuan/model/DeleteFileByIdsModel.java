/*
 * Request deleting files; several ids go in FileIds joined by commas, for example "12,15".
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class DeleteFileByIdsModel {
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public String FileIds;//文件ID集合(多个用','分隔)
    public String Token;
}
