/*
 * Turns raw codes from device data into display resources: a battery level into a battery icon, a
 * command code into a command icon, alarm and repeat codes into localized text, and a location
 * type into a string id. The methods are independent lookups with no shared state. Each starts
 * from a default and overwrites it when the input matches, so an unknown input yields that default
 * instead of failing. String inputs are compared with equals or contains, so a null code throws
 * before any lookup.
 */
package com.welneren.tangyuan.utils;

import android.content.Context;

import com.welneren.tangyuan.R;

public class CaseData {
    /*************BatteryUI **************/
    public int returnBattryIconID_Home(Integer lvl) {
        // Levels are grouped into five 20-point bands above zero, and each upper bound is
        // inclusive: 20 gives electricity1, 21 gives electricity2, 45 gives electricity3 and 100
        // gives electricity5. Negative values and anything over 100 match no branch and keep
        // electricity0. The parameter is a boxed Integer, so a null level throws on the first
        // comparison.
        int iconId = R.mipmap.electricity0;
        // The comparison unboxes lvl, so it tests the numeric value, not object identity.
        if (lvl == 0) {
            iconId = R.mipmap.electricity0;
        } else if (lvl > 0 && lvl <= 20) {
            iconId = R.mipmap.electricity1;
        } else if (lvl > 20 && lvl <= 40) {
            iconId = R.mipmap.electricity2;
        } else if (lvl > 40 && lvl <= 60) {
            iconId = R.mipmap.electricity3;
        } else if (lvl > 60 && lvl <= 80) {
            iconId = R.mipmap.electricity4;
        } else if (lvl > 80 && lvl <= 100) {
            iconId = R.mipmap.electricity5;
        }
        return iconId;
    }

