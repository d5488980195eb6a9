/*
 * Contract for starting a splash ad load and then displaying it.
 */
package com.zalrevex.miwitracker.adverts.listener;

public interface ISplashAdListener {
    void loadAd();

    void showAd();
}
