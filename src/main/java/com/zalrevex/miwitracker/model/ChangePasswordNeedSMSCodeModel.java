package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * Password reset verified by an SMS code instead of the old password.
 */
public class ChangePasswordNeedSMSCodeModel {


    /**
     * LoginName : string
     * Zone : string
     * NewPass : string
     * SMSCode : string
     * Language : string
     * AppId : string
     */

    public String LoginName;
    /**
     * Zone is sent together with LoginName, so both must be set.
     */
    public String Zone;
    public String NewPass;
    public String SMSCode;
    public String Language;
    public String AppId;

    public ChangePasswordNeedSMSCodeModel() {
        Language= AppKit.GetLanguageCountry();
        AppId = "188";
    }
}
