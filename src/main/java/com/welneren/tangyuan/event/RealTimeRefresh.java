/*
 * An IBus event carrying one refresh string, set in the constructor and read with getRefresh;
 * getTag returns 1.
 */
package com.welneren.tangyuan.event;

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
