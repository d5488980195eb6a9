/*
 * Same shape as RealTimeRefresh: one refresh string, and getTag returns 1.
 */
package com.welneren.tangyuan.event;

import com.xiaochao.lcrapiddeveloplibrary.event.IBus;

public class TimedRefresh implements IBus.IEvent {
    private String refresh;

    /**
     * Static, so one flag is shared by every instance across the process; it starts true.
     */
    public static boolean isRefresh = true;

    public TimedRefresh(String refresh) {
        this.refresh = refresh;
    }

    public String getRefresh() {
        return refresh;
    }

    @Override
    public int getTag() {
        return 1;
    }
}
