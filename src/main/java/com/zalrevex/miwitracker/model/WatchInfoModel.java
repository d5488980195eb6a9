/*
 * Reply listing watch command entries with their SMS details.
 */
package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

public class WatchInfoModel extends BaseModel {

    /**
     * State : 1
     * Items : [{"Code":1408531,"Name":"","CmdValue":"","Ctg":"Watch","SMSContent":"","SMSType":2},{"Code":1486264,"Name":"","CmdValue":"","Ctg":"Watch","SMSContent":"","SMSType":1},{"Code":1451293,"Name":"","CmdValue":"","Ctg":"Watch","SMSContent":"","SMSType":2},{"Code":1481720,"Name":"","CmdValue":"","Ctg":"Watch","SMSContent":"","SMSType":1},{"Code":3650936,"Name":"","CmdValue":"","Ctg":"Watch","SMSContent":"","SMSType":0},{"Code":3661039,"Name":"","CmdValue":"","Ctg":"Watch","SMSContent":"","SMSType":0},{"Code":3646289,"Name":"","CmdValue":"","Ctg":"Watch","SMSContent":"","SMSType":0},{"Code":3650242,"Name":"","CmdValue":"","Ctg":"Watch","SMSContent":"","SMSType":0}]
     */

    public int State;
    /**
     * Starts as an empty list rather than null.
     */
    public List<ItemsBean> Items = new ArrayList<>();

    /**
     * Static nested class, so entries carry no reference to the outer model.
     */
    public static class ItemsBean {
        /**
         * Code : 1408531
         * Name :
         * CmdValue :
         * Ctg : Watch
         * SMSContent :
         * SMSType : 2
         */

        public String Code = "";
        public String Name = "";
        public String CmdValue = "";
        public String Ctg = "";
        public String SMSContent = "";
        /**
         * Integer type; the sample shows the values 0, 1 and 2.
         */
        public int SMSType;
    }
}
