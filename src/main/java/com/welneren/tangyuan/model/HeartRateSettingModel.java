/*
 * Ranges for heart rate and for systolic and diastolic values, defaulting to 60 to 100, 90 to 140
 * and 60 to 90.
 */
package com.welneren.tangyuan.model;

import java.io.Serializable;

public class HeartRateSettingModel implements Serializable {

    public int HeartStart = 60;
    public int HeartEnd = 100;
    public int SystolicStart = 90;
    public int SystolicHeartEnd = 140;
    public int DiastolicStart = 60;
    public int DiastolicEnd = 90;


}
