/*
 * Response listing sleep sessions. Each session has start and end text, seconds spent in total,
 * deep and light sleep, and Wake and Roll values.
 */
package com.welneren.tangyuan.model;

import java.util.List;

public class HealthSleepModel extends BaseModel {

    public String Message="";
    public int StepCount;
    public int State;
    public List<SleepItemsBean> SleepItems;

    public static class SleepItemsBean {

        public String StartTime ="";
        public String EndTime="";
        public int TotalSec;
        public int DeepSleepSec;
        public int LightSleepSec;
        public int Wake;
        public int Roll;
        public String Imei;
        public String LastUpdated;
    }
}
