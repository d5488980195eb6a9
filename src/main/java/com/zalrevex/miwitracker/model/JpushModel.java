package com.zalrevex.miwitracker.model;

/**
 * 极光推送
 */
public class JpushModel {

    /**
     * DataType decides how T and Ex are read. Every field is a string, including the numbered T
     * codes, so compare T as text, e.g. "10".
     */
    public String DataType = "";//安防告警：SecurityAlarm；健康告警:beNotifiedHealthAlert；设备：beNotifiedDevice
    //健康告警子推送类型 1.电量低	2.时钟异常	3.固件升级	4.安全区域	5.危险区域	6.超速告警	7.离线告警	8.拆卸告警	9.0—6点活动     10 SOS求救    11SOS解除告警    12 低电关机   13更新头像    14修改昵称  15未上报位置唤醒
    //												16同意绑定	    17拒绝绑定	18创建群组	    19编辑群组       20删除群组    21分享用户    22取消分享等一系列离线消息提醒
    public String T = "";
    //设备id
    public String DeviceID= "";
    //设备IMEI
    public String IMEI= "";
    public String CmdCode = "";
    public String CmdName = "";
    public String Version = "";
    public String NewVersion = "";
    public String Voice = "";
    public String FileId = "";
    //内容随DataType不同而不同
    public String Ex = "";
}
