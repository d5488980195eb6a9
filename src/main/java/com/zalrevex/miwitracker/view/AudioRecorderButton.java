package com.zalrevex.miwitracker.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.zalrevex.miwitracker.utils.ToolsClass;

import java.io.File;
import java.util.UUID;

/**
 * Press-and-hold voice message button. Pressing records AMR (MediaRecorder) into
 * "&lt;uuid&gt;.amr" in the current watch's voice directory (ToolsClass.getVoiceSecondDirectoryPath of
 * SharedPref "Id", where the chat list also looks for local voice files); while held the text shows
 * the seconds recorded. Releasing hands the length and the file to the finish callback. Sliding the
 * finger well above the button, a cancelled touch, a recorder error or less than one second drops
 * the recording and deletes the file.
 */
public class AudioRecorderButton extends AppCompatButton {

    public interface AudioStartRecorderCallBack {
        void onStart();
    }

    public interface AudioFinishRecorderCallBack {
        void onFinish(float seconds, String filePath);
    }

    private static final String TAG = "AudioRecorderButton";
    private static final long MIN_LENGTH_MS = 1000;

    private AudioStartRecorderCallBack startRecorderCallBack;
    private AudioFinishRecorderCallBack finishRecorderCallBack;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean cancel;
    private CharSequence idleText;

    private final Runnable showTime = new Runnable() {
        @Override
        public void run() {
            setText((SystemClock.elapsedRealtime() - startTime) / 1000 + "\"");
            postDelayed(this, 1000);
        }
    };

    public AudioRecorderButton(Context context) {
        super(context);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStartRecorderCallBack(AudioStartRecorderCallBack callBack) {
        this.startRecorderCallBack = callBack;
    }

    public void setFinishRecorderCallBack(AudioFinishRecorderCallBack callBack) {
        this.finishRecorderCallBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                cancel = event.getY() < -getHeight();
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                stopRecording(!cancel);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                stopRecording(false);
                break;
        }
        return true;
    }

    private void startRecording() {
        if (recorder != null) {
            return;
        }
        cancel = false;
        if (startRecorderCallBack != null) {
            startRecorderCallBack.onStart();
        }
        String deviceId = "" + SharedPref.getInstance(getContext()).getInt("Id", -1);
        File dir = new File(ToolsClass.getVoiceSecondDirectoryPath(deviceId));
        file = new File(dir, UUID.randomUUID().toString().replace("-", "") + ".amr");
        recorder = new MediaRecorder();
        try {
            dir.mkdirs();
            // the file exists from the start; the recorder writes into it
            file.createNewFile();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // no microphone permission yet, or no writable directory
            Log.e(TAG, "start: " + e);
            recorder.release();
            recorder = null;
            file.delete();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        idleText = getText();
        post(showTime);
    }

    private void stopRecording(boolean send) {
        if (recorder == null) {
            return;
        }
        removeCallbacks(showTime);
        setText(idleText);
        long length = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing usable was recorded
            Log.e(TAG, "stop: " + e);
            send = false;
        }
        recorder.release();
        recorder = null;
        if (send && length >= MIN_LENGTH_MS && file.isFile() && finishRecorderCallBack != null) {
            finishRecorderCallBack.onFinish(length / 1000f, file.getAbsolutePath());
        } else {
            file.delete();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRecording(false);
        super.onDetachedFromWindow();
    }
}
