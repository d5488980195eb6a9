/*
 * Gathers the app-wide keys, codes, resource texts and shared mutable state used across the
 * program. Most members are constants. MapType, IS_TEST_API, AlwaysShow, deviceListModel,
 * User.Token and the error, empty and weekday texts are plain static fields that any code can
 * reassign, so they act as process-wide state that starts fresh on each launch. The texts are read
 * through Utils.getApp() when the class is initialized, so the application must be reachable by
 * then, and they keep the locale in force at that moment. Nested classes group the key strings for
 * user, device, search and preference data.
 */
package com.zalrevex.miwitracker;

import com.zalrevex.miwitracker.model.DeviceListModel;
import com.xiaochao.lcrapiddeveloplibrary.utils.Utils;

/**
 * 类描述:
 * 全局常量类
 */
public class Constant
{
    /**
     * 正式环境apikey
     */
    public static final String APPKEY = "YOUR_APP_KEY";

    /**
     * APPKEY, APPID and RONG_APPKEY are compile-time String constants, so every class that reads
     * them holds a copy inlined at its own compile time; changing one means rebuilding all of its
     * readers.
     */
    public static final String APPID = "YOUR_APP_ID";
    /**
     * 融云
     */
    public static final String RONG_APPKEY = "YOUR_RONG_APP_KEY";

    /**
     * ISNEWLOGIN and the two LoginType values are boxed objects rather than compile-time
     * constants, so reading any of them initializes Constant and runs the resource reads below.
     */
    public static final Boolean ISNEWLOGIN = false;
    /**
     * 登录方式：LoginName登录方式
     */
    public static final Integer LoginType_User = 0;
    /**
     * 登录方式：设备登录方式
     */
    public static final Integer LoginType_Device = 1;
    /**
     * 当前默认地图
     */
    public static String MapType = "google";
    /**
     * SharedPref key of the API environment choice; IS_TEST_API is the choice in force
     * (net/Api picks the test server when true); IS_SHOW_SELECT_API offers the choice at login.
     */
    public static final String ISTESTAPI = "IsTestApi";
    /**
     * It starts false in each new process, so a choice kept under the ISTESTAPI key takes effect
     * only once something copies it back into this field.
     */
    public static boolean IS_TEST_API = false;
    /**
     * A compile-time constant, so code guarded by it is fixed at build time and changing it needs
     * a rebuild.
     */
    public static final boolean IS_SHOW_SELECT_API = false;

    public static Boolean AlwaysShow = false;
    /**
     * 当前的设备
     */
    public static DeviceListModel deviceListModel = new DeviceListModel();

    /**
     * These calls run in declaration order during class initialization; reading an inlined
     * constant such as State_0 does not trigger them, but touching MapType or deviceListModel
     * does.
     */
    public static String ERROR_TITLE =Utils.getApp().getString(R.string.App_Tips_NetWorkFailed);
    public static String ERROR_CONTEXT=Utils.getApp().getString(R.string.App_Tips_CheckNetWork);
    public static String ERROR_BUTTON =Utils.getApp().getString(R.string.App_ReRefres);
    /**
     * The _ADD set draws its title, body and button from the no-binding and add-device resources,
     * in the same three-part shape as the set above.
     */
    public static String ERROR_TITLE_ADD = Utils.getApp().getString(R.string.App_NoBinding);
    public static String ERROR_CONTEXT_ADD=Utils.getApp().getString(R.string.HealthVC_PlaceAdd);
    public static String ERROR_BUTTON_ADD=Utils.getApp().getString(R.string.DeviceListVC_AddDevice);

    /**
     * Both read App_NoData, so title and body show the same text unless one of them is reassigned.
     */
    public static String EMPTY_TITLE =Utils.getApp().getString(R.string.App_NoData);
    public static String EMPTY_CONTEXT=Utils.getApp().getString(R.string.App_NoData);

    /** Short week-day headers of the class timetable, Monday first. */
    public static String[] WEEK_SINGLE_TWO = {
            Utils.getApp().getString(R.string.App_tips_Monday), Utils.getApp().getString(R.string.App_tips_Thuesday),
            Utils.getApp().getString(R.string.App_tips_Wensday), Utils.getApp().getString(R.string.App_tips_Thursday),
            Utils.getApp().getString(R.string.App_tips_Friday), Utils.getApp().getString(R.string.App_tips_Saturday),
            Utils.getApp().getString(R.string.App_tips_Sunday)};


    /**
     * Each State_N holds N, so the number is in the name, and all values below are distinct; as
     * compile-time constants they are inlined wherever they are used.
     */
    public static final int State_0 = 0;
    public static final int State_1 = 1;
    public static final int State_5 = 5;
    public static final int State_6 = 6;
    public static final int State_7 = 7;
    public static final int State_10 = 10;
    public static final int State_100 = 100;
    public static final int State_1000 = 1000;
    public static final int State_1001 = 1001;
    public static final int State_1002 = 1002;
    public static final int State_1003 = 1003;//代表新任务
    public static final int State_1004 = 1004;
    public static final int State_1005= 1005;//开始倒计时
    public static final int State_1100 = 1100;//融云
    public static final int State_1101 = 1101;//融云
    public static final int State_1102 = 1102;//融云
    public static final int State_1103 = 1103;//融云
    public static final int State_1105 = 1105;//融云获取群列表
    public static final int State_1106 = 1106;
    public static final int State_1107 = 1107;//融云获取群成员成功
    public static final int State_1200 = 1200;//融云加群成功
    public static final int State_1300 = 1300;//融云离群成功
    public static final int State_1500 = 1500;//任务列表
    public static final int State_1501 = 1501;//任务列表完成：在BaseFragment
    public static final int State_1700 = 1700;//重新登录
    public static final int State_1702 = 1702;//退出登录
    public static final int State_1800 = 1800;
    public static final int State_1801 = 1801;
    public static final int State_1802 = 1802;
    public static final int State_1803 = 1803;
    public static final int State_2001 = 2001;
    public static final int State_2002 = 2002;//加群成员
    public static final int State_2200 = 2200;//筛选选择成功
    public static final int State_3700 = 3700;//开启直播弹窗
    public static final int State_3701 = 3701;
    public static final int State_3800 = 3800;//保存成功：在BaseFragment
    public static final int State_3900 = 3900;//清空数据：在BaseFragment
    public static final int State_4000 = 4000;//重新设置首页的滚动条
    public static final int State_5000 = 5000;
    public static final int State_6000 = 6000;

