/*
 * Response with track points in Items, plus ItemsCount and the last device UTC date and location
 * id of the batch.
 */
package com.welneren.tangyuan.model;

import java.util.List;

public class HistoryListModel extends BaseModel{

    public int State;
    public List<ItemsBean> Items;
    public int ItemsCount;
    public String LastDeviceUtcDate;
    public int LastLocationId;

    /**
     * One track point. IsStop and DataType are ints, not booleans, so callers compare them against
     * raw codes.
     */
    public static class ItemsBean {

        public double Lat;
        public double Lng;
        public float Speed;
        public String Time;
        public String Icon;
        public int Battery;
        public int Course;
        public int LocationId;
        public int IsStop;
        public int DataType;

        //停留时间相关
        public int StopTime;
        public String StopTimeStr;


    }
}
