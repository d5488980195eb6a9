/*
 * Response listing the time zones and languages a user can pick, each item pairing a display name
 * with its value.
 */
package com.welneren.tangyuan.model;

import java.util.List;

public class LanguageTimeZoneModel extends BaseModel {


    public int State;
    public String Message;
    public List<ZoneItemsBean> ZoneItems;
    public List<LanguageItemsBean> LanguageItems;


    public static class ZoneItemsBean {
        /**
         * TimeZoneName : (UTC-12:00) International Date Line West
         * OffsetTime : -12
         */

        public String TimeZoneName;
        /**
         * The offset is text, such as -12 in the sample, so it must be parsed before any
         * arithmetic.
         */
        public String OffsetTime;

    }

    public static class LanguageItemsBean {
        /**
         * LValue : en-US
         * Name : English
         */

        public String LValue;
        public String Name;


    }
}
