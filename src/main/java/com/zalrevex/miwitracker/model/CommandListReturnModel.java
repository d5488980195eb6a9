/*
 * Response holding a state and a list of commands, each with a code, name, value, SMS type and SMS
 * content.
 */
package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

public class CommandListReturnModel extends BaseModel {


    /**
     * State : 1
     * Items : [{"Code":"Con0001","Name":"联爱","CmdValue":"13800000000,13900000000","SMSType":1,"SMSContent":""}]
     */

    public int State;
    /**
     * Starts as an empty list rather than null.
     */
    public List<ItemsBean> Items = new ArrayList<>();

    public static class ItemsBean {
        /**
         * Code : Con0001
         * Name : 联爱
         * CmdValue : 13800000000,13900000000
         * SMSType : 1
         * SMSContent : ""
         */

        public String Code = "";
        public String Name = "";
        /**
         * As the sample shows, one string can hold several phone numbers joined by commas.
         */
        public String CmdValue = "";
        public int SMSType;
        public String SMSContent = "";

    }
}
