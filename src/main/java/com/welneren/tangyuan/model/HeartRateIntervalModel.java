/*
 * Heart-rate measuring setting: TimeInterval defaults to 300 and Switch to 0, which means off.
 */
package com.welneren.tangyuan.model;

import java.io.Serializable;

public class HeartRateIntervalModel implements Serializable {

    public int TimeInterval = 300;
    public int Switch = 0;//开关 0 关  1开


}
