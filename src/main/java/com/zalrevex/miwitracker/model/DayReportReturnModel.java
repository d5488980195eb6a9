/*
 * Daily report response with a state, a message and one entry per date holding sleep durations
 * plus max, min, average and quality values.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DayReportReturnModel extends BaseModel implements Serializable {


    /**
     * State : 1
     * Message : string
     * Item : [{"Datetime":"2017-11-12","TotalSleep":0,"DeepSleep":0,"LightSleep":0,"EyeMove":0,"Wake":0,"Quality":0}]
     * Max : 0       单位米
     * Min : 0
     * Avg : 0
     * Quality : 0
     */

    public int State;
    public String Message = "";
    /**
     * Starts as an empty list rather than null.
     */
    public List<ItemsBean> Item = new ArrayList<>();

    public static class ItemsBean implements Serializable {

        /**
         * Datetime : 2017-11-12
         * TotalSleep : 0
         * DeepSleep : 0
         * LightSleep : 0
         * EyeMove : 0
         * Wake : 0
         * Quality : 0
         */

        public String Datetime;
        public int TotalSleep;
        public int DeepSleep;
        public int LightSleep;
        public int EyeMove;
        public int Wake;
        /**
         * Max, Min, Avg and Quality sit on each dated entry, not on the response itself, and start
         * at 0.
         */
        public float Max = 0;
        public float Min = 0;
        public float  Avg = 0;
        public int Quality = 0;


    }
}
