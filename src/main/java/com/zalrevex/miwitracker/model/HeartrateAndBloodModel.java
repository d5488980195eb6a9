/*
 * Reply for health readings of one requested type. It holds a list of ItemsBean records and one
 * separate SleepItems record of the same class. Both start non-null as an empty record and an
 * empty list.
 */
package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

public class HeartrateAndBloodModel extends BaseModel {

    public int State;
    public ItemsBean SleepItems = new ItemsBean();
    public List<ItemsBean> Items = new ArrayList<>();



    /**
     * One record with fields for every kind of reading: blood pressure, blood sugar, heartbeat,
     * sleep, respiration, score, steps and temperature. Fields a reply leaves out keep their
     * defaults of 0 or empty.
     */
    public static class ItemsBean {

        /**
         * LastUpdate :
         * Start :
         * End :
         * Datetime :
         * Diastolic : 0
         * Shrink : 0
         * BloodSugar : 0
         * Heartbeat : 0
         * Quality : 0
         * TotalSleep : 0
         * DeepSleep : 0
         * LightSleep : 0
         * Wake : 0
         * EyeMove : 0
         * RespiratoryRate : 0
         * Score : 0
         * Steps : 0
         *
         *
         *
         *
         * "Wake"       :2028,
         * "Roll"       : 36,
         *"TotalSleep"  :33948,
         * "DeepSleep"  :10560,
         * "LightSleep" :21360,
         * "LastUpdate" : "2018-08-03 11:22:00",
         * "Start"      : "2018-08-02 23:22:00",
         *"End"        : "2018-08-03 10:22:00",
         * "Datetime"   : "2018-08-03 20:23:03"
         */

        public String LastUpdate = "";
        /**
         * Start and End have no default and stay null if unset, unlike LastUpdate and Datetime,
         * which start empty.
         */
        public String Start;
        public String End;
        public String Datetime = "";
        public int Diastolic;
        public int Shrink;
        public int BloodSugar;
        public int Heartbeat;
        public int Quality = 0;
        /**
         * In the sample above, TotalSleep 33948 equals DeepSleep 10560 plus LightSleep 21360 plus
         * Wake 2028.
         */
        public int TotalSleep;
        public int DeepSleep;
        public int LightSleep;
        public int Wake;
        public int EyeMove;
        public int RespiratoryRate;
        public int Score;
        public int Steps;
        public float Temperature;




    }


}
