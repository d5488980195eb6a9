/*
 * Animates a voice-message icon while audio plays. A shared Timer changes the frame every 300 ms
 * on its own thread, and each image change is posted to the caller's Handler, so the view is
 * touched on that handler's thread. Callers set the target view and a LEFT or RIGHT model type
 * before voicePlay. stopPlay shows the idle image for that side and cancels the running task. Any
 * other model type makes the ticks change nothing.
 */
package com.zalrevex.miwitracker.utils;

import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.zalrevex.miwitracker.R;

import java.util.Timer;
import java.util.TimerTask;

public class VoicePlayingBgUtil {

    private Handler handler;
    private ImageView imageView;
    private ImageView lastImageView;
    private int frame; //帧
    /**
     * One Timer serves every play; cancelling a task leaves the timer alive for the next schedule.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask;

    //1 左边 2 右边
    private int modelType = -1;

    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    //图片
    private int[] leftVoiceBg = new int[]{R.mipmap.voice_play1_left, R.mipmap.voice_play2_left 
	
    , R.mipmap.voice_play3_left};
    private int[] rightVoiceBg = new int[]{R.mipmap.voice_play1_right, R.mipmap.voice_play2_right, R.mipmap.voice_play3_right};

    public VoicePlayingBgUtil(Handler handler) {
        this.handler = handler;
    }

    /**
     * 语音播放动画
     */
    public void voicePlay() {
        if (imageView == null) {
            Log.i("voiceplay","imageView is null");
            return;
        }

        Log.i("voiceplay","==调用播放动画方法==");
        // The frame counter restarts here, and frame % 3 cycles through indices 0, 1, 2; for
        // example, frame 4 picks index 1.
        frame = 0;
        // Only the task stored in this field is cancelled by stopPlay.
        if (null != timerTask) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (imageView != null) {
                    if (modelType == LEFT) {
                        changeBg(leftVoiceBg[frame % 3], false);
                    } else if (modelType == RIGHT) {
                        changeBg(rightVoiceBg[frame % 3], false);
                    }
                    // The frame advances on every tick while a view is set, even when the model
                    // type selects no image.
                    frame++;
                }
            }
        };
        // The first frame is drawn immediately, then one every 300 ms.
        timer.schedule(timerTask, 0, 300);
    }

    /**
     * 停止播放动画
     */
    public void stopPlay() {
        if (imageView == null) {
            return;
        }
        Log.i("voiceplay","==调用停止动画方法==");
        // The stop runnable reads lastImageView. A later setImageView call therefore cannot
        // redirect the idle image to a different view.
        lastImageView = imageView;
        Log.i("voiceplay","modelType=="+modelType);
        if (null != lastImageView) {
            if (modelType == LEFT) {
                changeBg(R.mipmap.voice_play0_left, true);
            } else if (modelType == RIGHT) {
                changeBg(R.mipmap.voice_play0_right, true);
            }
            if (null != timerTask) {
                timerTask.cancel();
            }
        }
    }

    /**
     * 在主线程切换图片
     * @param id
     * @param isStop
     */
    private void changeBg(final int id, final boolean isStop) {
        // TimerTask.run executes on the Timer thread, so the image change is posted to the handler
        // rather than applied directly.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isStop) {
                    lastImageView.setImageResource(id);
                    Log.i("voiceplay","==停止动画==");
                } else {
                    // The imageView field is read when the runnable runs, not when it is posted.
                    imageView.setImageResource(id);
                }
            }
        });
    }

    //使得imageView是当前点击的imageview，否则停止动画会不对
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
        Log.i("voiceplay","imageView is null ? ="+(imageView==null ));
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }
}
