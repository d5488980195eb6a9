/*
 * Request naming a user, a device and a group, with the group 0 by default. Language comes from
 * ToolsClass.GetLanguage rather than AppKit.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.ToolsClass;

public class RemoveShareModel {
    public int UserId;
    public int DeviceId;
    public String Token;
    public int UserGroupId = 0;
    public String Language = ToolsClass.GetLanguage();
    public String AppId = "188";
}
