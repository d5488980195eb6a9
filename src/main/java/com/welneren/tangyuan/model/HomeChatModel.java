/*
 * Chat list response that is both a multi-item list entry and an IModel. Its IModel checks all
 * report no error and not null, so State, starting at -1, is the only result signal it carries.
 */
package com.welneren.tangyuan.model;

import com.xiaochao.lcrapiddeveloplibrary.entity.MultiItemEntity;
import com.xiaochao.lcrapiddeveloplibrary.net.IModel;

import java.util.List;

public class HomeChatModel extends MultiItemEntity implements IModel {

    public int State = -1;
    public List<ItemsBean> Items;

    @Override
    public String getErrorMsg() {
        return "";
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    //消息布局类型
    public static final int LEFT = 0;
    public static final int RIGHT = 1;


    /**
     * One chat message, itself a multi-item entry so a list can mix layouts; Type starts at -1, so
     * an unset type differs from any real one.
     */
    public static class ItemsBean  extends MultiItemEntity {
        public String Avatar;
        public String Nickname;
        public int UserId;
        //默认日期
        public String Created = "1900-01-01";
        public String FileUrl;
        public String Content;
        public int Long;
        public String IdentityID;
        public boolean IsRead;
        public String SerialNumber;
        public int Type = -1;
        public int FileId;
        public int Event;
        public Boolean isPlay = false;
        //是否删除图标
        public Boolean isDelete = false;
        public int SourceType;
        //改变后的语音
        public String VoiceTimeChange = "";

    }
}
