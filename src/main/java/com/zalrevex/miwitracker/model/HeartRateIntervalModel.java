/*
 * Serializable heart-rate interval and on/off switch, defaulting to 300 and 0.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * 心率间隔和开关
 */
public class HeartRateIntervalModel implements Serializable {

    public int TimeInterval = 300;
    public int Switch = 0;
}
