/*
 * Keeps a repeating timer while started: after a 10-second delay, and then every 10 seconds, it
 * posts one TimedRefresh event carrying REFRESH to the event bus. It skips any tick while the
 * static flag TimedRefresh.isRefresh is false. Each start command cancels an earlier timer before
 * scheduling a new one, and onDestroy cancels it.
 */
package com.zalrevex.miwitracker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.zalrevex.miwitracker.event.TimedRefresh;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.log.XLog;

import java.util.Timer;
import java.util.TimerTask;

public class DeviceListService extends Service {
    public static final String REFRESH = "refresh";
    public static final String REFRESH_FINISH = "refresh_finish";
    private TimedRefresh timedRefresh;
    private Timer timer;
    private TimerTask timerTask;
    public DeviceListService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XLog.e("DeviceListService服务已开启");
        // One event object is built per start and posted on every tick, so subscribers receive the
        // same instance each time.
        timedRefresh = new TimedRefresh(REFRESH);
        // Without this teardown a repeat start would leave the old timer running beside the new
        // one, doubling the posts.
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
                // Read on the Timer's background thread at each tick, so clearing the flag pauses
                // posting without stopping the timer.
                if (!TimedRefresh.isRefresh) {
                    return;
                }
                BusProvider.getBus().post(timedRefresh);
            }
        };
// 延迟 10 秒启动，每 10 秒执行一次
        timer.schedule(timerTask, 10000L, 10000L);
        return super.onStartCommand(intent, flags, startId);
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
        XLog.e("DeviceListService服务已关闭");
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
