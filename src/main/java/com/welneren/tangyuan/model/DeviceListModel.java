/*
 * Device list response with counts of exceptions and messages, a state, and Items. Each ItemsBean
 * describes one device, with position, battery, signal, subscription and agent details. ItemsBean
 * nests HealthConfigBean for health switches, FenceConfigBean for fence limits and a list of
 * ThirdPartyBean entries for video calling. Its two helper methods scan that list for entries of
 * type 3. Every class here is Serializable, so an ItemsBean and all it holds pass through Java
 * serialization as one object graph.
 */
package com.welneren.tangyuan.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description: ：设备列表实体类
 */
public class DeviceListModel extends BaseModel implements Serializable {

    public String Message="";
    public int ExceptionCount;
    public int MessageCount;
    public int State;
    /**
     * A new instance starts with an empty list, so asking its size before it is filled returns 0
     * rather than throwing.
     */
    public List<ItemsBean> Items = new ArrayList<>();

    /**
     * Any field type added here must also be Serializable, or Java serialization of an ItemsBean
     * throws NotSerializableException; the nested bean classes below implement it for this reason.
     */
    public static class ItemsBean implements Serializable{

        /**
         * Id : 资源ID
         * SerialNumber : 串号
         * Name : 名字
         * NickName : 昵称
         * Avatar : 头像路径
         * Icon : 头像文件
         * Sim : 手机号码
         * Status : 【1：在线，0：离线】
         * Battery : 【0-100：电量，情况小于10]
         * Signal : 1:表示信号弱 2:表示信号中 3:表示信号强
         * Satellite : 卫星颗数
         * Longitude : 百度经度
         * Latitude : 百度纬度
         * OLng : 原生经度
         * OLat : 原生纬度
         * Course : 方向角度
         * Speed : 时速
         * PositionType : 定位类型
         * Protocol : 设置智能锁帐号用的（加密过的设备ID）
         * Model : 型号
         * MainPhone : 联系人1
         * DeviceUtcTime : 设备时间
         * MarkerColor : 颜色
         * Openlamp : 关灯开灯 (1打开 0 关闭)
         * DeviceParams : 设备参数（JSON格式) 电话本个数
         * HomeFx : 以中心点的方向  (中心点经纬度)
         * NewVoiceCount: 新语音
         * HealthConfig:健康参数开关
         */

        public int Id;
        public String SerialNumber;
        public String Name;
        public String NickName;
        public String Avatar;
        public String Icon;
        public String Sim;
        public int Status;
        public int Battery;
        public int Signal;
        public int Satellite;
        public double Longitude;
        public double Latitude;
        public double OLng;
        public double OLat;
        public double Course;
        public double Speed;
        public String LastCommunication;
        public int PositionType;
        public String Protocol;
        public int Model;
        public int Radius;
        public String MainPhone;
        public String DeviceUtcTime;
        public int MarkerColor;
        public int Openlamp;
        public String DeviceParams;
        public String HomeFx;
        public boolean Wear;
        public String IMSI;
        public int Steps;
        public int TypeValue;
        public String Type;
        public int DeviceType; //设备类型
        public String Functions; // 功能代码

        /**
         * 激活日期
         */
        public String ActiveDate;
        /**
         * 有效期
         */
        public int VaildateDays;
        /**
         * 到期日
         */
        public String ExpireDate;
        /**
         * 是否激活设备，0未激活，1已激活
         */
        public int IsActivation;
        /**
         * 用户GroupID
         */
        public int UserGroupId;
        public boolean IsMonitor;
        /**
         * 是否微信登录，0：否 1：是
         */
        public int WechatType;
        /**
         * 代理商信息
         */
        public String SaleServiceName, SaleServicePhone, SaleServiceInfo, AfterSaleService;

        public boolean IsShared; //是否被分享
        public int OriginalUserId; //原始管理员
        public int WatchUserCount; //管理者的数量
        public boolean IllegalSim;//是否非法在外

        public boolean SimChange;//更换手机卡

        public boolean IsNetCall; //是否是有网络电话

        public boolean QuickListen; //是否有极速聆听，true有，false代表没有

        public boolean NewVer;
        //第三方视频通话集合
        public List<ThirdPartyBean> ThirdVideoList;

        //健康首页参数开关
        public HealthConfigBean HealthConfig;

        /**
         * 健康参数开关
         */
        public static class HealthConfigBean implements Serializable{
            public boolean Step; //计步：0：不开启，1：开启
            public boolean Sleep; //睡眠：0：不开启，1：开启
            public boolean HeartRate; //心率：0：不开启，1：开启
            public boolean BloodPressure; //血压：0：不开启，1：开启
            public boolean BloodSugar;//血糖：0：不开启，1：开启
            public boolean BloodOxygen;//血氧：0：不开启，1：开启

            /**
             * Prints all six switches in declaration order.
             */
            @Override
            public String toString() {
                return "HealthConfigBean{" +
                        "Step=" + Step +
                        ", Sleep=" + Sleep +
                        ", HeartRate=" + HeartRate +
                        ", BloodPressure=" + BloodPressure +
                        ", BloodSugar=" + BloodSugar +
                        ", BloodOxygen=" + BloodOxygen +
                        '}';
            }
        }

        //围栏功能参数

        public FenceConfigBean FenceConfig;

        /**
         * Fence settings; Maximum, Period and IsNeedSwitch start at 0 and false until set.
         */
        public static class FenceConfigBean implements Serializable{
            public int Maximum;
            public boolean Period;
            public boolean IsNeedSwitch;
            //围栏报警类型 : StayAndOutInside白天进出 WatchForOut只监控出，NightStay 晚上停留
            public String AlarmType;
        }

        //第三方通讯功能
        public static class ThirdPartyBean implements Serializable {
            //类型，3:融云
            public int ThirdType = -1;
            /**
             * ThirdType starts at -1, so a bean left unset never matches type 3 in the lookups
             * below; ClientId starts empty.
             */
            public String ClientId = "";
        }

        /**
         * 是否支持融云
         */
        public boolean ryVCallSupport(){
            // A null or empty list returns false without looping; otherwise the scan stops at the
            // first entry with ThirdType 3, so for types [1, 3] it returns true at index 1.
            if (ThirdVideoList != null && !ThirdVideoList.isEmpty()){
                for (int i = 0; i < ThirdVideoList.size(); i++){
                    if (ThirdVideoList.get(i).ThirdType == 3){
                        return true;
                    }
                }

            }
            return false;
        }

        /**
         * 获取融云客户端ID
         */
        public String getRyClientId(){
            // Same scan as ryVCallSupport, but it returns the ClientId of the first type-3 entry;
            // with two such entries only the first one's id comes back. Null means no match, while
            // "" can come from a matching entry whose ClientId was never set.
            if (ThirdVideoList != null && !ThirdVideoList.isEmpty()){
                for (int i = 0; i < ThirdVideoList.size(); i++){
                    ThirdPartyBean bean = ThirdVideoList.get(i);
                    if (bean.ThirdType == 3){
                        return bean.ClientId;
                    }
                }

            }
            return null;
        }
    }
}
