/*
 * Response for steps over a date range. It holds State, the range totals as strings, and Items
 * with one ItemsBean per day giving steps, distance, Cariello and the date.
 */
package com.welneren.tangyuan.model;

import java.util.List;

public class HealthStepModel extends BaseModel {

    /**
     * State : 0
     * Step : 23927
     * Distance : 15.66
     * Cariello : 242.8
     * Items : [{"Steps":8776,"Distance":7.24,"Cariello":120.43,"Date":"2021-03-30"},{"Steps":8792,"Distance":5.29,"Cariello":87.24,"Date":"2021-03-29"},{"Steps":5555,"Distance":2.48,"Cariello":35.08,"Date":"2021-03-28"},{"Steps":657,"Distance":0.62,"Cariello":10.89,"Date":"2021-03-27"},{"Steps":8,"Distance":0.02,"Cariello":0.33,"Date":"2021-03-26"},{"Steps":51,"Distance":0.04,"Cariello":0.71,"Date":"2021-03-25"},{"Steps":46,"Distance":0.03,"Cariello":0.66,"Date":"2021-03-24"},{"Steps":14,"Distance":0.02,"Cariello":0.34,"Date":"2021-03-23"},{"Steps":19,"Distance":0.02,"Cariello":0.37,"Date":"2021-03-22"},{"Steps":14,"Distance":0.01,"Cariello":0.15,"Date":"2021-03-21"},{"Steps":110,"Distance":0.1,"Cariello":1.69,"Date":"2021-03-20"},{"Steps":536,"Distance":0.49,"Cariello":7.62,"Date":"2021-03-19"},{"Steps":20,"Distance":0.02,"Cariello":0.36,"Date":"2021-03-18"},{"Steps":11,"Distance":0.01,"Cariello":0.15,"Date":"2021-03-17"},{"Steps":0,"Distance":0,"Cariello":0,"Date":"2021-03-16"},{"Steps":0,"Distance":0,"Cariello":0,"Date":"2021-03-15"},{"Steps":1145,"Distance":0.83,"Cariello":13.32,"Date":"2021-03-14"},{"Steps":3228,"Distance":3.17,"Cariello":51.25,"Date":"2021-03-13"},{"Steps":31,"Distance":0.03,"Cariello":0.54,"Date":"2021-03-12"},{"Steps":12,"Distance":0.01,"Cariello":0.21,"Date":"2021-03-11"},{"Steps":14,"Distance":0.02,"Cariello":0.24,"Date":"2021-03-10"},{"Steps":165,"Distance":0.14,"Cariello":2.26,"Date":"2021-03-09"},{"Steps":214,"Distance":0.16,"Cariello":2.43,"Date":"2021-03-08"},{"Steps":17,"Distance":0.01,"Cariello":0.17,"Date":"2021-03-07"},{"Steps":272,"Distance":0.36,"Cariello":6.01,"Date":"2021-03-06"},{"Steps":31,"Distance":0.02,"Cariello":0.41,"Date":"2021-03-05"},{"Steps":36,"Distance":0.03,"Cariello":0.55,"Date":"2021-03-04"},{"Steps":22,"Distance":0.02,"Cariello":0.37,"Date":"2021-03-03"},{"Steps":122,"Distance":0.1,"Cariello":1.87,"Date":"2021-03-02"},{"Steps":59,"Distance":0.05,"Cariello":0.83,"Date":"2021-03-01"}]
     */

    public int State;
    /**
     * Totals default to empty strings rather than null and arrive as their own fields, such as
     * 23927 in the sample; no code here sums the daily rows, so any arithmetic needs the text
     * parsed first.
     */
    public String Step="";
    public String Distance="";
    public String Cariello="";
    public List<ItemsBean> Items;


    /**
     * One day's figures. The sample has 30 of them, newest first, and Date is plain text, so any
     * sorting or date arithmetic is left to callers.
     */
    public static class ItemsBean {
        /**
         * Steps : 8776
         * Distance : 7.24
         * Cariello : 120.43
         * Date : 2021-03-30
         */

        public int Steps;
        /**
         * Held as float, so sample values such as 7.24 or 120.43 are stored only approximately,
         * and comparing them exactly can fail.
         */
        public float Distance;
        public float Cariello;
        public String Date;


    }
}
