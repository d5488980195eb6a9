/*
 * Version check result defaulting to no new version, an empty URL and state -1.
 */
package com.welneren.tangyuan.model;

public class CheckVersionReturnModel extends BaseModel {
    public Boolean HasNewVersion = false;
    public String DownloadUrl = "";
    public int State = -1;
}
