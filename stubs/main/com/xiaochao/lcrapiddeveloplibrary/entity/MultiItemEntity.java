// Stand-in for MultiItemEntity (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.entity;

/**
 * A row of a BaseMultiItemQuickAdapter; itemType picks the row layout.
 */
public class MultiItemEntity {
    protected int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
