/*
 * Delete-messages request in which Ids joins the ids with commas, so ids 3 and 7 are sent as
 * "3,7", while TypeId picks the message type.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

public class DelMessageModel extends BaseModel {
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public String Token;//令牌
    public int TypeId;//类型ID 1=电量报警,2=围栏报警,3=SOS报警,4=低电报警,5=取消低电报警,6=断电报警,7=震动报警,10=脱卡报警,11=SEND到中心,68=WIFI信息,102=遗失模式,70=点亮关闭灯报警,14=插卡开机报警,25=摔倒报警,15=未插入SIM卡报警,16=GPS开报警,17=GPS已开,18=GPS关报警,19=GPS已关,20=SOS已清除,71=心率报警,72=心率评测,73=室内报警,74=超速报警 23 移动监听 71 心率 72 心率评估 74超速 79跌倒
    public String Ids;//删除Id集合 ','分隔
}
