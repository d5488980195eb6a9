/*
 * Response holding a message, a state and a list of ItemsBean entries, each with a friend id and
 * name. Both toString methods print every field. Items has no initializer, so it reads null until
 * assigned.
 */
package com.welneren.tangyuan.model;

import java.util.List;

/**
 * description:  新消息返回实体类
 */

public class ANewresultModel extends BaseModel {
    public String Message;
    public int State;
    public List<ItemsBean> Items;

    @Override
    public String toString() {
        return "ANewresultModel{" +
                "Message='" + Message + '\'' +
                ", State=" + State +
                ", Items=" + Items +
                '}';
    }

    public static class ItemsBean {
        /**
         * FrientName : ***
         * FriendId : 22
         */
        public String FrientName;
        public String FriendId;

        @Override
        public String toString() {
            return "ItemsBean{" +
                    "FriendId='" + FriendId + '\'' +
                    ", FrientName='" + FrientName + '\'' +
                    '}';
        }
    }
}
