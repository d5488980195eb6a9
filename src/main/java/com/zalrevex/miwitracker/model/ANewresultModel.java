/*
 * Response holding a message, a state code and a list of friend id and name pairs, with toString
 * methods that print every field.
 */
package com.zalrevex.miwitracker.model;

import java.util.List;

public class ANewresultModel extends BaseModel {


    /**
     * Message : string
     * State : 1
     * Items : [{"FriendId":"string","FrientName":"string"}]
     */

    public String Message;
    public int State;
    public List<ItemsBean> Items;

    @Override
    public String toString() {
        // Items prints through each ItemsBean's own toString, and null fields print as null.
        return "ANewresultModel{" +
                "Message='" + Message + '\'' +
                ", State=" + State +
                ", Items=" + Items +
                '}';
    }

    public static class ItemsBean {
        /**
         * FriendId : string
         * FrientName : string
         */

        public String FriendId;
        /**
         * The spelling FrientName matches the key in the sample response above, so keep it as is.
         */
        public String FrientName;

        @Override
        public String toString() {
            return "ItemsBean{" +
                    "FriendId='" + FriendId + '\'' +
                    ", FrientName='" + FrientName + '\'' +
                    '}';
        }
    }
}
