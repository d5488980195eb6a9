/*
 * Response for a paged list of device exception messages: State, Total and Page describe the
 * reply, and Items holds one ItemsBean per message, with its device, fence, position and time
 * details.
 */
package com.welneren.tangyuan.model;

import java.util.List;

public class ExceptionMessageListModel extends BaseModel {

    public int State;
    public int Total;
    public int Page;
    public List<ItemsBean> Items;

    public static class ItemsBean {

        public int ExceptionID;
        public String ExceptionName;
        public String Message;
        public int NotificationType;
        public int DeviceID;
        public String DeviceName;
        public String ModelName;
        public int GeoFenceID;
        public String GeoName;
        public String Address;
        public double Lat;
        public double Lng;
        public double OLat;
        public double OLng;
        public int FenceNo;
        public String CreateDate;
        public int Deleted;
        public String Nickname;
        public String Avatar;
        public String SerialNumber;
        public String DeviceDate;

        /**
         * Unlike every other field here, this one has an initializer, so each new item starts as
         * not deleted until something sets it.
         */
        public boolean isDelete = false;//是否删除


    }
}
