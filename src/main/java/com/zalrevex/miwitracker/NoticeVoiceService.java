/*
 * Plays a notice voice clip named in the start intent and posts VoiceEndEvent on the bus when
 * playback completes or setup fails. The intent supplies URL, IdentityID and VoiceType. Both the
 * LocalFile and URL types play through MediaPlayerManager, and the URL type also downloads the
 * clip in the background to a folder keyed by the stored Id. The shared player is released when
 * the service is destroyed.
 */
package com.zalrevex.miwitracker;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.zalrevex.miwitracker.event.VoiceEndEvent;
import com.zalrevex.miwitracker.net.FileCallBack;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.MediaPlayerManager;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;

import java.io.File;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NoticeVoiceService extends Service {
    private static final String TAG = "NoticeVoiceService";
    /**
     * Preferences store read once in onCreate; it supplies the stored Id that picks the download
     * folder.
     */
    private SharedPref globalVariablesp;
    private String IdentityID = "";
    /**
     * Source of the clip, used both for playback and as the download address.
     */
    private String URL = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        globalVariablesp = SharedPref.getInstance(getApplicationContext());
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent throws here; the catch posts VoiceEndEvent and skips playback.
        try {
            Log.i("URL", intent.getStringExtra("URL") + "");
            URL = intent.getStringExtra("URL");
            IdentityID = intent.getStringExtra("IdentityID");
        } catch (Exception e) {
            Log.i("mediaPlayer", "Exception1");
            BusProvider.getBus().post(new VoiceEndEvent());
            return;
        }
        // A missing VoiceType makes equals throw; that exception is caught and VoiceEndEvent is
        // posted.
        try {
            // Any VoiceType other than LocalFile or URL plays nothing and posts no event.
            if (intent.getStringExtra("VoiceType").equals("LocalFile")) {
                MediaPlayerManager.playSound(URL, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        BusProvider.getBus().post(new VoiceEndEvent());
                    }
                });

            } else if (intent.getStringExtra("VoiceType").equals("URL")) {
                MediaPlayerManager.playSound(URL, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        BusProvider.getBus().post(new VoiceEndEvent());
                    }
                });
                //播放的同时把语音保存到本地
                downLoadVoice();
            }
        } catch (Exception e) {
            Log.i("mediaPlayer", "Exception2");
            BusProvider.getBus().post(new VoiceEndEvent());
        }
    }

    private void downLoadVoice() {
        // The folder key is the stored Id as text, so a missing Id gives "-1".
        String voicePath = ToolsClass.getVoiceFilePath("" + globalVariablesp.getInt("Id", -1));
        // IdentityID names the file, e.g. 42 gives 42.amr; a null IdentityID gives null.amr.
        String voiceName = IdentityID + ".amr";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(URL)
                .get()
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once, so playback is not held up by the download; FileCallBack is
        // given the target folder and file name.
        call.enqueue(new FileCallBack(voicePath, voiceName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError :" + e.getMessage());
                Log.i("123", "网络获取保存文件路径(下载失败)=" + voicePath + voiceName);
                // A failed download only logs; playback completion posts VoiceEndEvent.
            }

            @Override
            public void onResponse(File response, int id) {
                Log.i("123", "网络获取保存文件路径(下载成功)=" + voicePath + voiceName);
                Log.e(TAG, "onResponse :" + response.getAbsolutePath());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player once the service ends.
        MediaPlayerManager.release();
    }
}
