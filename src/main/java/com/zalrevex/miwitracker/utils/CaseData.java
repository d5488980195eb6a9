/*
 * Turns raw device values and command code strings into things the UI can show: localized text
 * from Context.getString and drawable ids from R.mipmap. The class keeps no state, so each method
 * stands alone. Each one walks a switch or an if/else chain and returns the first match, or a
 * fallback when nothing matches. Numeric readings (battery, signal, satellites) are sorted into
 * icon levels by range. Command codes are matched as exact strings, and alarm, repeat and weekday
 * codes become label text. The Integer and String parameters are dereferenced, so a null argument
 * throws NullPointerException.
 */
package com.zalrevex.miwitracker.utils;

import android.content.Context;

import com.zalrevex.miwitracker.R;

/**
 * With no fields or constructor logic, one instance can be shared by any number of callers. The
 * methods are instance methods, so a caller needs an object even though nothing is stored on it.
 */
public class CaseData {

    //根据定位类型编码返回相应的字符（GPS、位置、LBS）
    public String returnLocationType(Context context,int type) {
        // Starting from the empty string means codes 2 and 6, whose cases assign nothing, return
        // "" rather than a label.
        String str = "";
        switch (type) {
            // Code 0 and the default branch both give LocationVC_NO, so an unknown code such as 4
            // or -1 looks the same as an explicit 0.
            case 0:
                str = context.getString(R.string.LocationVC_NO);
                break;
            case 1:
                str = context.getString(R.string.LocationVC_GPS);
                break;
            // Case 2 only breaks, so the caller gets the initial empty string.
            case 2:
                break;
            case 3://wifi
                str = context.getString(R.string.LocationVC_WIFI);
                break;
            // Code 5 reads the same LocationVC_WIFI resource as code 3, so both codes display the
            // same label.
            case 5://lbs
                str = context.getString(R.string.LocationVC_WIFI);
                break;
            // Code 6 falls through to return "", just like code 2.
            case 6:// 定位失败
                break;
            default:
                str = context.getString(R.string.LocationVC_NO);
                break;
        }
        return str;
    }

    //首页电量图标
    public int returnBattryIconID_Home(Integer value) {
        // The preset covers every value the chain does not match, such as 150 or -5; those show
        // the empty icon, the same as 0.
        int ret = R.mipmap.electricity0;
        // Auto-unboxing the Integer here throws NullPointerException when value is null.
        if (value == 0) {
            ret = R.mipmap.electricity0;
        } else if (value > 0 && value <= 20) {
            ret = R.mipmap.electricity1;
        } else if (value > 20 && value <= 40) {
            ret = R.mipmap.electricity2;
        } else if (value > 40 && value <= 60) {
            // Buckets are 20 wide with the upper bound included: 45 fails >20&&<=40, then passes
            // >40&&<=60 and gets electricity3, while exactly 60 still gets electricity3 and 61
            // moves to electricity4.
            ret = R.mipmap.electricity3;
        } else if (value > 60 && value <= 80) {
            ret = R.mipmap.electricity4;
        } else if (value > 80 && value <= 100) {
            ret = R.mipmap.electricity5;
        }
        return ret;
    }

