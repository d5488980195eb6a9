/*
 * Carries an integer flag through the IBus event bus to mark which kind of unread or incoming item
 * arrived. The constants name the flag values, and subscribers read the flag back with getFlag.
 */
package com.zalrevex.miwitracker.event;

import com.xiaochao.lcrapiddeveloplibrary.event.IBus;

public class MessageUnreadEvent implements IBus.IEvent {

    public static final int CHAT_UNREAD=0;
    public static final int SOS_UNREAD=1;
    public static final int NOTIFY_UNREAD=2;
    //图片对象
    public static final int PHOTO=3;
    //结束语；
    public static final int ZenriMexEnd=4;
    //短信通知；
    public static final int SMSMESSAGE=5;
    //微信来着命令发送的消息消息；
    public static final int WECHATRESPONE=99;

    public static final int COMMAND=100;


    /**
     * Holds -1 only until the constructor runs, because every instance sets its flag there.
     */
    private int flag = -1;

    public MessageUnreadEvent(int flag)
    {
        this.flag = flag;
    }

    public int getFlag()
    {
        return flag;
    }

    public void setFlag(int flag)
    {
        this.flag = flag;
    }

    @Override
    public int getTag() {
        return 0;
    }


}
