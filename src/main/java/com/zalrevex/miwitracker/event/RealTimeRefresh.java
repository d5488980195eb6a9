/*
 * IBus event carrying one string. Its tag is 1, like TimedRefresh, while the other events here
 * return 0.
 */
package com.zalrevex.miwitracker.event;

import com.xiaochao.lcrapiddeveloplibrary.event.IBus;

public class RealTimeRefresh implements IBus.IEvent {

    private String refresh;


    public RealTimeRefresh(String refresh) {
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
