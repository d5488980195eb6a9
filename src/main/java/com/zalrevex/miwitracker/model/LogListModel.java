/*
 * One log entry: entry, device and user ids, an operation type code and text, creation time and
 * IMEI.
 */
package com.zalrevex.miwitracker.model;

public class LogListModel {
	public int Id;
	public int OperationType;
	public int DeviceId;
	public int UserId ;
	public String Operation;
	public String CreateTime;
	public String IMEI;
}
