// Stand-in for the emotion keyboard (com.zejian.emotionkeyboard), not published: only the members this app calls.
package com.zejian.emotionkeyboard.fragment;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zejian.emotionkeyboard.utils.LogUtils;

import java.io.File;
import java.util.UUID;

/**
 * The chat input bar: a hold-to-talk button (records AMR into the voice directory), an EditText
 * (emoji are plain text) and a send button that hands the text to the OnSendListener and clears
 * it. Argument "hide bar's editText and btn" = true hides the EditText and send button.
 */
public class EmotionMainFragment extends Fragment {
    public static final int EMOTION_CLASSIC_TYPE = 1;

    public interface OnSendListener {
        void onSendText(String content);

        void onSendEditTextClick();

        void onAudioStartRecorder();

        void onAudioFinishRecorder(float seconds, String filePath);
    }

    private OnSendListener listener;
    /** The chat content area the bar belongs to (kept; there is no panel to resize it for). */
    private View contentView;
    private String voiceDirectory;
    private EditText editText;
    private Button sendButton;
    private MediaRecorder recorder;
    private File recordFile;
    private long recordStart;

    /** Creates clazz with args (the library's BaseFragment factory). */
    public static Fragment newInstance(Class<? extends Fragment> clazz, Bundle args) {
        try {
            Fragment f = clazz.newInstance();
            f.setArguments(args);
            return f;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setVoiceSecondDirectoryPath(String path) {
        this.voiceDirectory = path;
    }

    public void setOnSendListener(OnSendListener l) {
        this.listener = l;
    }

    public int getEmotionType() {
        return EMOTION_CLASSIC_TYPE;
    }

    /** There is no emoji panel to close, so back is never consumed. */
    public boolean isInterceptBackPress() {
        return false;
    }

    public EditText getEditText() {
        return editText;
    }

    public Button getSendButton() {
        return sendButton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button voice = new Button(getContext());
        voice.setText("\uD83C\uDFA4");
        editText = new EditText(getContext());
        sendButton = new Button(getContext());
        sendButton.setText("Send");
        bar.addView(voice);
        bar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sendButton);
        Bundle args = getArguments();
        if (args != null && args.getBoolean("hide bar's editText and btn", false)) {
            editText.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
        }
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSendEditTextClick();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (text.trim().length() == 0) return;
                editText.setText("");
                if (listener != null) listener.onSendText(text);
            }
        });
        voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) startRecording();
                else if (event.getAction() == MotionEvent.ACTION_UP) stopRecording(true);
                else if (event.getAction() == MotionEvent.ACTION_CANCEL) stopRecording(false);
                return true;
            }
        });
        return bar;
    }

    private void startRecording() {
        File dir = new File(voiceDirectory != null ? voiceDirectory : requireContext().getCacheDir().getPath());
        dir.mkdirs();
        recordFile = new File(dir, UUID.randomUUID() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recordStart = SystemClock.elapsedRealtime();
            if (listener != null) listener.onAudioStartRecorder();
        } catch (Exception e) {
            LogUtils.e("record failed: " + e);
            releaseRecorder();
        }
    }

    /** Recordings shorter than a second are dropped. */
    private void stopRecording(boolean keep) {
        if (recorder == null) return;
        float seconds = (SystemClock.elapsedRealtime() - recordStart) / 1000f;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            keep = false;
        }
        releaseRecorder();
        if (keep && seconds >= 1f && listener != null) {
            listener.onAudioFinishRecorder(seconds, recordFile.getAbsolutePath());
        } else {
            recordFile.delete();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) recorder.release();
        recorder = null;
    }

    @Override
    public void onDestroyView() {
        stopRecording(false);
        super.onDestroyView();
    }
}
