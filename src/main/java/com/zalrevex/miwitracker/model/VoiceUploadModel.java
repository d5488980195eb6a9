/*
 * Voice upload request in which every String except Token starts empty, and Language and AppId are
 * filled at construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class VoiceUploadModel {
    public String SerialNumber = "";
    public int Long;
    public String VoiceTime = "";
    public String Command = "";
    public String IdentityID = "";
    public int UserId;
    public int ChatType;
    public int ContentType;
    public String Token;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";

    /**
     * Prints every field but swaps Command's value for a fixed placeholder, so no Command content
     * appears in this text. A fresh instance starts VoiceUploadModel{SerialNumber='', Long=0,
     * VoiceTime='', and so on.
     */
    @Override
    public String toString() {
        return "VoiceUploadModel{" +
                "SerialNumber='" + SerialNumber + '\'' +
                ", Long=" + Long +
                ", VoiceTime='" + VoiceTime + '\'' +
                ", Command='" + "太长不给你看" + '\'' +
                ", IdentityID='" + IdentityID + '\'' +
                ", UserId=" + UserId +
                ", ChatType=" + ChatType +
                ", ContentType=" + ContentType +
                ", Token='" + Token + '\'' +
                ", Language='" + Language + '\'' +
                ", AppId='" + AppId + '\'' +
                '}';
    }
}
