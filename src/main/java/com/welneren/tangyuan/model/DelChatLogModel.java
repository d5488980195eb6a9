package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class DelChatLogModel {
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public String DelTime;//最大删除时间 yyyy-MM-dd HH:mm:ss
    public String Token;//令牌
    public String Imei;//设备串号
    public int UserId;//用户ID
    /**
     * 2 is text, 3 is image, 4 is voice; DelTime is the upper bound of the deletion.
     */
    public int ChatType;//聊天类型 2:文本聊天;3:图片聊天;4:语音聊天
}
