/*
 * Response listing a user's devices, with message and exception counts. Each item describes one
 * device's identity, status, last position, battery and settings, plus nested fence and health
 * configs.
 */
package com.welneren.tangyuan.model;

import java.util.List;

public class PersonTrackingModel extends BaseModel {

    public int State;
    public String Message;
    public int MessageCount;
    public int ExceptionCount;
    public List<ItemsBean> Items;

    /**
     * One device. Position comes twice, as Latitude and Longitude and as OLat and OLng, and many
     * states are raw ints, so callers check codes.
     */
    public static class ItemsBean {

        public int Id;
        public String Name;
        public String ActiveDate;
        public int VaildateDays;
        public String LastCommunication;
        public int Status;
        public String SerialNumber;
        public String Sim;
        public String AfterSaleService;
        public String MainPhone;
        public String Icon;
        public String Type;
        public String Functions;
        public boolean Wear;
        public boolean IsMonitor;
        public int IsActivation;
        public int Signal;
        public double Latitude;
        public double Longitude;
        public int Course;
        public int Speed;
        public int Model;
        public String DeviceUtcTime;
        public int TypeValue;
        /**
         * This field is not initialized here, so it is null until assigned.
         */
        public FenceConfigBean FenceConfig;
        public String Protocol;
        public int Radius;
        public boolean IsShared;
        public int NewVoiceCount;
        public int PositionType;
        public int DeviceType;
        public int Battery;
        public String ExpireDate;
        public int Steps;
        public int OriginalUserId;
        public String NickName;
        public String KSoftVersion;
        public int Satellite;
        public boolean NewVer;
        public String DeviceParams;
        public String Avatar;
        /**
         * This field also starts null, so check it before reading any health flag.
         */
        public HealthConfigBean HealthConfig;
        public int UserGroupId;
        public double OLat;
        public double OLng;
        public String HomeFx;
        public boolean SimChange;
        public boolean QuickListen;
        public boolean IllegalSim;
        public int Openlamp;

        /**
         * Fence limits for the device; in the sample, AlarmType is empty, Maximum is 0 and both
         * switches are off.
         */
        public static class FenceConfigBean {
            /**
             * AlarmType :
             * Maximum : 0
             * Period : false
             * IsNeedSwitch : false
             */

            public String AlarmType;
            public int Maximum;
            public boolean Period;
            public boolean IsNeedSwitch;


        }

        /**
         * Which health features the device has, one flag each; all are false in the sample.
         */
        public static class HealthConfigBean {
            /**
             * Step : false
             * Sleep : false
             * BloodSugar : false
             * HeartRate : false
             * BloodPressure : false
             */

            public boolean Step;
            public boolean Sleep;
            public boolean BloodSugar;
            public boolean HeartRate;
            public boolean BloodPressure;

        }
    }
}
