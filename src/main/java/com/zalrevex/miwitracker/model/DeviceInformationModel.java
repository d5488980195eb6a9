package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * Device wearer profile; most strings default to "" so the UI can show them without a null check.
 */
public class DeviceInformationModel implements Serializable {


    /**
     * DeviceID : 59
     * Grade : 2
     * Height : 175
     * Nickname : string
     * UpdateTime : 2018-10-31T10:18:34.000Z
     * Weight : string
     * Avatar : (None)
     * UserId : 1
     * Sim : string

     * Birthday : 2018-10-01          生日
     * BloodType : string              血型
     * CellPhone : string            手机号码
     * CellPhone2 : string         手机备用号码
     * Gender : 1                       性别 0女 1男
     * Address : string               地址(新加紧急联系人)
     * Breed : string                   品种(新加紧急联系人)
     * IDnumber : string            身份证号(新加紧急联系人)
     * Remark : string                备注(新加紧急联系人)
     * Age : 10                         年龄
     * Area : string                      国籍地区(新加紧急联系人)
     * Profession : 0                 职业(新加紧急联系人) 1学生 2 教师 3 公务员 4公司职员 5服务行业从业者 6生产制造行业从业者 7医务人员 8自由职业 9农民
     * Condition : string            病史(新加紧急联系人)
     * Notes : string                  备注(新加医疗信息)
     * Organ : 0                    脏器 0 无 1心脏 2肝脏 3肾脏
     * Allergic : string             药物过敏(新加医疗信息)
     * Drug : string                    正在服用药物(新加医疗信息)

     * School : string                  学校

     * ChronicDisease : 0         是否患有 三高 （高血压，高血脂，糖尿病）0 无 1 高血压 2 高血脂 3 糖尿病
     * Pregnancy : 0                    是否怀孕(新加个人信息)
     * Regularity : 0                    是否作息时间规律(新加个人信息)
     * ChangeShifts : 0               是否需要倒班(新加个人信息)
     */

    public int DeviceID =-1;
    public String Grade = "";
    public String Height = "";
    public String Nickname = "";
    public String UpdateTime = "";
    public String Weight = "";
    public String Avatar = "";
    public int UserId = -1;
    public String Sim = "";

    /**
     * No default, so it stays null, unlike the other strings.
     */
    public String Birthday;
    public String BloodType = "";
    public String CellPhone = "";
    public String CellPhone2 = "";
    /**
     * 0 is female and 1 is male, so an unset int reads as female.
     */
    public int Gender;
    public String Address = "";
    public String Breed = "";
    public String IDnumber = "";
    public String Remark = "";
    public int Age;
    public String Area = "";
    /**
     * 0 is not listed among the codes (1 to 9), so it marks an unset value.
     */
    public int Profession;
    public String Condition = "";
    public String Notes = "";
    /**
     * 0 means none; 1 heart, 2 liver, 3 kidney.
     */
    public int Organ;
    public String Allergic = "";
    public String Drug = "";

    public String School = "";

    /**
     * 0 means none; 1 high blood pressure, 2 high blood lipids, 3 diabetes.
     */
    public int ChronicDisease;
    /**
     * 0 or 1 flags, read as no or yes.
     */
    public int Pregnancy;
    public int Regularity;
    public int ChangeShifts;

    public int MarkerColor;

}
