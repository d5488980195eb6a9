package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * Editing state for up to three command slots, each with an on/off switch and two times.
 */
public class CommandModel implements Serializable {

    /**
     * The alias is the command name plus a suffix, for example SOS1.
     */
    public String name = "";   //  指令别名  规则为：指令名称+备注，例：SOS1
    /**
     * Only slot 1 has a second type field.
     */
    public String item1Type1 = "";//  指令 (规则请参考文订ListCommand)
    public String item1Type2 = "";//  指令 (规则请参考文订ListCommand)
    public int item1Switch1 = 0; //启用状态，0=禁用 1=启用
    public String item1Time1 = "";        //  闹钟响铃时间
    /**
     * The second time is optional and stays "" when unused.
     */
    public String item1Time2 = "";        //  闹钟响铃时间(可选)



    public String item2Type1 = "";//  指令 (规则请参考文订ListCommand)
    public int item2Switch1 = 0; //启用状态，0=禁用 1=启用
    public String item2Time1 = "";        //  闹钟响铃时间
    public String item2Time2 = "";        //  闹钟响铃时间(可选)


    public String item3Type1 = "";//  指令 (规则请参考文订ListCommand)
    public int item3Switch1 = 0; //启用状态，0=禁用 1=启用
    public String item3Time1 = "";        //  闹钟响铃时间
    public String item3Time2 = "";        //  闹钟响铃时间(可选)



}
