/*
 * Carries one DeviceListModel.ItemsBean through IBus. The constructor stores the reference as
 * given, getItemsBean returns it, and getTag returns 0.
 */
package com.welneren.tangyuan.event;

import com.welneren.tangyuan.model.DeviceListModel;
import com.xiaochao.lcrapiddeveloplibrary.event.IBus;

/**
 * description: ：选择设备
 */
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
