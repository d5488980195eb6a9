// Stand-in for the ZenriMex call SDK (com.zenrimex.cloud), not in the checkout: only the members this app calls.
package com.zenrimex.cloud;

import android.content.Context;
import android.media.AudioManager;

/** Camera and audio settings of the call SDK; one per process, keeps what the app sets. */
public class JCMediaDevice {
    static JCMediaDevice instance;
    public JCClient client;
    public JCMediaDeviceCallback callback;
    public boolean useInternalAudioDeviceLogic;
    /** When set, the speaker goes on as a call starts talking. */
    public boolean defaultSpeakerOn;
    public int cameraWidth, cameraHeight, cameraFramerate;
    public int videoAngle = -1;

    public static JCMediaDevice create(JCClient client, JCMediaDeviceCallback callback) {
        if (instance == null) instance = new JCMediaDevice();
        instance.client = client;
        instance.callback = callback;
        return instance;
    }

    public void setCameraProperty(int width, int height, int framerate) {
        cameraWidth = width;
        cameraHeight = height;
        cameraFramerate = framerate;
    }

    public void setVideoAngle(int angle) {
        videoAngle = angle;
    }

    public void enableSpeaker(boolean enable) {
        ((AudioManager) client.context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(enable);
    }
}
