/*
 * Password change request identified by login name, zone and SMS code instead of an id and the old
 * password.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class ChangePasswordNeedSMSCodeModel {
    public String LoginName;
    public String NewPass;
    public String Zone;
    public String SMSCode;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
}
