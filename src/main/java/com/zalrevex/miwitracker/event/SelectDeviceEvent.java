/*
 * Passes one device-list entry over the IBus event bus with tag 0, so a subscriber can get the
 * chosen ItemsBean through getItemsBean.
 */
package com.zalrevex.miwitracker.event;

import com.zalrevex.miwitracker.model.DeviceListModel;
import com.xiaochao.lcrapiddeveloplibrary.event.IBus;

public class SelectDeviceEvent implements IBus.IEvent {

    private DeviceListModel.ItemsBean itemsBean;

    public SelectDeviceEvent(DeviceListModel.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
    }

    public DeviceListModel.ItemsBean getItemsBean() {
        return itemsBean;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
