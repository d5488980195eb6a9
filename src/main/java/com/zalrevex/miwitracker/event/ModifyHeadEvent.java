/*
 * Empty IBus event with tag 0, so its arrival alone is the signal.
 */
package com.zalrevex.miwitracker.event;

import com.xiaochao.lcrapiddeveloplibrary.event.IBus;

public class ModifyHeadEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 0;
    }
}