    /**
     * Token is the only mutable member and starts as an empty string; the rest are key names, and
     * the trailing comments give the type kept under each key.
     */
    public static class User {
        public static String Token = "";
        public static final String LoginName= "LoginName";
        public static final String Access_Token = "Access_Token";
        public static final String UserId = "UserId";//Integer
        public static final String UserEmail= "UserEmail";//String
        public static final String UserName= "UserName";//String
        public static final String UserHeadImage= "UserHeadImage";//String
        public static final String AppDownloadURL= "AppDownloadURL";//String
        public static final String DeviceCount= "DeviceCount";//Integer
        public static final String TimeZone= "TimeZone";//Integer
        public static final String LoginType= "LoginType";//Integer
        public static final String FirstLogin= "FirstLogin";//Boolean
    }
    /**
     * 设备
     */
    public static class Device {
        /**
         * Several keys differ from their field names: DeviceID is Id, DeviceHeadImage is Avatar,
         * IMEI is SerialNumber, SIM is Sim and SelectorPosition is position, so match stored or
         * received data by the string, not by the Java name.
         */
        public static final String DeviceParams= "DeviceParams";//String:所有的参数都用这个进行传递
        public static final String DeviceID= "Id";//String:当前设备ID
        public static final String Name= "Name";//String:当前设备名字
        public static final String DeviceType= "DeviceType";//String:当前设备的图标
        public static final String HomeFx= "HomeFx";//String:当前设备方向
        public static final String DeviceHeadImage = "Avatar";//String
        public static final String NickName = "NickName";//String
        /**
         * Same string as User.DeviceCount, so both constants name one key in any store they share.
         */
        public static final String DeviceCount = "DeviceCount";//Integer
        public static final String Longitude = "Longitude";//Double
        public static final String Latitude = "Latitude";//Double
        public static final String IsShared = "IsShared";//Boolean
        public static final String Status = "Status";//Integer
        public static final String IMEI = "SerialNumber";//String
        public static final String SIM = "Sim";//String
        public static final String MainPhone = "MainPhone";//String
        public static final String PositionType = "PositionType";//Integer:当前设备定位的类型：GPS为6；基站定位为7；INT为2
        public static final String IsMonitor= "IsMonitor";//Boolean
        public static final String IsNeedSwitch= "IsNeedSwitch";//Boolean
        public static final String IsNetCall = "IsNetCall";//Boolean
        public static final String TypeValue = "TypeValue";//String：当前设备详情的细分手表类别
        /**
         * Example: a value of 9 is binary 1001, so bits 1 and 4 are set, meaning the SOS and fence
         * alarms are on and the rest are off; bit n is (value >> (n - 1)) & 1.
         */
        public static final String Functions = "Functions";//Integer:    //转化为二进制后从右向左算第1位表示SOS报警，2位表示电池报警，3位表示防跌落报警，4位表示超出电子围栏报警，5位表示移动手机版功能，6位表示手机拨号功能，7位表示监听剩余30秒的音频是否可以播放，8位表示微聊功能
        public static final String Battery = "Battery";//Integer  :当前手表的电量
        public static final String DeviceListJason = "DeviceListJason";//String :设备列表短期存储，判断初始登录的数据更新
        public static final String SelectorPosition = "position";//String 设备选择的位置
        public static final String WechatType = "WechatType";//设备是否支持微聊：0：支持微聊，第四代设备还不支持微聊;short
        public static final String ThirdType= "ThirdType";//       -1连接融云服务器失败 ，0管理员，1普通成员，2没有关联账号；short
        public static final String Third_RongID= "Third_RongID";//：融云GROUPID；string
        public static final String Third_ZenrimexID= "Third_ZenrimexID";//：菊风ROOMID number(10)
    }

    /**
     * Type plus six value keys, one PhoneBill key and one Balance key for each of the three
     * numbers in the names; each key equals its field name.
     */
    public static class Search {
        public static final String Type= "Type";//String:当前类型

        public static final String Value10086PhoneBill= "Value10086PhoneBill";//String
        public static final String Value10086Balance= "Value10086Balance";//String
        public static final String Value10010PhoneBill= "Value10010PhoneBill";//String
        public static final String Value10010Balance= "Value10010Balance";//String
        public static final String Value10001PhoneBill= "Value10001PhoneBill";//String
        public static final String Value10001Balance= "Value10001Balance";//String
    }


    /**
     * Key names for stored flags and values; First_App is stored as FirstApp, unlike its field
     * name.
     */
    public static class SPString
    {
        public static final String First_App = "FirstApp";//第一次启动app
        public static final String JPUSH_REGISTRATION_ID = "JPUSH_REGISTRATION_ID";

    }
}