    //命令图标
    public int returnCommandIconID(String type) {
        // Codes are compared as exact strings, so leading zeros matter: "1" does not match "0001",
        // and widths vary, from "102" to "427123". The chain returns at the first branch that
        // matches, so a code placed in two branches would always get the earlier icon. A null type
        // throws NullPointerException on this first equals call.
        if (type.equals("0001")||type.equals("9609") || type.equals("6001")){
            //sos/sos号码/sos短信
            return R.mipmap.command_sos;
        } else if (type.equals("0003")||type.equals("1012")){
            //上传间隔
            return R.mipmap.command_upload_interval;
        } else if (type.equals("0305")||type.equals("9701")){
            //终端位置、终端定位
            return R.mipmap.command_location;
        } else if (type.equals("0009") ){
            //白名单
            return R.mipmap.command_number;
        } else if (type.equals("0011")||type.equals("0010")){
            //重启
            return R.mipmap.command_restart;
        } else if (type.equals("0031")){
            //拍照
            return R.mipmap.command_takephoto;
        } else if (type.equals("0039")){
            // "0039" has no label of its own but shares the location icon with "0305", "9701" and
            // "0120".
            return R.mipmap.command_location;
        } else if (type.equals("0048")||type.equals("2812")){
            //关机
            return R.mipmap.command_shutdown;
        } else if (type.equals("0052")  ){
            //低电量报警
            return R.mipmap.command_low_battery;
        } else if (type.equals("0056") ){
            //防拆
            return R.mipmap.command_alarm;
        } else if (type.equals("0072") ){
            //远程监听
            return R.mipmap.command_voice;
        } else if (type.equals("0079") ){
            //计步设置
            return R.mipmap.command_step;
        } else if (type.equals("0081")||type.equals("0142")||type.equals("9016")||type.equals("9107") ){
            //设置SOS号码
            return R.mipmap.command_phone_book;
        } else if (type.equals("0084")||type.equals("9102")||type.equals("9105") ){
            //查询分钟数 流量查询
            return R.mipmap.command_dial_number;
        } else if (type.equals("0087")){
            //充电器接入报警
            return R.mipmap.command_alarm;
        } else if (type.equals("0116")||type.equals("9017") || type.equals("0057") || type.equals("0302") ){
            //闹钟
            return R.mipmap.command_alarm_clock;
        } else if (type.equals("0117")||type.equals("1107") || type.equals("9106") || type.equals("9706") ){
            //课程表   上课时间
            return R.mipmap.command_class_time;
        } else if (type.equals("0120") ){
            //findapts
            return R.mipmap.command_location;
        } else if (type.equals("0124")){
            //语言设置
            return R.mipmap.command_language;
        } else if (type.equals("0125")){
            //发送APP ID
            return R.mipmap.command_reward_safflower;
        } else if (type.equals("0133")||type.equals("1106") || type.equals("1315")  || type.equals("0304") ){
            //联系人
            return R.mipmap.command_phone_book;
        } else if (type.equals("0146") ){
            //定时开关机  要换图标
            return R.mipmap.command_alarm_clock;
        } else if (type.equals("1116") ){
            //景别模式  要换图标
            return R.mipmap.command_scenery_mode;
        } else if (type.equals("1319")||type.equals("9108") ){
            //亲情号码
            return R.mipmap.command_family_number;
        } else if (type.equals("1508")){
            //计步信息
            return R.mipmap.command_step;
        } else if (type.equals("1516")||type.equals("9723") ){
            //短信
            return R.mipmap.command_message;
        } else if (type.equals("4018") ){
            //wifi 要换图标
            return R.mipmap.command_wifi;
        } else if (type.equals("9012") ){
            //血氧自动测量
            return R.mipmap.command_heart_rate_new;
        } else if (
                type.equals("2815") ||type.equals("9115")
                ){
            //心率自动测量
            return R.mipmap.command_heart_rate;
        } else if (
                type.equals("9116") ||
                        type.equals("9202")
                ){
            //体征
            return R.mipmap.command_bp_spo2h;
        } else if (
                type.equals("9013") ){
            //血压自动测量
            return R.mipmap.command_blood_pressure;
        } else if (
                type.equals("9015") || type.equals("0078") || type.equals("9110") ){
            //追踪模式 要换图标
            return R.mipmap.command_tracking_mode;
        } else if (type.equals("9018") ){
            //取电话
            return R.mipmap.command_find_device;
        } else if (type.equals("9019") ){
            //手表睡眠
            return R.mipmap.command_sleep;
        } else if (type.equals("9027")){
            //类似白名单
            return R.mipmap.command_number;
        } else if (type.equals("9101")){
            //APN
            return R.mipmap.command_apn;
        } else if (type.equals("102") ){
            //关闭微信
            return R.mipmap.command_wechat;
        } else if (type.equals("107")){
            // "107" is one of the three-digit codes, so it never matches a four-digit code like
            // "0107".
            return R.mipmap.command_photo_album;

        } else if (type.equals("114")){
            // "114" gets the video-call icon alone, while "115" is grouped with "9109" under the
            // voice-call icon.
            return R.mipmap.command_video_calls;
        } else if (type.equals("115")  || type.equals("9109")){
            //语音分机号码;视频号码;车载耳机分机号码;
            return R.mipmap.command_voice_calls;
        } else if (type.equals("9036")){
            //视频监护  要换图标
            return R.mipmap.command_video_guardianship;
        } else if (type.equals("0314")|| type.equals("9999") ){
            //健康监测设置
            return R.mipmap.command_health_set;
        } else if (type.equals("9111") || type.equals("9112") ){
            //温度自动测量
            return R.mipmap.command_temperature;
        } else if (type.equals("9113") ){
            //体温
            return R.mipmap.command_temperature_new;
        } else if (type.equals("9114") ){
            //血压血氧
            return R.mipmap.command_sleep;
        } else if (type.equals("2755") ){
            //定是计步
            return R.mipmap.command_step_period;
        } else if (type.equals("0085") ){
            //话费查看
            return R.mipmap.command_phone_bill;
        } else if (type.equals("9300") ){
            //升级设置
            return R.mipmap.command_upgrade_setting;
        } else if (type.equals("9301") ){
            //升级
            return R.mipmap.command_upgrade;
        } else if (type.equals("2807") ){
            //陌生人来电
            return R.mipmap.command_stranger;
        } else if (type.equals("9203") ){
            //跌到提醒
            return R.mipmap.command_fall;
        } else if (type.equals("2006") ){
            //自动接听
            return R.mipmap.command_auto_answer;
        } else if (type.equals("9601")||type.equals("9601")){
            return R.mipmap.command_whitelist_switch;
        } else if (type.equals("9503")){
            //翻盖开关机
            return R.mipmap.command_auto_switch_machine;
        } else if (type.equals("9513")  ){
            //课表设置
            return R.mipmap.command_class_schedule;
        } else if (type.equals("9500")){
            //wifi 拨号
            return R.mipmap.command_dialpad;
        } else if (type.equals("9602") ){
            //服药提醒
            return R.mipmap.command_medicine_reminder;
        } else if (type.equals("9603")){
            //睡眠提醒
            return R.mipmap.command_sleep_reminder;
        } else if (type.equals("9604") ){
            //起床提醒
            return R.mipmap.command_wakeup_reminder;
        } else if (type.equals("9605")){
            //喝水提醒
            return R.mipmap.command_drinkwater_reminder;
        } else if (type.equals("9611")){
            //赤党提醒
            return R.mipmap.command_sedentary_reminder;
        } else if (type.equals("9616") ){
            //到家提醒
            return R.mipmap.command_gohome_reminder;
        } else if (type.equals("9617") ){
            //定时提醒
            return R.mipmap.command_task_reminder;
        } else if (type.equals("9618") ){
            //休息提醒
            return R.mipmap.command_rest_reminder;
        } else if (type.equals("0308") ){
            //立即录音
            return R.mipmap.command_record_now;

        }  else if (type.equals("4230")){
            //家庭号码
            return R.mipmap.command_family_number1;
        }else if (type.equals("4231")){
            //Heart-rateTest
            return R.mipmap.command_heart_switch;

        }else if (type.equals("4232")){
            //BloodPressureTest
            return R.mipmap.command_bp_switch;

        }else if (type.equals("4233")){
            //Health test
           //blood oxygen test
            return R.mipmap.command_ox_switch;

        }else if (type.equals("4235")){
            //Sleep test
            return R.mipmap.command_sleep_switch;

        }else if (type.equals("4236") || type.equals("4243") ){
            //Step test
            return R.mipmap.command_step_switch;

        }else if (type.equals("9510")){
            //Test blood pressure
            return R.mipmap.command_test_bp;

        }else if (type.equals("9511")){
            //测试血氧
            return R.mipmap.command_test_ox;

        }else if (type.equals("4237")){
            // 实时计步 计步统计上传间隔步数。

            return R.mipmap.command_interval_step;
        }else if (type.equals("4238")){
            //心率
            //SportsDataUploadInterval

            return R.mipmap.command_interval_hr;

        }else if (type.equals("4239")){
            //BlooDPressure

            return R.mipmap.command_interval_bp;

        }else if (type.equals("4240")){
            //SPO2H
            return R.mipmap.command_interval_ox;

        }else if (type.equals("4242")){
            //SleepReportUplevel

            return R.mipmap.command_sleep_time;

        }else if (type.equals("4252")){
            //uploadIntervalTime

            return R.mipmap.command_check_interval;

        }else if (type.equals("4253")){
            //UploadDoubleStepTime 双倍计步时间
            return R.mipmap.command_health_check;

        }else if (type.equals("9321")){
            //Health report
            return R.mipmap.command_health_report;

        }else if (type.equals("9322")){
            //H5界面
            return R.mipmap.command_h5;

        }else if (type.equals("9711")|| type.equals("9703")){
            //离线信息
            return R.mipmap.command_message_new;
        }else if (type.equals("9716")){
            //降水报警

            return  R.mipmap.command_fall_water;
        }else if (type.equals("4249")|| type.equals("9722")){
            //跌到灵敏度

            return  R.mipmap.command_fall_sensitivity;
        }else if (type.equals("4260")){
            //测试功能开启
            return  R.mipmap.command_4260;

        }else if (type.equals("4261")){
            //长时间监测间隔

            return  R.mipmap.command_4261;

        }else if (type.equals("4262")){
            //实时计步去除零位统计时间


            return  R.mipmap.command_4262;

        }else if (type.equals("4263")){
            //上传百分比db1

            return  R.mipmap.command_4263;

        }else if (type.equals("4264")){
            //上传百分比db2

            return  R.mipmap.command_4264;

        }else if (type.equals("4265")){
            //上传百分比db3

            return  R.mipmap.command_4265;
        }else if (type.equals("4266")){
            //上传百分比dc6

            return  R.mipmap.command_4266;

        }else if (type.equals("4267")){
            //Septopnea所处时间 单位分

            return  R.mipmap.command_4267;

        }else if (type.equals("4268")){
            //Lie days
            return  R.mipmap.command_4268;

        }else if (type.equals("4270")){
            //某天未活动时间百分比
            return  R.mipmap.command_4270;

        }else if (type.equals("4271")){
            //最后一次活动时间小于多少算一次跌倒
            return  R.mipmap.command_4271;

        }else if (type.equals("4272")){
            //夜间活动幅度时间 单位秒
            return  R.mipmap.command_4272;

        }else if (type.equals("4273")){
            //DegEND心率监测结束
            return  R.mipmap.command_4273;

        }else if (type.equals("427123")){
//            血压监测开关
            return  R.mipmap.command_427123;

        }else if (type.equals("9014")){
//            体质监测设置
            return  R.mipmap.command_9014;

        }else if (type.equals("9725") || type.equals("4278")||type.equals("9278") ){
//             体质监测间隔
            return  R.mipmap.command_9725;

        }else if (type.equals("9726")){
//            降水过滤时间
            return  R.mipmap.command_9726;

        }else if (type.equals("9727")){
//           姿态切换过滤时间
            return  R.mipmap.command_9727;

        }else if (type.equals("9514") || type.equals("9515") ){
//            APP 管理
            return  R.mipmap.command_app_manage;

        }else if (type.equals("4290")){
//            GPS开关
            return  R.mipmap.command_gps_switch;

        }else if (type.equals("1802")){
//            SOS铃声
            return  R.mipmap.command_sos_alarm_switch;

        }else{
            // Any code not listed above falls through to the generic icon, including the empty
            // string and codes with extra spaces, so callers always get a valid drawable id.
            return  R.mipmap.command_default;
        }
    }


