/*
 * Response with the latest heart rate and blood values as text, plus Items holding timed readings
 * of steps, heartbeat, Diastolic, Shrink, blood sugar and temperature. Both classes supply their
 * own toString.
 */
package com.welneren.tangyuan.model;

import java.util.List;

public class HeartrateAndBloodModel extends BaseModel {

    /**
     * HeartRate : 99
     * Blood : 56/69
     * State : 0
     * Items : [{"Steps":0,"Heartbeat":95,"Diastolic":60,"Shrink":90,"LastUpdate":"2021-04-30 07:59:14","BloodSugar":880,"Temperature":36.1}]
     */

    public String HeartRate;
    /**
     * Kept as one string, such as 56/69 in the sample, so the two numbers must be split on the
     * slash before use.
     */
    public String Blood;
    public int State;
    public List<ItemsBean> Items;

    /**
     * Items prints through ItemsBean's toString, so every reading appears in full; a null list
     * prints as the text null.
     */
    @Override
    public String toString() {
        return "HeartrateAndBloodModel{" +
                "HeartRate='" + HeartRate + '\'' +
                ", Blood='" + Blood + '\'' +
                ", State=" + State +
                ", Items=" + Items +
                '}';
    }

    public static class ItemsBean {
        /**
         * Steps : 0
         * Heartbeat : 95
         * Diastolic : 60
         * Shrink : 90
         * LastUpdate : 2021-04-30 07:59:14
         * BloodSugar : 880
         * Temperature : 36.1
         */

        public int Steps;
        public int Heartbeat;
        public int Diastolic;
        public int Shrink;
        public String LastUpdate;
        public int BloodSugar;
        public float Temperature;

        @Override
        public String toString() {
            return "ItemsBean{" +
                    "Steps=" + Steps +
                    ", Heartbeat=" + Heartbeat +
                    ", Diastolic=" + Diastolic +
                    ", Shrink=" + Shrink +
                    ", LastUpdate='" + LastUpdate + '\'' +
                    ", BloodSugar=" + BloodSugar +
                    ", Temperature=" + Temperature +
                    '}';
        }
    }
}
