/*
 * Snapshot of one device's latest health readings: steps, distance, energy, heart rate, blood
 * pressure, temperature, sleep and blood oxygen, each kind with its own time string. The class is
 * Serializable, so it can be passed whole, and toString lists every field.
 */
package com.welneren.tangyuan.model;

import java.io.Serializable;

public class HealthInfoModle extends BaseModel implements Serializable {

    /**
     * DeviceId and State start at -1 while the readings start at 0, so a -1 in either shows that
     * field was never set.
     */
    public int DeviceId = -1;
    public String SerialNumber = "";
    public int Step;
    public float Distance;
    public float Energy;
    public int HeartRate;
    public String LastUpdateTime = "";
    public String HealthBloodTime = "";
    public String HealthHeartTime = "";
    public String HealthTempTime = "";
    public float Temperature;
    public int BloodMax;
    public int BloodMin;
    public float SleepAll;
    public float DeepSleep;
    public float LightSleep;
    public String Note = "";
    public int State = -1;
    public int BloodOxygen;
    /**
     * Unlike the other time strings, this one has no empty-string default, so it stays null until
     * set and toString prints it as null.
     */
    public String BloodOxygenTime;//血氧 监测时间

    @Override
    public String toString() {
        return "HealthInfoModle{" +
                "DeviceId=" + DeviceId +
                ", SerialNumber='" + SerialNumber + '\'' +
                ", Step=" + Step +
                ", Distance=" + Distance +
                ", Energy=" + Energy +
                ", HeartRate=" + HeartRate +
                ", LastUpdateTime='" + LastUpdateTime + '\'' +
                ", HealthBloodTime='" + HealthBloodTime + '\'' +
                ", HealthHeartTime='" + HealthHeartTime + '\'' +
                ", HealthTempTime='" + HealthTempTime + '\'' +
                ", Temperature=" + Temperature +
                ", BloodMax=" + BloodMax +
                ", BloodMin=" + BloodMin +
                ", SleepAll=" + SleepAll +
                ", DeepSleep=" + DeepSleep +
                ", LightSleep=" + LightSleep +
                ", Note='" + Note + '\'' +
                ", State=" + State +
                ", BloodOxygen=" + BloodOxygen +
                ", BloodOxygenTime='" + BloodOxygenTime + '\'' +
                '}';
    }
}