    /**
     * This variant uses ten buckets of 10 and puts 0 in the first bucket with 1–10, unlike the
     * home-screen method, where 0 gets its own icon. For example, 55 fails every check up to
     * >50&&<=60 and returns main_electricity_6.
     */
    public int returnBattryIconID(Integer value) {
        // -1 is not a resource id. It comes back only for values outside 0–100, so callers have to
        // check for it before using the result as a drawable.
        int ret = -1;
        if (value >= 0 && value <= 10) {
            return R.mipmap.main_electricity_1;
        } else if (value > 10 && value <= 20) {
            return R.mipmap.main_electricity_2;
        } else if (value > 20 && value <= 30) {
            return R.mipmap.main_electricity_3;
        } else if (value > 30 && value <= 40) {
            return R.mipmap.main_electricity_4;
        } else if (value > 40 && value <= 50) {
            return R.mipmap.main_electricity_5;
        } else if (value > 50 && value <= 60) {
            return R.mipmap.main_electricity_6;
        } else if (value > 60 && value <= 70) {
            return R.mipmap.main_electricity_7;
        } else if (value > 70 && value <= 80) {
            return R.mipmap.main_electricity_8;
        } else if (value > 80 && value <= 90) {
            return R.mipmap.main_electricity_9;
        } else if (value > 90 && value <= 100) {
            return R.mipmap.main_electricity_10;
        }
        return ret;
    }

