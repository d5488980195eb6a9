/*
 * Reply listing a user's tracked devices, with exception and message counts. Each item carries
 * identity, SIM and phone, two coordinate pairs, last position and communication, battery and
 * signal, activation and expiry dates, voice count, and fence and health settings.
 */
package com.zalrevex.miwitracker.model;

import java.util.List;

public class PersonTrackingModel extends BaseModel {


    /**
     * ExceptionCount : 12
     * MessageCount : 88
     * State : 1
     * Message :
     */


    public int ExceptionCount;
    public int MessageCount;
    public int State;
    public String Message;
    public List<ItemsBean> Items;


    public static class ItemsBean {

        public int Id;
        public String Icon;
        public String Name;
        public String NickName;
        public String Type;
        public int Status;
        public String Sim;
        public String MainPhone;
        /**
         * OLng and OLat are a separate pair from Longitude and Latitude, and nothing here converts
         * between them.
         */
        public double OLng;
        public double OLat;
        public double Longitude;
        public double Latitude;
        public String DeviceUtcTime;
        public int Satellite;
        public int Speed;
        public int Battery;
        public String Protocol;
        public String KSoftVersion;
        public String HomeFx;
        public String LastCommunication;
        public int Course;
        public int PositionType;
        public int Signal;
        public String Functions;
        public boolean Wear;
        public int DeviceType;
        public int Radius;
        public boolean SimChange;
        public String DeviceParams;
        public int OriginalUserId;
        public boolean IllegalSim;
        public int Model;
        public boolean NewVer;
        public String SerialNumber;
        public String ActiveDate;
        public int IsActivation;
        /**
         * VaildateDays is an int, while ActiveDate and ExpireDate are strings.
         */
        public int VaildateDays;
        public String ExpireDate;
        public String AfterSaleService;
        public int Steps;
        public int NewVoiceCount;
        public boolean QuickListen;
        public int TypeValue;
        /**
         * FenceConfig and HealthConfig have no default and stay null when a reply leaves them out.
         */
        public FenceConfigBean FenceConfig;
        public HealthConfigBean HealthConfig;
        public int Openlamp;
        public String Avatar;
        public int MarkerColor;
        public boolean IsShared;
        public boolean IsMonitor;
        public int UserGroupId;

        /**
         * AlarmType holds several codes in one string, comma-separated as in the sample 1,2.
         */
        public static class FenceConfigBean {
            /**
             * Maximum : 1000
             * IsNeedSwitch : true
             * AlarmType : 1,2
             * Period : 1
             */

            public int Maximum;
            public boolean IsNeedSwitch;
            public String AlarmType;
            public boolean Period;
        }

        /**
         * One boolean per health measure; each is false until set.
         */
        public static class HealthConfigBean {
            /**
             * HeartRate : true
             * BloodPressure : true
             * BloodSugar : false
             * Step : false
             * Sleep : false
             */

            public boolean HeartRate;
            public boolean BloodPressure;
            public boolean BloodSugar;
            public boolean Step;
            public boolean Sleep;
        }
    }
}
