/*
 * Reply for one day's steps of a device. Day totals are strings, and the hourly breakdown is in
 * Items, each with steps, distance and Cariello values.
 */
package com.zalrevex.miwitracker.model;

import java.util.List;

public class HealthDayStepModel extends BaseModel {


    /**
     * Step : 4174
     * Cariello :
     * Items : [{"Hour":"00","Steps":0,"Distance":0.0,"Cariello":0.0}]
     */

    public int State;
    /**
     * The totals start as "0", so a reply that omits them reads as zero rather than null.
     */
    public String Step = "0";
    public String Cariello = "0";
    public String Distance = "0";
    public List<ItemsBean> Items;


    public static class ItemsBean {

        /**
         * Hour : 00
         * Steps : 0
         * Distance : 0.0
         * Cariello : 0.0
         */

        public String Hour;
        public int Steps;
        public float Distance;
        public float Cariello;


    }
}