    public int returnSinalIconID(Integer value) {
        // The preset makes out-of-range input such as -3 or 120 show the zero-signal icon.
        int ret = R.mipmap.main_signal_0;
        if (value == 0) {
            // 0 is tested on its own because the next bucket begins strictly above 0.
            ret = R.mipmap.main_signal_0;
        } else if (value > 0 && value <= 25) {
            ret = R.mipmap.main_signal_1;
        } else if (value > 25 && value <= 50) {
            ret = R.mipmap.main_signal_2;
        } else if (value > 50 && value <= 75) {
            // The quarters are 1–25, 26–50 and 51–75, with upper bounds included. For example, 50
            // gets main_signal_2 and 51 gets main_signal_3.
            ret = R.mipmap.main_signal_3;
        } else if (value > 75 && value < 100) {
            // The strict < 100 keeps 100 out of this branch, so only an exact 100 reaches the last
            // icon and 99 stays at main_signal_4.
            ret = R.mipmap.main_signal_4;
        } else if (value == 100) {
            ret = R.mipmap.main_signal_5;
        }
        // Unlike returnBattryIconID, this method always returns a real drawable id, even when the
        // input is out of range.
        return ret;
    }

    public int returnSatelliteIconID(Integer value) {
        // The preset is the full-satellite icon, which the 9–12 and above-12 branches keep because
        // they assign nothing. For example, 10 and 30 both return main_satellite_3.
        int ret = R.mipmap.main_satellite_3;
        if (value == 0) {
            ret = R.mipmap.main_satellite_0;
        } else if (value > 0 && value <= 4) {
            // Four-count buckets: 3 gets main_satellite_1, 5 gets main_satellite_2, and 9 is left
            // at the preset full icon.
            ret = R.mipmap.main_satellite_1;
        } else if (value > 4 && value <= 8) {
            ret = R.mipmap.main_satellite_2;
        } else if (value > 8 && value <= 12) {
            // 多于8颗卫星保持满格图标
        } else if (value > 12) {

        } else {
            // Only negative counts get here, since every value of 0 or above is caught by an
            // earlier branch, and they show the empty icon.
            ret = R.mipmap.main_satellite_0;
        }
        return ret;
    }

