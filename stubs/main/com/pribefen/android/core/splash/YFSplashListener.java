// Stand-in for the ad SDK (com.pribefen.android), not served by Maven: only the members this app calls.
// Ad service: plain stand-in that lets the code run and keeps what it is handed; no ad shown.
package com.pribefen.android.core.splash;

import com.pribefen.android.model.YFAdError;

public interface YFSplashListener {
    void onAdSuccess();

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onAdFailed(YFAdError e);

    void onAdRenderFailed();
}
