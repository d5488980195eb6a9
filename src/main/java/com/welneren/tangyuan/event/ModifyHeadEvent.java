/*
 * An event with no data whose getTag always returns 0.
 */
package com.welneren.tangyuan.event;

import com.xiaochao.lcrapiddeveloplibrary.event.IBus;

/**
 * description: ：修改头像通知
 */
public class ModifyHeadEvent implements IBus.IEvent {

    @Override
    public int getTag() {
        return 0;
    }
}