    /**
     * 闹钟：
     * 1：吃药提醒
     * 2：喝水提醒
     * 3：久坐提醒
     * 其他自定义
     */
    public String getAlarmTypeStr(String type, Context context) {
        // Only "1", "2" and "3" have labels. Any other type, such as a custom alarm type, returns
        // "", so the caller decides what to show.
        if (type.equals("1")) {
            return context.getString(R.string.TRCMDClockVC_Medicine);
        } else if (type.equals("2")) {
            return context.getString(R.string.TRCMDClockVC_Drinking);
        } else if (type.equals("3")) {
            return context.getString(R.string.TRCMDClockVC_Sedentariness);
        }
        return "";
    }

    /**
     * 0:每天
     * 1：一次
     * @param type
     * @param context
     * @return
     */
    public String getTemperatureTypeStr(String type, Context context) {
        // Exact matches only: "0" repeats daily and "1" fires once. Anything else, including " 0",
        // returns "".
        if (type.equals("0")) {
            return context.getString(R.string.App_EvertDayClock);
        } else if (type.equals("1")) {
            return context.getString(R.string.App_Once);
        }
        return "";
    }

    /**
     * 闹钟：
     * 周几提醒
     * @param dayStr
     * @param context
     * @return
     */
    public String getWeekStr(String dayStr, Context context) {
        // Each digit 1 to 7 that appears anywhere in dayStr adds a space and a day label, in the
        // fixed order of the checks below rather than the input order. For example, "31" gives the
        // label for 1 and then the label for 3, and the result starts with a space. An empty
        // dayStr returns "".
        String str= "";
        // contains tests presence only, so a repeated digit such as "11" adds its label once, and
        // characters outside 1–7 are ignored.
        if(dayStr.contains("1")){
           str += " "+context.getString(R.string.App_tips_Monday_E);
        }
        if(dayStr.contains("2")) {
            str += " "+context.getString(R.string.App_tips_Thuesday_E);
        }
        if(dayStr.contains("3")) {
            str += " "+context.getString(R.string.App_tips_Wensday_E);
        }
        if(dayStr.contains("4")) {
            str += " "+context.getString(R.string.App_tips_Thursday_E);
        }
        if(dayStr.contains("5")) {
            str += " "+context.getString(R.string.App_tips_Friday_E);
        }
        if(dayStr.contains("6")) {
            str += " "+context.getString(R.string.App_tips_Saturday_E);
        }
        if(dayStr.contains("7")) {
            str += " "+context.getString(R.string.App_tips_Sunday_E);
        }
        // The exact-match checks below replace the built text with one combined label, without the
        // leading space. They apply only to these exact strings, so "76" or "54321" keep the
        // per-day list.
        if(dayStr.equals("67")){
            str = context.getString(R.string.App_EveryWeekday)/*每个周末*/;
        }
        // The three equals checks can never all be true at once, so their order does not change
        // the result. The last assignment that matches wins.
        if(dayStr.equals("12345")){
            str = context.getString(R.string.App_EveryWorkingday)/*每个工作日*/;
        }
        // "1234567" means all seven digits in ascending order, which would otherwise give seven
        // separate labels.
        if(dayStr.equals("1234567")){
            str = context.getString(R.string.App_EvertDayClock)/*每天*/;
        }
        // The result is either the space-prefixed list of days or one combined label, depending on
        // whether an exact match above applied.
        return str;
    }
}
