/*
 * Singleton that watches for the app returning to the foreground and then decides whether to
 * launch HotSplashActivity. init registers a listener with the SDK's LifecycleObserver; the
 * listener remembers the last resumed activity as its launch point. On each return to the
 * foreground, NetApi.getAdAbility asks the server whether an ad is allowed. A true answer or a
 * failed request starts the hot splash, and a false answer reports AD_NO_REQ instead.
 */
package com.zalrevex.miwitracker.adverts.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalrevex.miwitracker.model.OpenBaseModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.ui.activity.HotSplashActivity;
import com.zalrevex.miwitracker.ui.activity.ShowActivity;
import com.mnnyang.gzuclassschedule.utils.LogUtil;
import com.pribefen.android.lifecycle.LifecycleListener;
import com.pribefen.android.lifecycle.LifecycleObserver;
import com.pribefen.android.report.YFReportManager;

import okhttp3.Call;

public class HotSplashManager {

    private static final String TAG = "HotSplashManager";
    /**
     * Stops a second registration; unRegister does not reset it, so calling init after unRegister
     * does nothing.
     */
    private boolean isInit = false;
    private LifecycleListener lifecycleListener;

    public static HotSplashManager getInstance() {
        // The holder class is initialised on the first getInstance call, and the JVM runs class
        // initialisation only once, so there is a single instance.
        return SplashManagerHold.INSTANCE;
    }

    public void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        initLifeCycle();
    }

    private void initLifeCycle() {
        lifecycleListener = new LifecycleListener() {

            // Updated on every resume and kept through pause and destroy, so it is the most
            // recently resumed activity.
            private Activity currentActivity;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onBackToForeground() {
                LogUtil.d(TAG, "onBackToForeground currentActivity:" + currentActivity);
                if (null == currentActivity) {
                    return;
                }

                // No hot splash over ShowActivity or over HotSplashActivity itself, which avoids
                // stacking the splash on top of itself.
                if (currentActivity.getComponentName().getClassName().equals(ShowActivity.class.getName())) {
                    return;
                } else if (currentActivity.getComponentName().getClassName().equals(HotSplashActivity.class.getName())) {
                    return;
                }
                NetApi.getAdAbility(new JsonCallback<OpenBaseModel>() {
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // A failed request still shows the splash. Both callbacks recheck the
                        // activity because it may have finished while the request was pending.
                        if (null != currentActivity && !currentActivity.isFinishing()) {
                            startHotSplashActivity();
                        }
                    }

                    @Override
                    public void onResponse(OpenBaseModel data, int id) {
                        if (null != currentActivity && !currentActivity.isFinishing()) {
                            LogUtil.d("ShowActivity-startSplashAd", "onResponse data:" + data.getData());
                            // When ads are not allowed, the skipped request is reported using the
                            // same slot id that FCSplashAdManager loads for hot starts.
                            if (data.getData()) {
                                startHotSplashActivity();
                            } else {
                                YFReportManager.getInstance().report(currentActivity,
                                        YFReportManager.EType.AD_NO_REQ, "2143", "2143002");
                            }
                        }
                    }
                });
            }

            private void startHotSplashActivity() {
                Intent intent = new Intent();
                // Launches from whichever activity was last resumed, so the back stack returns the
                // user there.
                intent.setClass(currentActivity, HotSplashActivity.class);
                currentActivity.startActivity(intent);
            }

            @Override
            public void onBackToBackground() {
                LogUtil.d(TAG, "onBackToBackground");
            }
        };
        LifecycleObserver.getInstance().registerLifecycleListener(lifecycleListener);
    }

    /**
     * Leaves the listener reference and isInit in place.
     */
    public void unRegister() {
        if (null != lifecycleListener) {
            LifecycleObserver.getInstance().unRegisterLifecycleListener(lifecycleListener);
        }
    }

    private static class SplashManagerHold {
        private static final HotSplashManager INSTANCE = new HotSplashManager();
    }
}
