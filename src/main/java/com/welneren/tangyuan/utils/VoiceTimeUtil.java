/*
 * Fills in a display label for each chat item's time and then hands the list to the adapter.
 * setVoiceTime stores the context, list and adapter and starts AsyncSetTime, which labels each
 * item in order from its Created value and then refreshes the adapter. TimestampLong is shared
 * state across items: a label within five minutes of the last shown label comes back empty.
 */
package com.welneren.tangyuan.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.HomeChatAdapter;
import com.welneren.tangyuan.model.HomeChatModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

public class VoiceTimeUtil {

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Calendar c = Calendar.getInstance();

    /**
     * Time in milliseconds of the last label actually shown; null means nothing has been shown yet
     * in this pass, so the next item always gets a label.
     */
    private Long TimestampLong = null;
    private List<HomeChatModel.ItemsBean> list;
    private HomeChatAdapter homeChatAdapter;
    private Context context;

    public void setVoiceTime(Context context,List<HomeChatModel.ItemsBean> list, HomeChatAdapter homeChatAdapter) {

        this.context = context;
        this.list = list;
        this.homeChatAdapter = homeChatAdapter;
        new AsyncSetTime().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }


    private String getTime(String user_time) {
        String result = "";
        Log.i("getTime","user_time="+user_time);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = new Date();
        // If parsing fails, d1 keeps its initial value, the current time, so the item is labelled
        // as if sent today.
        try {
            d1 = sdf.parse(user_time);
        } catch (Exception e) {
            Log.i("getTime","voiceTime解析出错");
        }
        Date d2 = new Date(System.currentTimeMillis());
        Date d3= new Date(d1.getTime()) ;

        Calendar c3= Calendar.getInstance();
        c3.setTime(d3);
        c3.set(Calendar.HOUR_OF_DAY, 0);
        c3.set(Calendar.MINUTE, 0);
        c3.set(Calendar.SECOND, 0);
        c3.set(Calendar.MILLISECOND, 0);

        Calendar c2= Calendar.getInstance();
        c2.setTime(d2);
        c2.set(Calendar.HOUR_OF_DAY, 0);
        c2.set(Calendar.MINUTE, 0);
        c2.set(Calendar.SECOND, 0);
        c2.set(Calendar.MILLISECOND, 0);

        // 得到两个日期相差的天数
        int dayNumber = (int) Math.round((c2.getTime().getTime() - c3.getTime().getTime()) / (24.0 * 3600 * 1000));
        // Both calendars are cut to midnight, so this counts calendar days: 23:50 yesterday read
        // at 00:10 today gives 86,400,000 ms between midnights, so dayNumber is 1. A future date
        // gives a negative number and falls to default.
        switch (dayNumber) {
            case 0:
                result = getHourAndMin(d1.getTime());
                break;
            case 1:
                String yesterday = getHourAndMin(d1.getTime());
                // Empty means the message fell inside the five-minute window, so the yesterday
                // prefix is dropped too.
                if(yesterday.equals("")){
                    result = "";
                }else {
                    result = context.getResources().getString(R.string.RecordVC_yesterday)+ yesterday;
                }

                break;
            default:
                result = getTime(d1.getTime());
                break;
        }

        Log.i("getTime","result="+result+ "  dayNumber="+dayNumber);
        return result;
    }


    /**
     * Whole minutes are counted by truncation. With a last label at 10:00, a message at 10:05:59
     * gives 5 and is hidden, leaving the anchor unchanged. A message at 10:06 gives 6, is shown as
     * HH:mm and becomes the new anchor.
     */
    private String getHourAndMin(long time) {
        if (TimestampLong != null) {
            Date d2 = new Date(TimestampLong);// 上一次显示的时间
            Date d1 = new Date(time); // 当前消息时间
            int Minute = (int) ((d1.getTime() - d2.getTime()) / (60 * 1000)); // 相差的分钟数
            Log.i("123", "Minute="+Minute);
            if (Minute <= 5)
                return "";
            TimestampLong = time;
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            return sdf2.format(new Date(time));
        } else {
            TimestampLong = time;
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            return sdf2.format(new Date(time));
        }
    }

    private String getTime(long time) {
        Date now = new Date(System.currentTimeMillis());// 获取当前时间
        Date date = new Date(time);
        // A message from another year is always labelled with its year and always resets the
        // anchor, whatever the gap.
        if (now.getYear() != date.getYear()) {// 如果不在同一年，返回yyyy-MM-dd HH:mm
            TimestampLong = time;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdf.format(new Date(time));
        } else {// 如果在同一年，返回MM-dd HH:mm
            if (TimestampLong != null) {
                Date d2 = new Date(TimestampLong);// 上一次显示的时间
                Date d1 = date; // 当前消息时间
                int Minute = (int) ((d1.getTime() - d2.getTime()) / (60 * 1000)); // 相差的分钟数
                if (Minute <= 5)
                    return "";
                TimestampLong = time;
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                return sdf.format(new Date(time));
            } else {
                TimestampLong = time;
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                return sdf.format(new Date(time));
            }
        }
    }

    /**
     * doInBackground fills the labels off the main thread, in list order, since each label depends
     * on the anchor left by earlier items. onPostExecute runs on the main thread and only then
     * passes the list to the adapter.
     */
    class AsyncSetTime extends AsyncTask<Integer, String, String> {
        private final List<HomeChatModel.ItemsBean> list = VoiceTimeUtil.this.list;
        private final HomeChatAdapter homeChatAdapter = VoiceTimeUtil.this.homeChatAdapter;

        @Override
        protected String doInBackground(Integer... params) {
            // Resetting the anchor makes the first item of every pass show its time.
            TimestampLong = null;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).VoiceTimeChange = getTime(ToolsClass.getStringToCal(list.get(i).Created));
                Log.i("123", "VoiceTimeChange="+list.get(i).VoiceTimeChange + "Created=" + list.get(i).Created+" 换后=" + ToolsClass.getStringToCal(list.get(i).Created));
            }
            return "";
        }

        @Override
        protected void onPostExecute(String args) {
            homeChatAdapter.upData(list);
        }
    }

}
