/*
 * One page of a device's location history. It gives the item count, the last location id and the
 * last device UTC date, with Items holding the positions.
 */
package com.zalrevex.miwitracker.model;

import java.util.List;

public class HistoryListModel extends BaseModel {


    /**
     * State : 1
     * ItemsCount : 504
     * LastLocationId : 55177
     * LastDeviceUtcDate : 2018-06-20 22:07:19
     */

    public int State;
    public int ItemsCount;
    public int LastLocationId;
    public String LastDeviceUtcDate;
    public List<ItemsBean> Items;


    /**
     * One position with coordinates, time, battery, speed, course and icon, plus stop fields
     * telling whether the point is a stay and for how long.
     */
    public static class ItemsBean {

        /**
         * LocationId : 25000
         * DataType : 16
         * Time : 2018-05-16 13:39:01
         * Battery : 100
         * Speed : 0.0
         * Course : 235
         * Icon :
         */

        public int LocationId;
        public int DataType;
        public double Lat;
        public double Lng;
        public String Time;
        public int Battery;
        public float Speed;
        public int Course;
        public String Icon;

        public int IsStop; //0,1:停留
        public int StopTime;//停留时长
        public String StopTimeStr;//停留时长文字


    }
}
