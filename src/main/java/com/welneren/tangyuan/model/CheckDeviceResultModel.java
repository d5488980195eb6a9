package com.welneren.tangyuan.model;

public class CheckDeviceResultModel extends BaseModel {
    public String Message;//消息
    public int DeviceId;  //设备ID
    public int DeviceType;//设备类型
    public int State;    //状态
    public int Model;//型号，
    /**
     * When true, the user must supply a phone number before going on.
     */
    public boolean NeedPhone;//true 需要补充电话号码
    public String ModelName;//型号名称
    public String SN;//串号
}
