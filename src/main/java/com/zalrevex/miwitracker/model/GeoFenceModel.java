/*
 * One geofence. Coordinates are strings starting at 0.0, the radius starts at 300, and DeviceId
 * stays -1 until set.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

public class GeoFenceModel implements Serializable {

    public int FenceId = 0;
    public String FenceName = "";
    public String Latitude = "0.0";//纬度
    public String Longitude = "0.0";//经度
    public int Radius = 300;
    public int FenceType = 1;
    public int AlarmType = 3;
    /**
     * A boxed Boolean, yet it starts at false, as InUse does.
     */
    public Boolean IsDeviceFence = false;
    public String Address = "";//地址 默认空
    public String StartTime = "";//开始时间
    public String EndTime = "";//结束时间
    public Boolean InUse = false;
    public int DeviceId = -1;//设备ID


}
