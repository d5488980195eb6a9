/*
 * Daily blood pressure report response with a state, a message and one entry per date, each
 * holding a Max bean and a Min bean.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DayReportBPReturnModel extends BaseModel implements Serializable {


    /**
     * State : 1       1 表示读取成功
     * Message :       1 表示读取成功，可忽略, 否则都是错误提示
     * Item :

     */

    public int State;
    public String Message = "";
    public List<ItemsBean> Item = new ArrayList<>();

    public static class ItemsBean implements Serializable {

        /**
         * Datetime : 2018-01-01
         */

        public String Datetime;
        /**
         * Both beans are created up front, so a new entry never has a null Max or Min.
         */
        public MaxBean Max = new MaxBean();
        public MinBean Min = new MinBean();
    }

    /**
     * Despite its name, this holds both the highest and lowest Shrink values, and MinBean holds
     * the Diastolic pair.
     */
    public static class MaxBean implements Serializable {
        public float ShrinkMax;
        public float ShrinkMin;
    }
    public static class MinBean implements Serializable {
        public float DiastolicMax;
        public float DiastolicMin;

    }
}
