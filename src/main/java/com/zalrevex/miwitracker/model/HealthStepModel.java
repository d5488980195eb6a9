/*
 * Reply for steps over a range. Totals are strings starting at "0", and the per-hour Items each
 * carry a date, hour, steps, distance and Cariello.
 */
package com.zalrevex.miwitracker.model;

import java.util.List;

public class HealthStepModel extends BaseModel {


    /**
     * Step : 4174
     * Cariello :
     * Items : [{"Hour":"00","Steps":0,"Distance":0.0,"Cariello":0.0}]
     */

    public int State;
    public String Step = "0";
    public String Cariello = "0";
    public String Distance = "0";
    public List<ItemsBean> Items;



    /**
     * Has the same shape as HealthDayStepModel.ItemsBean, with a Date field added to each entry.
     */
    public static class ItemsBean {

        /**
         * Hour : 00
         * Steps : 0
         * Distance : 0.0
         * Cariello : 0.0
         */

        public String Date;
        public String Hour;
        public int Steps;
        public float Distance;
        public float Cariello;


    }
}
