/*
 * Response for one day's activity broken down by hour. State and the day totals for steps,
 * distance and Cariello sit at the top, and Items holds one ItemsBean per hour.
 */
package com.welneren.tangyuan.model;

import java.util.List;

public class HealthDayStepModel extends BaseModel {

    /**
     * State : 0
     * Step : 0
     * Distance : 0
     * Cariello : 0
     * Items : [{"Hour":"12:00 am","Steps":0,"Distance":0,"Cariello":0},{"Hour":"1:00 am","Steps":0,"Distance":0,"Cariello":0},{"Hour":"2:00 am","Steps":0,"Distance":0,"Cariello":0},{"Hour":"3:00 am","Steps":0,"Distance":0,"Cariello":0},{"Hour":"4:00 am","Steps":0,"Distance":0,"Cariello":0},{"Hour":"5:00 am","Steps":0,"Distance":0,"Cariello":0},{"Hour":"6:00 am","Steps":0,"Distance":0,"Cariello":0},{"Hour":"7:00 am","Steps":398,"Distance":291,"Cariello":0.011276},{"Hour":"8:00 am","Steps":934,"Distance":518,"Cariello":1.5536},{"Hour":"9:00 am","Steps":1402,"Distance":525,"Cariello":2.86},{"Hour":"10:00 am","Steps":0,"Distance":0,"Cariello":0},{"Hour":"11:00 am","Steps":0,"Distance":0,"Cariello":0},{"Hour":"12:00 pm","Steps":0,"Distance":0,"Cariello":0},{"Hour":"1:00 pm","Steps":1178,"Distance":638,"Cariello":3.25548},{"Hour":"2:00 pm","Steps":1151,"Distance":542,"Cariello":2.19764},{"Hour":"3:00 pm","Steps":464,"Distance":235,"Cariello":0.86218},{"Hour":"4:00 pm","Steps":36,"Distance":15,"Cariello":0.054},{"Hour":"5:00 pm","Steps":0,"Distance":0,"Cariello":0},{"Hour":"6:00 pm","Steps":0,"Distance":0,"Cariello":0},{"Hour":"7:00 pm","Steps":0,"Distance":0,"Cariello":0},{"Hour":"8:00 pm","Steps":0,"Distance":0,"Cariello":0},{"Hour":"9:00 pm","Steps":0,"Distance":0,"Cariello":0},{"Hour":"10:00 pm","Steps":0,"Distance":0,"Cariello":0},{"Hour":"11:00 pm","Steps":0,"Distance":0,"Cariello":0}]
     */

    public int State;
    /**
     * Day totals arrive as strings and default to empty rather than null, so they can be shown
     * without a null check but must be parsed before any arithmetic; nothing here derives them
     * from Items.
     */
    public String Step = "";
    public String Distance = "";
    public String Cariello = "";
    public List<ItemsBean> Items;


    /**
     * One hour's reading. In the sample, Hour runs from 12:00 am to 11:00 pm across 24 entries, so
     * it is a label, not an hour index.
     */
    public static class ItemsBean {
        /**
         * Hour : 12:00 am
         * Steps : 0
         * Distance : 0.0
         * Cariello : 0.0
         */

        public String Hour;
        public int Steps;
        /**
         * These are floats, so a whole value such as 291 in the sample is held as 291.0, and a
         * Cariello such as 2.86 keeps its decimals.
         */
        public float Distance;
        public float Cariello;


    }
}
