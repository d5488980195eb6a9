/*
 * Request to move a device from one user to NewUserId; ChangeType starts at -1.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class ChangeMasterUserModel {
    public int UserId;
    public int DeviceId;
    public int NewUserId;
    public int ChangeType = -1;
    public String Language = AppKit.GetLanguageCountry();
}
