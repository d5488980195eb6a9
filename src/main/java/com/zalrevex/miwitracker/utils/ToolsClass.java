package com.zalrevex.miwitracker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date, time, text and file helpers. Dates are "yyyy-MM-dd", times of day "HH:mm", timestamps
 * "yyyy-MM-dd HH:mm:ss"; the server's timestamps are UTC. Unparsable input gives false, the
 * input itself, or today, as each method says.
 */
public class ToolsClass {
    /** "yyyy-MM-dd", for today's date in titles and requests. */
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static final String DAY = "yyyy-MM-dd";
    private static final String STAMP = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format;
    }

    private static Date parse(String pattern, String text) {
        try {
            return text == null ? null : format(pattern, TimeZone.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date as a calendar, today if it does not parse. */
    private static Calendar calendar(String date) {
        Calendar calendar = Calendar.getInstance();
        Date parsed = parse(DAY, date);
        if (parsed != null) {
            calendar.setTime(parsed);
        }
        return calendar;
    }

    private static String day(Calendar calendar) {
        return format(DAY, TimeZone.getDefault()).format(calendar.getTime());
    }

    /** The local offset from UTC in hours, e.g. 8.0. */
    public static double GetTimeZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0;
    }

    public static String GetLanguage() {
        return AppKit.GetLanguageCountry();
    }

    /** A UTC timestamp from the server ("T" and fractions allowed) as local "yyyy-MM-dd HH:mm:ss". */
    public static String getStringToCal(String utc) {
        if (utc == null) {
            return "";
        }
        String text = utc.replace('T', ' ').replace("Z", "");
        if (text.indexOf('.') > 0) {
            text = text.substring(0, text.indexOf('.'));
        }
        try {
            Date date = format(STAMP, TimeZone.getTimeZone("UTC")).parse(text);
            return format(STAMP, TimeZone.getDefault()).format(date);
        } catch (ParseException e) {
            return utc;
        }
    }

    /** A local "yyyy-MM-dd HH:mm:ss" as UTC in the same format. */
    public static String getStringToUTC(String local) {
        Date date = parse(STAMP, local);
        return date == null ? local : format(STAMP, TimeZone.getTimeZone("UTC")).format(date);
    }

    /** A "yyyy-MM-dd HH:mm:ss" timestamp shown without seconds. */
    public static String getDateTime(String stamp) {
        Date date = parse(STAMP, stamp);
        return date == null ? (stamp == null ? "" : stamp) : format("yyyy-MM-dd HH:mm", TimeZone.getDefault()).format(date);
    }

    /** Today, "yyyy-MM-dd". */
    public static String getCurrentTime() {
        return day(Calendar.getInstance());
    }

    public static String getSpecifiedDayBefore(String date) {
        return getSpecifiedDayBefore(date, 1);
    }

    /** The date days days before date. */
    public static String getSpecifiedDayBefore(String date, int days) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return day(calendar);
    }

    public static String getSpecifiedDayAfter(String date) {
        return getSpecifiedDayBefore(date, -1);
    }

    /** True when date1 is after date2. */
    public static boolean DateCompare(String date1, String date2) {
        Date d1 = parse(DAY, date1);
        Date d2 = parse(DAY, date2);
        return d1 != null && d2 != null && d1.after(d2);
    }

    /** "HH:mm" as minutes of the day, -1 if it does not parse. */
    private static int minutes(String time) {
        try {
            String[] parts = time.trim().split(":");
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (Exception e) {
            return -1;
        }
    }

    /** True when start is not before end (so the pair is refused). */
    public static boolean TimeCompare(String start, String end) {
        int s = minutes(start);
        int e = minutes(end);
        return s >= 0 && e >= 0 && s >= e;
    }

    /** True when time lies in from..to, both ends included. */
    public static boolean STimeCompare(String from, String time, String to) {
        int t = minutes(time);
        return t >= 0 && minutes(from) <= t && t <= minutes(to);
    }

    /** True when time lies strictly inside start..end (touching an end is allowed). */
    public static boolean STimeCompareInterVal(String start, String time, String end) {
        int s = minutes(start);
        int t = minutes(time);
        int e = minutes(end);
        return s >= 0 && t >= 0 && e >= 0 && s < t && t < e;
    }

    /** Monday of the date's week. */
    public static Date getFirstDayOfWeek(String date) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return calendar.getTime();
    }

    /** Sunday of the date's week. */
    public static Date getLastDayOfWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getFirstDayOfWeek(date));
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return calendar.getTime();
    }

    public static Date getFirstDayOfMonth(String date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date getLastDayOfMonth(String date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /** Number of days in the date's month. */
    public static int getMonthDayCount(String date) {
        return calendar(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The date's month, "yyyy-MM". */
    public static String getMonthStr(String date) {
        return format("yyyy-MM", TimeZone.getDefault()).format(calendar(date).getTime());
    }

    /** The date's week-day name. */
    public static String getTodayWeekStr(String date, Context context) {
        int[] names = {R.string.App_tips_Sunday, R.string.App_tips_Monday, R.string.App_tips_Thuesday,
                R.string.App_tips_Wensday, R.string.App_tips_Thursday, R.string.App_tips_Friday, R.string.App_tips_Saturday};
        return context.getString(names[calendar(date).get(Calendar.DAY_OF_WEEK) - 1]);
    }

    public static String getWeekTimeQuantumStr(String start, String end) {
        return start + "~" + end;
    }

    /** Seconds as hours and minutes, "H:m", e.g. 33948 gives "9:25". */
    public static String getHM(int seconds) {
        return seconds / 3600 + ":" + seconds % 3600 / 60;
    }

    /** Seconds as "HH:mm:ss". */
    public static String getHMS(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** A pace in seconds per kilometre as 5'07". */
    public static String getPacing(int seconds) {
        return String.format(Locale.US, "%d'%02d\"", seconds / 60, seconds % 60);
    }

    private static final double AXIS = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /** Map (GCJ-02) coordinates as GPS (WGS-84) {lat, lng}; unchanged outside China. */
    public static double[] G2Gps(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lng};
        }
        double x = lng - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + wave(x) + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + wave(x) + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((AXIS * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat - dLat, lng - dLng};
    }

    private static double wave(double x) {
        return (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
    }

    /** A base64 image (a "data:...;base64," prefix allowed) as a bitmap; null if it is not one. */
    public static Bitmap getBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** Draws a view that was inflated but never shown (e.g. a map marker) into a bitmap. */
    public static Bitmap getBitmapFromView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The text in the given colour resource, scaled by proportion. */
    public static SpannableString changTVColorSize(String text, int colorRes, float proportion) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getContext(), colorRes)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(proportion), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** Opens this app's page in the system settings (to grant a refused permission). */
    public static void goToSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The folder of a watch's voice messages (created if missing). */
    public static String getVoiceSecondDirectoryPath(String deviceId) {
        File dir = new File(App.getContext().getFilesDir(), "voice/" + deviceId);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Where downloaded voice messages of a watch go: the same folder. */
    public static String getVoiceFilePath(String deviceId) {
        return getVoiceSecondDirectoryPath(deviceId);
    }

    /** The file of a voice message: &lt;folder&gt;/&lt;name&gt;.amr. */
    public static String getVoiceFilePath(String deviceId, String name) {
        return getVoiceSecondDirectoryPath(deviceId) + File.separator + name + ".amr";
    }

    /** The file's bytes as base64 (no line breaks); "" if it cannot be read. */
    public String VoiceToBase64String(File file) {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    /** Now in UTC, "yyyy-MM-dd HH:mm:ss". */
    public String getUTCTimeStr() {
        return format(STAMP, TimeZone.getTimeZone("UTC")).format(new Date());
    }

    /** Opens the SMS app with the number and text filled in. */
    public void sendSmsWithBody(Context context, String number, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", body);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
