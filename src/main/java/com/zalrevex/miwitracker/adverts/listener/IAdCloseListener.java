/*
 * Callback that a splash ad manager fires once its ad flow ends.
 */
package com.zalrevex.miwitracker.adverts.listener;

public interface IAdCloseListener {

    // 广告关闭回调
    void onAdClose();

}
