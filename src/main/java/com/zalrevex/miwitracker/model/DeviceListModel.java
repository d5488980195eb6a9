package com.zalrevex.miwitracker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Device list reply; Items starts as an empty list.
 */
public class DeviceListModel extends BaseModel implements Serializable {


    /**
     * Message : 1 表示读取成功，可忽略, 否则都是错误提示
     * State : 1 表示读取成功
     * MessageCount : 1
     * Items :
     */

    public int State;
    public String Message = "";
    public int MessageCount;
    public int ExceptionCount;
    public List<ItemsBean> Items = new ArrayList<>();

    /**
     * One device with its state and config; many of its fields have no default and stay null or 0
     * when absent.
     */
    public static class ItemsBean implements Serializable {
        /**
         * IsMonitor : true
         * IsActivation : 1
         * QuickListen : false
         * Id : 1
         * WatchUserCount : 1
         * Type : 1
         * Name : string
         * NickName : string
         * VaildateDays : 1
         * Sim : string
         * IMSI : string
         * Icon : string
         * Avatar : string
         * NewVoiceCount : 1
         * OriginalUserId : 1
         * HomeFx : string
         * MarkerColor : 1
         * Radius : 1
         */


        public boolean IsMonitor;
        public int IsActivation;
        public boolean QuickListen;
        public int Id;
        public int WatchUserCount;
        public String Type;
        public String Name;
        public String NickName;
        public int VaildateDays;
        public String Sim;
        public String IMSI;
        public String Icon;
        public String Avatar;
        public int NewVoiceCount;
        /**
         * When this equals the current user's Id, the current owner is the original owner.
         */
        public int OriginalUserId; //原始所有人Id,如果原始所有人Id跟自己的用户Id是一样的, 当前所有者就是原始所有者.
        public String HomeFx;  //和原始所有者的关系，自己为“自己”
        public int MarkerColor;
        public int Radius;
        public String DeviceParams;   //设备支持的功能参数
        public String SerialNumber;

        public int UserGroupId;

        public double OLat;
        public double OLng;
        public String ExpireDate;
        public String DeviceUtcTime;
        public String ActiveDate;
        public String LastCommunication;
        /**
         * 1 online, 0 offline.
         */
        public int Status;           //1 在线   0 离线
        public boolean NewVer;
        public double Latitude;
        public double Longitude;

        public int Model;
        public String Protocol;
        public boolean IsShared;
        public int Satellite;
        public String Functions;
        public int Signal;
        public int Battery;

        public double Speed;//速度(km/h)
        public String AfterSaleService; //售后服务
        public String SaleServicePhone; //售后服务电话
        public String SaleServiceName; //销售人姓名
        public String SaleServiceInfo; //销售人信息
        public int Steps;            //步数
        public String MainPhone;    //主呼(SOS)号码

        public double Course;
        public int TypeValue;
        public int Openlamp;
        public FenceConfigBean FenceConfig;

        public String KSoftVersion;  //软件版本
        public boolean Wear;         //佩带状态
        /**
         * A boolean, so the 0 and 1 in the note map to false and true.
         */
        public boolean IllegalSim;   //0表示SIM卡正常；1表示不正常
        public boolean SimChange;   //SIM卡是否更换了
        public int PositionType; //定位类型,0为GPS卫星,1为WIFI,2为基站,3为RF
        /**
         * -1 means no value came back; per the note, 0 can mean unknown or fallen off.
         */
        public int WearerState = -1;         //0=未知状态 ; 1=佩戴手表中; 2/0=脱落状态
        public int WechatType;          //0 未报备微信
        public boolean IsNetCall;       // true 为60s网络通话
        public int PpgDeviceBind = 0;       // 1=有绑定ppg设备
        /**
         * A bitmask: soft + bracelet = 1 + 2 = 3. Test bits with &, not ==.
         */
        public int DeviceType = -1;          // 1=soft 2=bracelet 4=hdwatch 8=anti-lost 16=ranging-watch    设备类型 (可以做多选,对应枚举值的二进制值相加即可)
        /**
         * Defaults to 1 when the reply leaves it out.
         */
        public int VideoMode = 1;         //0=未知;  1=云链，2=splendor                                    视频采集模式
        public HealthConfigBean HealthConfig;         //健康监测模块调用接口类型配置
        /**
         * Starts empty but can be set to null by JSON, which the helpers below check for.
         */
        public List<ThirdPartyBean> ThirdVideoList = new ArrayList<>();         //第三方视频监控列表

        /**
         * True as soon as any entry has ThirdType 3; false for a null or empty list.
         */
        public boolean ryVCallSupport() {
            if (ThirdVideoList == null || ThirdVideoList.isEmpty()) {
                return false;
            }

            // Stays false, so the final return only happens when no entry matched.
            boolean supportRyVCall = false;
            for (int i = 0; i < ThirdVideoList.size(); ++i) {
                if (ThirdVideoList.get(i).ThirdType == 3) { //融云视频监护
                    return true;
                }

            }

            return supportRyVCall;
        }

        /**
         * ClientId of the first ThirdType 3 entry; null if there is no list or no match.
         */
        public String getRyClientId() {
            if (ThirdVideoList == null || ThirdVideoList.isEmpty()) {
                return null;
            }

            String RyClientId = null;
            for (int i = 0; i < ThirdVideoList.size(); ++i) {
                ThirdPartyBean candidate = ThirdVideoList.get(i);
                if (candidate.ThirdType == 3) { //融云视频监护
                    // May return "", which per the field note means not bound, not the same as
                    // null.
                    return candidate.ClientId;
                }

            }

            return RyClientId;
        }


        /**
         * ThirdType 1, 2 and 3 select the provider; -1 means unset.
         */
        public static class ThirdPartyBean implements Serializable {
            public int ThirdType = -1;    //第三方类型 1=ezviz日出交叉;2=sigcom赛格康图传;3rongyun融云视频监护
            public String ClientId = "";  //客户端Id (监护人侧使用此Id, 空字符串表示没有绑定或不存在)
            /**
             * A non-empty RoomId means a call is in progress.
             */
            public String RoomId =""; // //视频通话room ID (room ID 有值 说明在通话中)
        }

        /**
         * Flags saying which health modules this device supports.
         */
        public static class HealthConfigBean implements Serializable {
            public boolean Healthways;        // 好健康圈
            public boolean Sports;            // 运动
            public boolean HeartRate;         // 心跳
            public boolean BloodPressure;     // 血压
            public boolean Step;              // 卡路里
            public boolean Sleep;             // 睡眠
            public boolean BloodOxygen;       // 血氧
            public boolean Tired;             // 疲劳度
            public boolean Breath;            // 呼吸
            public boolean Pressure;          // 压力值
            public boolean Energy;            // 身体能量指数
            public boolean BloodSugar;        // 血糖
            public boolean Depressed;         // 抑郁   TZY  优先级 低
            /**
             * Used only for the Healthways H5 page.
             */
            public String HealthwaysUrl;   // 好健康圈   *** 优先级高 H5   设备绑定建档 返回URL
        }


        /**
         * Fence settings for the device; Maximum is the fence limit.
         */
        public static class FenceConfigBean implements Serializable {
            /**
             * IsNeedSwitch : true
             * Maximum : 1
             * Period : true
             * AlarmType : string
             */

            public boolean IsNeedSwitch;
            public int Maximum;
            public boolean Period;   //围栏是否生效
            public String AlarmType; //电脑上的伪围栏是否报警(进入、离开)
        }
    }
}
