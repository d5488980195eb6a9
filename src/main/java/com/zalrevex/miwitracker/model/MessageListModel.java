/*
 * Serializable page of SMS messages with a state, a message and Items. Each item has an id, sender
 * number, body, unread count and time.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;
import java.util.List;

public class MessageListModel extends BaseModel implements Serializable {


    /**
     * Message :
     * State : 1
     * Items : [{"SMSID":26,"FromPhoneNumber":"175*****666","SMSBody":"你长的很帅","Unread":0,"AddTime":"07月25日 16:01"}]
     */
    public String Message;
    public int State;
    public List<ItemsBean> Items;


    public static class ItemsBean implements Serializable {

        /**
         * SMSID : 26
         * FromPhoneNumber : 175*****666
         * SMSBody : 你长的很帅
         * Unread : 0
         * AddTime : 07月25日 16:01
         */
        public int SMSID = 0;
        public String FromPhoneNumber;
        public String SMSBody;
        public int Unread = 0;
        public String AddTime;
        /**
         * isDelete is not in the sample reply and starts false.
         */
        public boolean isDelete = false;

    }
}
