/*
 * Plain data holder of six public int fields in maximum and minimum pairs, each 0 until assigned.
 */
package com.zalrevex.miwitracker.model;

public class HealInfoModel extends BaseModel {

    /**
     * MaxBlood : 0
     * MinBlood : 0
     * MaxBloodTwo : 0
     * MinBloodTwo : 0
     * MaxHeartRate : 0
     * MinHeartRate : 0
     */

    public int MaxBlood = 0;
    public int MinBlood = 0;
    public int MaxBloodTwo = 0;
    public int MinBloodTwo = 0;
    public int MaxHeartRate = 0;
    public int MinHeartRate = 0;
}
