/*
 * Serializable ranges for heart rate, systolic and diastolic pressure. Each is a start and end
 * pair, for example 60 to 100 for heart rate.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

public class HeartRateSettingModel implements Serializable {

    public int HeartStart = 60;
    public int HeartEnd = 100;
    public int SystolicStart = 90;
    public int SystolicHeartEnd = 140;
    public int DiastolicStart = 60;
    public int DiastolicEnd = 90;
}
