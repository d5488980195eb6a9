/*
 * Serializable class-period setting in which every field starts at an off or empty default.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

public class ClassTimeModel implements Serializable {

    public String StartTime="";  //上课时间
    public String EndTime="";    //下课时间
    public String Weeks="";       //闹钟重复，1234567，数值代表星期，星期日是1，星期一是2
    /**
     * This is a String, so compare it with "1" and not the number 1.
     */
    public String MainSwitch="0";     //主开关，0=关，1=开
    public int Interval=0; //智能模式0不勾选，1勾选上课，2勾选下课


}
