/*
 * Reply giving low and high limits for blood oxygen, systolic and diastolic pressure, heart rate
 * and temperature; the boxed fields stay null, not zero, until set.
 */
package com.welneren.tangyuan.model;

public class HealthStandardReturnModel extends BaseModel {


    public Integer MaxBloodOxygen;
    public Integer MaxDiastolic;
    public Integer MaxHeartRate;
    public Integer MaxSystolic;
    public Float MaxTemperature;
    public Integer MinBloodOxygen;
    public Integer MinDiastolic;
    public Integer MinHeartRate;
    public Integer MinSystolic;
    public Float MinTemperature;
    public Integer State;
    public String Message;

}
