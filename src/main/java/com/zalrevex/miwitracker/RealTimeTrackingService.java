/*
 * Posts one RealTimeRefresh event carrying REFRESH to the event bus every 10 seconds, after a
 * 10-second delay, for as long as the service runs. Unlike the device-list timer, it has no flag
 * to pause it. A new start command cancels any earlier timer first, and onDestroy cancels it, so
 * only stopping the service ends the posts.
 */
package com.zalrevex.miwitracker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.zalrevex.miwitracker.event.RealTimeRefresh;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;

import java.util.Timer;
import java.util.TimerTask;

public class RealTimeTrackingService extends Service  {
    public static final String REFRESH = "refresh";
    public static final String REFRESH_FINISH = "refresh_finish";
    private Timer timer;
    private TimerTask timerTask;
    private RealTimeRefresh realTimeRefresh;
    public RealTimeTrackingService() {
    }

    @Override
    public void onDestroy() {
        if (timer != null || timerTask != null) {
            try {
                timer.purge();
                timer.cancel();//将原任务从队列中移除
                timerTask.cancel();//将原任务从队列中移除
                timer = null;
                timerTask = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        realTimeRefresh = new RealTimeRefresh(REFRESH);
        // Restarting replaces the schedule; without this step each start would add another timer
        // and multiply the posts.
        if (timer != null || timerTask != null) {
            try {
                timer.purge();
                timer.cancel();//将原任务从队列中移除
                timerTask.cancel();//将原任务从队列中移除
                timer = null;
                timerTask = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread every tick with no check, reusing the
                // event built in the latest start command.
                BusProvider.getBus().post(realTimeRefresh);
            }
        };
// 延迟 10 秒启动，每 10 秒执行一次
        timer.schedule(timerTask, 10000L, 10000L);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
