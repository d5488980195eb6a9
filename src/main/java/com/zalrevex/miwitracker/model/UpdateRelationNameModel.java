/*
 * Request setting RelationName for a user and a device. Both ids are -1 until set, and Language
 * and AppId are filled at construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class UpdateRelationNameModel {
    public String Token;
    public int UserId = -1;
    public int DeviceId = -1;
    public String RelationName;
    public String Language= AppKit.GetLanguageCountry();
    public String AppId= "188";
}
