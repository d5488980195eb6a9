package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * DeviceId -1 means no device has been set yet.
 */
public class CommandListRequestModel {

    public int DeviceId = -1;
    public String Language = AppKit.GetLanguageCountry();//语言，默认值：en  (英文) cn (中文)
    public String Token = "";//用户登录成功后返回的Token
    /**
     * 1 asks for the new command name format, 2 for the old one.
     */
    public int IsNewCmdFormat = 1;// 1 指令名称格式new  2 指令名称格式old

}
