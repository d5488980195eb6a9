/*
 * One operation log entry, holding the operation, its type, the user, the device and the creation
 * time.
 */
package com.welneren.tangyuan.model;

public class LogListModel {

    public int Id;
    public int OperationType;
    public String Operation;
    public String CreateTime;
    public int UserId;
    public int DeviceId;
    public String IMEI;


}
