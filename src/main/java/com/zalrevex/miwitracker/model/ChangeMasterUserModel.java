/*
 * Request to move a device from one user id to NewUserId. The constructor sets app id 188 and the
 * AppKit language.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class ChangeMasterUserModel {


    /**
     * ChangeType : -1
     * AppId : 0
     * Language : str
     * DeviceId : 0
     * UserId : 0
     * NewUserId : 0
     */

    public int ChangeType=-1;
    public String AppId;
    public String Language;
    public int DeviceId;
    public int UserId;
    public int NewUserId;

    public ChangeMasterUserModel() {
        AppId = "188";
        Language = AppKit.GetLanguageCountry();
    }
}
