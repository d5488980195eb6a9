/*
 * Share list response holding State, Message and rows that pair a user with a device.
 */
package com.zalrevex.miwitracker.model;

import java.util.List;

public class ShareListModel extends BaseModel {

    public int State;
    public String Message;
    /**
     * Items has no initializer, so it stays null until set; check before iterating.
     */
    public List<ItemsBean> Items;

    /**
     * The IsDefault, IsSos and IsAdmin flags default to false.
     */
    public static class ItemsBean {

        public String SerialNumber;
        public String Phone;
        public String LoginName;
        public String Username;
        public String Nickname;
        public int DeviceId;
        public String DeviceName;
        public int UserId;
        public int UserGroupId;
        public boolean IsDefault;
        public String Avatar;
        public String GroupName;
        public boolean IsSos;
        public boolean IsAdmin;
        public String RelationName;
        public String RelationPhone;
    }
}
