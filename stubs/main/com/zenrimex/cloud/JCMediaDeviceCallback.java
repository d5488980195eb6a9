// Stand-in for the ZenriMex call SDK (com.zenrimex.cloud), not in the checkout: only the members this app calls.
package com.zenrimex.cloud;

/** Exactly the methods the app's helper (duo/helper/JCDuo.kt) overrides. */
public interface JCMediaDeviceCallback {
    void onCameraUpdate();

    void onAudioOutputTypeChange(int audioOutputType);

    void onRenderReceived(JCMediaDeviceVideoCanvas canvas);

    void onRenderStart(JCMediaDeviceVideoCanvas canvas);

    void onAudioError(boolean background);

    void onAudioResume();

    void onVideoError(JCMediaDeviceVideoCanvas canvas);
}
