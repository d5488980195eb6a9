package com.zalrevex.miwitracker.model;

import java.util.List;

public class HealthSleepModel extends BaseModel {


    /**
     * State : 1
     * Message :
     * StepCount : 4942
     * SleepItems : [{"TotalSec": 33948,"DeepSleepSec": 10560,"LightSleepSec": 21360,"Wake": 2028,"Roll": 36,"StartTime": "2018-07-25 00:47:00","EndTime": "2018-07-25 10:22:00","LastUpdated": "2018-08-03 11:22:00","Imei": "xxxx"}]
     */
    public String Message = "";
    /**
     * Sleep fields are seconds. In the sample, DeepSleepSec 10560 + LightSleepSec 21360 + Wake
     * 2028 = TotalSec 33948.
     */
    public int State;
    public int StepCount;
    public List<SleepItemsBean> SleepItems;


    public static class SleepItemsBean {

        /**
         * TotalSec : 33948
         * DeepSleepSec : 10560
         * LightSleepSec : 21360
         * Wake : 2028
         * Roll : 36
         * StartTime : 2018-07-25 00:47:00
         * EndTime : 2018-07-25 10:22:00
         * LastUpdated : 2018-08-03 11:22:00
         * Imei : xxxx
         */

        public int TotalSec;
        public int DeepSleepSec;
        public int LightSleepSec;
        public int Wake;
        public int Roll;
        /**
         * StartTime and EndTime default to empty, but LastUpdated and Imei stay null until set.
         */
        public String StartTime = "";
        public String EndTime = "";
        public String LastUpdated;
        public String Imei;


    }
}
