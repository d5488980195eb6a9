package com.zalrevex.miwitracker.model;

/**
 * 获取平台设定的最大最小值
 */
public class HealthStandardReturnModel extends BaseModel {
	//心率最大值
	public Integer MaxHeartRate;
	//血压收缩最大值
	public Integer MaxSystolic;
	//血压收缩最小值
	public Integer MinSystolic;
	//血压舒张最大值
	public Integer MaxDiastolic;
	//血压舒张最小值
	public Integer MinDiastolic;
	//心率最小值
	public Integer MinHeartRate;
	//血氧最大值
	public Integer MaxBloodOxygen;
	//血氧最小值
	public Integer MinBloodOxygen;
	//体温最大值
	public Float MaxTemperature;
	//体温最小值
	public Float MinTemperature;
	//返回编号 0.失败1.成功
	public Integer State;
	//消息
	public String Message;

}
