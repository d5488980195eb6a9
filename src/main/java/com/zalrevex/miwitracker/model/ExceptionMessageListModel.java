/*
 * Paged response of exception messages with a state, a total, a page number and entries holding
 * device, fence, position, address and time fields.
 */
package com.zalrevex.miwitracker.model;

import java.util.List;

public class ExceptionMessageListModel extends BaseModel {


    /**
     * Items : [{"Id":35,"ExceptionID":1,"GeoFenceID":2,"Message":"离开安全区域","DeviceName":"7号手表","DeviceDate":"2017.04.26 10:34:17","CreateDate":"2017-04-26T02:54:27.527"}]
     * Total : 1
     * Page : 1
     */

    public int State;
    public int Total;
    public int Page;
    /**
     * This list has no initializer, so it stays null until filled.
     */
    public List<ItemsBean> Items;

    public static class ItemsBean {
        /**
         * ExceptionID : 1
         * GeoFenceID : 2
         * Message : 离开安全区域
         * DeviceName : 7号手表
         * DeviceDate : 2017.04.26 10:34:17
         * CreateDate : 2017-04-26T02:54:27.527
         */

        public int DeviceID;
        /**
         * Starts false for each entry and is separate from the Deleted int below.
         */
        public boolean isDelete = false;
        public int Deleted;
        public int NotificationType;
        public int GeoFenceID;
        public String Message;
        /**
         * OLat and OLng sit beside Lat and Lng, so each entry holds two coordinate pairs.
         */
        public double OLat;
        public double OLng;
        public String CreateDate;
        public double Lat;
        public double Lng;
        public String SerialNumber;
        public String Address;
        public String Nickname;
        public String ModelName;
        /**
         * The sample DeviceDate uses dots and a space, while CreateDate uses the T form, so the
         * two need different parsing.
         */
        public String DeviceDate;
        public String Avatar;
        public String ExceptionName;
        public String DeviceName;
        public String GeoName;
        public int ExceptionID;
        public int FenceNo;
    }
}
