package com.zalrevex.miwitracker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable summary of a device's latest health readings: steps, distance, energy, sleep, heart
 * rate, blood pressure, temperature, respiration and blood oxygen. It also holds the targets, a
 * time string per reading and a list of Ppg scores. The outer class and PpgBean both implement
 * Serializable, so the whole object, list included, can go through Java serialization. A nested
 * type added to the list without Serializable would make that fail at runtime.
 */
public class HealthInfoModle extends BaseModel implements Serializable {


    /**
     * Step : 2472
     * TargetStep : 10000
     * Distance : 68.89
     * TargetDistance : 10000
     * Energy : 254.31
     * TargetCalorie : 220
     * SleepAll : 28.97
     * DeepSleep : 7.43
     * LightSleep : 21.54
     * Roll : 9
     * HeartRate : 71
     * BloodMax : 106
     * BloodMin : 70
     * Temperature : 35.91
     * RespiratoryRate : 11
     * BloodOxygen : 97
     * Note :
     * State : 1
     * DeviceId : 6431
     * SerialNumber : xxxx
     * Quality : 84.11
     */

    public String Note = "";
    /**
     * State and DeviceId start at -1, while the reading fields below start at Java's default of 0.
     */
    public int State = -1;
    public int DeviceId = -1;
    public String SerialNumber = "";
    public int SportType = 0;
    public String SportTypeTime = "";
    public float SportTypeCalorie = 0;
    public float SportTypeDistance = 0;
    public int SportTypeDuration = 0;

    public int Step;
    public int TargetStep;
    public float Distance;
    public int TargetDistance;
    public float Energy;
    public int TargetCalorie;
    public float SleepAll;
    public float DeepSleep;
    public float LightSleep;
    public int Roll = 0;
    public int HeartRate;
    public int BloodMax;
    public int BloodMin;
    public float Temperature;
    public int RespiratoryRate;
    public int BloodOxygen;
    /**
     * Quality is a string, although the sample shows it as the number 84.11.
     */
    public String Quality = "";

    /**
     * Each of these time strings goes with the reading of matching name and starts empty.
     */
    public String HealthHeartTime = "";
    public String RespiratoryRateTime = "";
    public String HealthBloodTime = "";
    public String BloodOxygenTime = "";
    public String HealthTempTime = "";
    public String HealthSleepTime = "";

    //心肺分数
    public List<PpgBean> Ppg = new ArrayList<>();


    /**
     * One Ppg score entry. It must stay Serializable because the outer class holds a list of them.
     */
    public static class PpgBean implements Serializable {
        public String DataType = "";
        public int Score;
        public String Desc = "";
        public String LastTime = "";
    }
}
