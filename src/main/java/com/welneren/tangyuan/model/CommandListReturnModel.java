/*
 * Command list response whose Items starts as an empty ArrayList; each entry holds a name, a code,
 * a command value and SMS content with its type.
 */
package com.welneren.tangyuan.model;

import java.util.ArrayList;
import java.util.List;

public class CommandListReturnModel extends BaseModel {

    public int State;
    public List<ItemsBean> Items = new ArrayList<>();


    public static class ItemsBean {
        public String Name;
        public String Code;
        public String CmdValue;
        public String SMSContent;
        public int SMSType;
    }
}
