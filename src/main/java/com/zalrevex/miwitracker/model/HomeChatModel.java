/*
 * Chat list reply that is also a MultiItemEntity and an IModel. All four IModel checks return
 * fixed values: it never reports an auth or business error, never counts as null, and gives an
 * empty error message. Items holds messages with sender, time, text, read flag, file link and play
 * and delete flags.
 */
package com.zalrevex.miwitracker.model;

import com.xiaochao.lcrapiddeveloplibrary.entity.MultiItemEntity;
import com.xiaochao.lcrapiddeveloplibrary.net.IModel;

import java.util.List;

public class HomeChatModel extends MultiItemEntity implements IModel {


    /**
     * Items : [{"UserId":1,"DeviceId":1,"Nickname":"","Avatar":"0","Created":"2018-08-20 15:35:25","Event":1,"Content":"请求好友","IsRead":false,"Long":0}]
     * State : 1
     */
    public static final int LEFT = 0;
    /**
     * LEFT and RIGHT are the constants 0 and 1.
     */
    public static final int RIGHT = 1;

    public List<ItemsBean> Items;
    /**
     * State starts at -1 until a reply sets it.
     */
    public int State = -1;


    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return "";
    }

    @Override
    public boolean isNull() {
        return false;
    }

    /**
     * Each message also extends MultiItemEntity. Created defaults to 1900-01-01, so it is never
     * null before data arrives.
     */
    public static class ItemsBean extends MultiItemEntity {

        /**
         * UserId : 1
         * DeviceId : 1
         * Nickname :
         * Avatar : 0
         * Created : 2018-08-20 15:35:25
         * Event : 1
         * Content : 请求好友
         * IsRead : false
         * Long : 0
         * SourceType : 0
         * SerialNumber : 0
         */

        public int UserId;
        public String Nickname;
        public String Avatar;
        public String Created = "1900-01-01";
        public int Event;
        public String Content;
        public boolean IsRead;
        public int Long;
        public int SourceType;
        public String SerialNumber;
        public int FileId;
        public String FileUrl;
        public int Type = -1;//0 离线请求，1待开始，2划过去，3删除
        /**
         * isPlay, isDelete and VoiceTimeChange are not in the sample reply; they start as false,
         * false and empty.
         */
        public Boolean isPlay = false;
        public Boolean isDelete = false;
        public String VoiceTimeChange = "";
        public String IdentityID;


    }
}