    /*************commandUI **************/
    public int returnCommandIconID(String cmdString) {
        // Codes are matched as exact strings in chain order, and the first match wins, so leading
        // zeros matter. Many codes share one icon; for example, "0001" and "6001" both give the
        // SOS icon. The initial value is always replaced, because the final else assigns
        // command_default to every unlisted code.
        int iconId = R.mipmap.command_temperature;
        if (cmdString.equals("0001")) {
            iconId = R.mipmap.command_sos;
        } else if (cmdString.equals("6001")) {
            iconId = R.mipmap.command_sos;
        } else if (cmdString.equals("0003")) {
            iconId = R.mipmap.command_upload_interval;
        } else if (cmdString.equals("1012")) {
            iconId = R.mipmap.command_upload_interval;
        } else if (cmdString.equals("0305")) {
            iconId = R.mipmap.command_location;
        } else if (cmdString.equals("0009")) {
            iconId = R.mipmap.command_number;
        } else if (cmdString.equals("0011")) {
            iconId = R.mipmap.command_restart;
        } else if (cmdString.equals("0010")) {
            iconId = R.mipmap.command_restart;
        } else if (cmdString.equals("0031")) {
            iconId = R.mipmap.command_takephoto;
        } else if (cmdString.equals("0039")) {
            iconId = R.mipmap.command_location;
        } else if (cmdString.equals("0048")) {
            iconId = R.mipmap.command_shutdown;
        } else if (cmdString.equals("2812")) {
            iconId = R.mipmap.command_shutdown;
        } else if (cmdString.equals("0052")) {
            iconId = R.mipmap.command_low_battery;
        } else if (cmdString.equals("0056")) {
            iconId = R.mipmap.command_alarm;
        } else if (cmdString.equals("0072")) {
            iconId = R.mipmap.command_voice;
        } else if (cmdString.equals("0079")) {
            iconId = R.mipmap.command_step;
        } else if (cmdString.equals("0081")) {
            iconId = R.mipmap.command_phone_book;
        } else if (cmdString.equals("0142")) {
            iconId = R.mipmap.command_phone_book;
        } else if (cmdString.equals("9016")) {
            iconId = R.mipmap.command_phone_book;
        } else if (cmdString.equals("9107")) {
            iconId = R.mipmap.command_phone_book;
        } else if (cmdString.equals("0084")) {
            iconId = R.mipmap.command_dial_number;
        } else if (cmdString.equals("9102")) {
            iconId = R.mipmap.command_dial_number;
        } else if (cmdString.equals("9105")) {
            iconId = R.mipmap.command_dial_number;
        } else if (cmdString.equals("0087")) {
            iconId = R.mipmap.command_alarm;
        } else if (cmdString.equals("0116")) {
            iconId = R.mipmap.command_alarm_clock;
        } else if (cmdString.equals("9017")) {
            iconId = R.mipmap.command_alarm_clock;
        } else if (cmdString.equals("0057")) {
            iconId = R.mipmap.command_alarm_clock;
        } else if (cmdString.equals("0302")) {
            iconId = R.mipmap.command_alarm_clock;
        } else if (cmdString.equals("0117")) {
            iconId = R.mipmap.command_class_time;
        } else if (cmdString.equals("1107")) {
            iconId = R.mipmap.command_class_time;
        } else if (cmdString.equals("9106")) {
            iconId = R.mipmap.command_class_time;
        } else if (cmdString.equals("0120")) {
            iconId = R.mipmap.command_location;
        } else if (cmdString.equals("0124")) {
            iconId = R.mipmap.command_language;
        } else if (cmdString.equals("0125")) {
            iconId = R.mipmap.command_reward_safflower;
        } else if (cmdString.equals("0133")) {
            iconId = R.mipmap.command_phone_book;
        } else if (cmdString.equals("1106")) {
            iconId = R.mipmap.command_phone_book;
        } else if (cmdString.equals("1315")) {
            iconId = R.mipmap.command_phone_book;
        } else if (cmdString.equals("0304")) {
            iconId = R.mipmap.command_phone_book;
        } else if (cmdString.equals("0146")) {
            iconId = R.mipmap.command_alarm_clock;
        } else if (cmdString.equals("1116")) {
            iconId = R.mipmap.command_scenery_mode;
        } else if (cmdString.equals("1319")) {
            iconId = R.mipmap.command_family_number;
        } else if (cmdString.equals("9108")) {
            iconId = R.mipmap.command_family_number;
        } else if (cmdString.equals("1508")) {
            iconId = R.mipmap.command_step;
        } else if (cmdString.equals("1516")) {
            iconId = R.mipmap.command_message;
        } else if (cmdString.equals("4018")) {
            iconId = R.mipmap.command_wifi;
        } else if (cmdString.equals("9012")) {
            iconId = R.mipmap.command_heart_rate_new;
        } else if (cmdString.equals("2815")) {
            iconId = R.mipmap.command_heart_rate;
        } else if (cmdString.equals("9115")) {
            iconId = R.mipmap.command_heart_rate;
        } else if (cmdString.equals("9116")) {
            iconId = R.mipmap.command_bp_spo2h;
        } else if (cmdString.equals("9013")) {
            iconId = R.mipmap.command_blood_pressure;
        } else if (cmdString.equals("9015")) {
            iconId = R.mipmap.command_tracking_mode;
        } else if (cmdString.equals("0078")) {
            iconId = R.mipmap.command_tracking_mode;
        } else if (cmdString.equals("9110")) {
            iconId = R.mipmap.command_tracking_mode;
        } else if (cmdString.equals("9018")) {
            iconId = R.mipmap.command_find_device;
        } else if (cmdString.equals("9019")) {
            iconId = R.mipmap.command_sleep;
        } else if (cmdString.equals("9027")) {
            iconId = R.mipmap.command_number;
        } else if (cmdString.equals("9101")) {
            iconId = R.mipmap.command_apn;
        } else if (cmdString.equals("107")) {
            iconId = R.mipmap.command_photo_album;
        } else if (cmdString.equals("114")) {
            iconId = R.mipmap.command_video_calls;
        } else if (cmdString.equals("115")) {
            iconId = R.mipmap.command_voice_calls;
        } else if (cmdString.equals("9109")) {
            iconId = R.mipmap.command_voice_calls;
        } else if (cmdString.equals("9036")) {
            iconId = R.mipmap.command_video_guardianship;
        } else if (cmdString.equals("0314")) {
            iconId = R.mipmap.command_health_set;
        }else if (cmdString.equals("9999")) {
            iconId = R.mipmap.command_health_set;
        }else if (cmdString.equals("9111")) {
            iconId = R.mipmap.command_temperature;
        }else if (cmdString.equals("9112")) {
            iconId = R.mipmap.command_temperature;
        }else if (cmdString.equals("9113")) {
            iconId = R.mipmap.command_temperature_new;
        }else if (cmdString.equals("9114")) {
            iconId = R.mipmap.command_sleep;
        }else if (cmdString.equals("2755")) {
            iconId = R.mipmap.command_step_period;
        }else if (cmdString.equals("0085")) {
            iconId = R.mipmap.command_phone_bill;
        }else if (cmdString.equals("9300")) {
            iconId = R.mipmap.command_upgrade_setting;
        }else if (cmdString.equals("9301")) {
            iconId = R.mipmap.command_upgrade;
        } else {
            iconId = R.mipmap.command_default;
        }
        return iconId;
    }

