/*
 * Response listing text messages, each with its time, body and sender number; it and its nested
 * item are Serializable, so the whole list can be passed on.
 */
package com.welneren.tangyuan.model;

import java.io.Serializable;
import java.util.List;

public class MessageListModel extends BaseModel implements Serializable {

    public int State;
    public String Message;
    public List<ItemsBean> Items;

    public static class ItemsBean implements Serializable {

        public String AddTime;
        public String SMSBody;
        public String FromPhoneNumber;
    }
}
