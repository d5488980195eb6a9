/*
 * Fills each chat item's VoiceTimeChange label from its Created string in an AsyncTask, then
 * passes the list to the adapter on the main thread. The label is HH:mm for today and a localized
 * "yesterday" string plus HH:mm for yesterday. Older messages get MM-dd HH:mm, or yyyy-MM-dd HH:mm
 * in another year. TimestampLong holds the last labelled time across items in list order. A later
 * item within five minutes of it gets an empty label. Each run resets this state, and runs go one
 * at a time, so each starts fresh.
 */
package com.zalrevex.miwitracker.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.HomeChatAdapter;
import com.zalrevex.miwitracker.model.HomeChatModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VoiceTimeUtil {
    private Context context;

    private List<HomeChatModel.ItemsBean> list;
    private HomeChatAdapter homeChatAdapter;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Calendar c = Calendar.getInstance();

    private Long TimestampLong = null; // 毫秒

    public void setVoiceTime(Context context, List<HomeChatModel.ItemsBean> list, HomeChatAdapter homeChatAdapter) {
        this.context = context;
        this.list = list;
        this.homeChatAdapter = homeChatAdapter;
        new AsyncSetTime().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    class AsyncSetTime extends AsyncTask<Integer, String, String> {
        private final List<HomeChatModel.ItemsBean> list = VoiceTimeUtil.this.list;
        private final HomeChatAdapter homeChatAdapter = VoiceTimeUtil.this.homeChatAdapter;

        @Override
        protected String doInBackground(Integer... strings) {
            // Clearing the last shown time ensures the first item always gets a label.
            TimestampLong = null;
            // Items are modified in place on a background thread and in list order, which the
            // five-minute grouping depends on.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).VoiceTimeChange = getTime(ToolsClass.getStringToCal(list.get(i).Created));
                Log.i("123", "VoiceTimeChange=" + list.get(i).VoiceTimeChange  + "Created=" + list.get(i).Created+ " 换后="+ToolsClass.getStringToCal(list.get(i).Created));
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute runs on the main thread, so the adapter refresh happens there.
            homeChatAdapter.upData(list);
        }
    }

    private String getTime(String user_time) {
        Log.i("getTime", "user_time=" + user_time);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = new Date();
        try {
            // If parsing fails, d1 keeps the current time, so the item is labelled as sent today.
            d1 = format.parse(user_time);

        } catch (Exception e) {
            Log.i("getTime", "voiceTime解析出错");
        }
        Date now = new Date(System.currentTimeMillis());
        Date d2 = new Date(d1.getTime());

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(d2);
        cal1.set(Calendar.HOUR_OF_DAY, 0);//把时、分、秒、毫秒全部清0
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(now);
        cal2.set(Calendar.HOUR_OF_DAY, 0);//把时、分、秒、毫秒全部清0
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        long time1 = cal1.getTime().getTime();
        long time2 = cal2.getTime().getTime();
        // Both dates are truncated to local midnight before dividing, so this counts calendar
        // days. For example, 23:50 yesterday against 00:10 today gives 1. A future date gives a
        // negative value and falls to the default branch.
        int between_days = (int) Math.round((time2 - time1) / (1000.0 * 3600 * 24));
        String time_chang="";
        switch (between_days) {
            case 0:
                time_chang = getHourAndMin(d1.getTime());
                break;
            case 1:
                time_chang = getHourAndMin(d1.getTime());
                // The "yesterday" prefix is added only when a time is shown, so grouped messages
                // stay blank.
                if (!time_chang.equals("")) {
                    time_chang = context.getResources().getString(R.string.RecordVC_yesterday) + time_chang;
                }
                break;
            default:
                time_chang = getTime(d1.getTime());
                break;
        }
        Log.i("getTime", "result=" + time_chang + "  dayNumber=" + between_days);
        return time_chang;

    }

    private String getHourAndMin(long loTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        if (TimestampLong != null) {
            //传进来的时间与上一次显示的时间差
            Date currentTime = new Date(TimestampLong);
            Date getTime = new Date(loTime);
            long time = getTime.getTime() - currentTime.getTime();
            // Integer division truncates, so a gap of 5 min 59 s gives 5. That is not greater than
            // 5, so the label is blank. A time earlier than the previous one gives a negative gap
            // and is also blank.
            int Minute = (int) (time / (1000 * 60));
            Log.i("123", "Minute=" + Minute);
            if (Minute > 5) { // 大于5分钟
                TimestampLong = loTime;
                return sdf.format(new Date(loTime));
            } else {
                return "";
            }
        } else {
            TimestampLong = loTime;
            return sdf.format(new Date(loTime));
        }
    }

    private String getTime(long loTime) {
        SimpleDateFormat sdf = null;
        Date currentTime = new Date(System.currentTimeMillis());
        Date getTime = new Date(loTime);
        // A message from a different year always gets a full-date label and becomes the new
        // reference time, ignoring the five-minute rule.
        if (currentTime.getYear() != getTime.getYear()) {
            TimestampLong = loTime;
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdf.format(new Date(loTime));
        }
        if (TimestampLong != null) {
            //传进来的时间与上一次显示的时间差
            long time = getTime.getTime() - TimestampLong;
            int Minute = (int) (time / (1000 * 60));
            if (Minute > 5) { // 大于5分钟
                TimestampLong = loTime;
                sdf = new SimpleDateFormat("MM-dd HH:mm");
                return sdf.format(new Date(loTime));
            } else {
                return "";
            }
        } else {
            TimestampLong = loTime;
            sdf = new SimpleDateFormat("MM-dd HH:mm");
            return sdf.format(new Date(loTime));
        }
    }
}
