/*
 * IBus event with one string payload and tag 1.
 */
package com.zalrevex.miwitracker.event;

import com.xiaochao.lcrapiddeveloplibrary.event.IBus;

public class TimedRefresh implements IBus.IEvent {

    private String refresh;
    /**
     * Static, so one flag is shared by every instance in the process rather than held by each
     * event.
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