    /*************闹钟返回**************/
    public String getAlarmTypeStr(String type, Context context) {
        // Only "1", "2" and "3" are recognized; any other type, such as "0" or "4", returns the
        // empty string rather than a label. The text comes from string resources through the given
        // Context, so it follows the current locale.
        String str = "";
        if (type.equals("1")) {
            str = context.getString(R.string.TRCMDClockVC_Medicine);
        } else if (type.equals("2")) {
            str = context.getString(R.string.TRCMDClockVC_Drinking);//"喝水";
        } else if (type.equals("3")) {
            str = context.getString(R.string.TRCMDClockVC_Sedentariness);//"提醒少久坐、多运动";
        }
        return str;
    }

    /**
     * Maps a repeat code to text: "0" gives the every-day resource and "1" the once resource,
     * while anything else returns the empty string.
     */
    public String getTemperatureTypeStr(String type, Context context) {
        String str = "";
        if (type.equals("0")) {
            str = context.getString(R.string.App_EvertDayClock);
        } else if (type.equals("1")) {
            str = context.getString(R.string.App_Once);
        }
        return str;
    }

    /**
     * Builds a day list from a string of day digits 1 to 7, testing each digit with contains, so
     * order and repeats in the input do not matter: "31" and "13" both give the digit-1 name
     * followed by the digit-3 name. Each day found adds a space before its name, so a non-empty
     * list always starts with a space.
     */
    public String getWeekStr(String type, Context context) {
        String str = "";
        if (type.contains("1")) {
            str = str + " " + context.getString(R.string.App_tips_Monday_E);
        }
        if (type.contains("2")) {
            str = str + " " + context.getString(R.string.App_tips_Thuesday_E);
        }
        if (type.contains("3")) {
            str = str + " " + context.getString(R.string.App_tips_Wensday_E);
        }
        if (type.contains("4")) {
            str = str + " " + context.getString(R.string.App_tips_Thursday_E);
        }
        if (type.contains("5")) {
            str = str + " " + context.getString(R.string.App_tips_Friday_E);
        }
        if (type.contains("6")) {
            str = str + " " + context.getString(R.string.App_tips_Saturday_E);
        }
        if (type.contains("7")) {
            str = str + " " + context.getString(R.string.App_tips_Sunday_E);
        }
        // The three exact patterns below replace the built list with a summary string. They use
        // equals, so "76" or "54321" keep the built day list instead, and at most one of them can
        // match a given string.
        if (type.equals("67")) {
            str = context.getString(R.string.App_EveryWeekday);
        }
        if (type.equals("12345")) {
            str = context.getString(R.string.App_EveryWorkingday);
        }
        if (type.equals("1234567")) {
            str = context.getString(R.string.App_EvertDayClock);
        }
        return str;
    }

    /**
     * Maps location source 1, 2 and 3 to their string ids; every other value, including zero and
     * negatives, gives LocationVC_NO.
     */
    public int returnLocationType(int type) {
        int id = R.string.LocationVC_NO;
        switch (type) {
            case 1:
                id = R.string.LocationVC_GPS;
                break;
            case 2:
                id = R.string.LocationVC_LBS;
                break;
            case 3:
                id = R.string.LocationVC_WIFI;
                break;
            default:
                id = R.string.LocationVC_NO;
                break;
        }
        return id;
    }

}
