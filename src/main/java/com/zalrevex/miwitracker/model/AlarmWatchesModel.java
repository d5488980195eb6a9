package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * Serializable so an alarm can be passed between screens as a whole.
 */
public class AlarmWatchesModel implements Serializable {
    public String Name;      //  闹钟名称
    public String Time;     //  闹钟响铃时间
    public int Type;     //  重复类型 0=不重复,仅响一次,1=智能日期, 仅工作日，2=智能日期, 仅周末,3=选择周期,Weeks指定
    /**
     * The digit string is only read when Type is 3.
     */
    public String Weeks;     //  重复星期,逗号分隔,星期日=1,星期一=2,星期二=3,星期三=4,星期四=5,星期五=6,星期六=7;选择周期,此值无效
    public int IsEnable;   //是否启用  0=禁用, 1=启用
    public int BellType;  //闹钟铃声主题类型 0=经典模式, 1=活力夏天, 2=浪漫樱花, 3=和煦春风
    /**
     * Boxed Boolean, so a deserialised object can leave it null even though the constructor sets
     * false.
     */
    public Boolean isCheck;

    public AlarmWatchesModel() {
        Name = "";
        Time = "";
        Type = 0;
        // All seven day digits, so by default every day is selected.
        Weeks = "1234567";
        IsEnable = 1;
        BellType = 0;
        isCheck=false;
    }


}
