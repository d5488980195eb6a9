/*
 * Loads one splash ad through the YFAdSplashAds SDK and tracks its progress in a small status
 * machine. It shows the ad only after loading has succeeded and while the activity is in front.
 * loadAd sets LOADING and the SDK then calls back into this object: onAdSuccess records SUCCESS
 * and calls showAd, which moves to SHOW. Close, failure and render failure all end in
 * goToNextActivity. The Android lifecycle callbacks work only if this object is added as an
 * observer of the activity's lifecycle. They track whether the user has left the screen, so that
 * onResume either moves on or retries the display.
 */
package com.zalrevex.miwitracker.adverts.splash;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zalrevex.miwitracker.adverts.listener.IAdCloseListener;
import com.zalrevex.miwitracker.adverts.listener.ISplashAdListener;
import com.mnnyang.gzuclassschedule.utils.LogUtil;
import com.pribefen.android.core.splash.YFAdSplashAds;
import com.pribefen.android.core.splash.YFSplashListener;
import com.pribefen.android.model.YFAdError;

/**
 * 开屏和热启广告
 * 广告状态机
 */
public class FCSplashAdManager implements ISplashAdListener, YFSplashListener, DefaultLifecycleObserver {

    private static final String TAG = "ADFCSplashAdManager";

    /**
     * Picks which of the two slot ids loadAd requests.
     */
    private final boolean isHot;
    private final ViewGroup adContainer;
    /**
     * Set by onAdClicked and never cleared; onResume reads it.
     */
    private boolean isClicked = false;
    private IAdCloseListener mAdCloseListener;
    private YFAdSplashAds yfAdSplashAds;
    private final Activity mActivity;

    /**
     * 强制广告显示完后，跳转到主页面
     */
    private boolean mForceGoMain = false;

    /**
     * 离开当前页面
     */
    private boolean isLeftActivity = false;

    /**
     * Changed only through updateStatue.
     */
    private AdStatus mAdStatus = AdStatus.DEFAULT;

    public FCSplashAdManager(final Activity context, final ViewGroup adContainer, boolean isHot) {
        this.mActivity = context;
        this.adContainer = adContainer;
        this.isHot = isHot;
    }

    public void setAdCloseListener(final IAdCloseListener adCloseListener) {
        this.mAdCloseListener = adCloseListener;
    }

    @Override
    public void loadAd() {
        LogUtil.d(TAG, "loadAd isHot:" + isHot);
        updateStatue(AdStatus.LOADING);
        yfAdSplashAds = new YFAdSplashAds(mActivity, this);
        // loadOnly fetches the ad without showing it; display happens later from onAdSuccess
        // through showAd.
        yfAdSplashAds.loadOnly(isHot ? "2143002" : "2143001");
    }

    @Override
    public void showAd() {
        if (isLeftActivity) {
            LogUtil.d(TAG, "showAds activity is left, return.");
            return;
        }
        // Both onAdSuccess and onResume call showAd. A call made before loading finishes, or after
        // the status has reached SHOW, returns here, so the ad is not shown twice.
        if (mAdStatus != AdStatus.SUCCESS) {
            LogUtil.d(TAG, "showAds adStatus isn't success, adStatus: " + mAdStatus + ", return.");
            return;
        }
        LogUtil.i(TAG, "showAds adStatus:" + mAdStatus);
        if (null != yfAdSplashAds && null != adContainer) {
            // The display is posted to the container's queue, but the status becomes SHOW at once,
            // before the posted code runs.
            adContainer.post(() -> yfAdSplashAds.showAds(mActivity, adContainer));
            updateStatue(AdStatus.SHOW);
        }
    }

    public AdStatus getAdStatus() {
        return mAdStatus;
    }

    // 广告加载成功回调
    @Override
    public void onAdSuccess() {
        LogUtil.d(TAG, "onAdSuccess");
        updateStatue(AdStatus.SUCCESS);
        // If the activity is paused when loading completes, showAd returns early and the status
        // stays SUCCESS; the showAd call in onResume then shows the ad.
        showAd();
    }

    // 广告展示回调
    @Override
    public void onAdExposure() {
        LogUtil.d(TAG, "onAdExposure");
        updateStatue(AdStatus.SHOW);
    }

    // 广告点击回调
    @Override
    public void onAdClicked() {
        LogUtil.d(TAG, "onAdClicked");
        isClicked = true;
    }

    @Override
    public void onAdClosed() {
        LogUtil.d(TAG, "onAdClosed");
        // CLOSE is recorded before the left-activity check, so a later onResume sees CLOSE and
        // moves on.
        updateStatue(AdStatus.CLOSE);
        if (isLeftActivity) {
            return;
        }
        goToNextActivity("adClose");
    }

    @Override
    public void onAdFailed(YFAdError e) {
        // FAIL is recorded before the left-activity check, so a later onResume skips straight
        // past the ad.
        updateStatue(AdStatus.FAIL);
        if (isLeftActivity) {
            return;
        }
        LogUtil.d(TAG, "onAdFailed " + e.msg + " " + e.code);
        goToNextActivity("onAdFailed");
    }

    // 广告渲染失败回调
    @Override
    public void onAdRenderFailed() {
        updateStatue(AdStatus.FAIL);
        if (isLeftActivity) {
            return;
        }
        LogUtil.d(TAG, "onAdRenderFailed");
        goToNextActivity("onAdRenderFailed");
    }

    private void updateStatue(AdStatus adStatus) {
        this.mAdStatus = adStatus;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        LogUtil.i(TAG, "onResume "
                + "isClicked：" + isClicked
                + " isLeftActivity:" + isLeftActivity
                + " mForceGoMain:" + mForceGoMain
                + " adStatus:" + mAdStatus);
        // && binds tighter than ||, so this reads as (clicked && left && stopped) || CLOSE ||
        // FAIL. Example: the user taps the ad and a landing page covers the activity, so onPause
        // and onStop set both flags; returning leads to the next screen. A pause without a stop,
        // such as a dialog, leaves mForceGoMain false, so the else branch runs.
        if (isClicked && isLeftActivity && mForceGoMain
                || AdStatus.CLOSE == mAdStatus || AdStatus.FAIL == mAdStatus) {
            // 点击广告后从落地页返回，或广告状态处于关闭或失败时，直接跳过广告
            goToNextActivity("onResume");
        } else {
            // Clears the away flags so that showAd and the SDK callbacks are no longer blocked.
            isLeftActivity = false;
            mForceGoMain = false;
            showAd();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Blocks showAd and makes the close and failure callbacks return early until onResume
        // clears it.
        isLeftActivity = true;
        LogUtil.i(TAG, "onPause " + "isClicked：" + isClicked);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        // Set only when the activity is fully hidden, which separates a landing-page visit from a
        // brief pause.
        mForceGoMain = true;
        LogUtil.i(TAG, "onStop " + "isClicked：" + isClicked);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        release();
        LogUtil.i(TAG, "onDestroy");
    }

    /**
     * Safe to call repeatedly: a null SDK object is skipped, and the reference is nulled
     * afterwards.
     */
    private void release() {
        if (null != yfAdSplashAds) {
            yfAdSplashAds.destroy();
        }
        yfAdSplashAds = null;
    }

    /**
     * Can run more than once, for example from onAdClosed and then from onResume with CLOSE. The
     * parent null check and release both tolerate a repeat call, but the listener fires again each
     * time.
     */
    private void goToNextActivity(final String source) {
        LogUtil.i(TAG, "goToNextActivity " + source);
        // Clears the ad views and then detaches the container itself; once detached, getParent
        // returns null, so a second call skips the removal.
        adContainer.removeAllViews();
        if (null != adContainer.getParent()) {
            ((ViewGroup) adContainer.getParent()).removeView(adContainer);
        }
        release();
        if (null != mAdCloseListener) {
            mAdCloseListener.onAdClose();
        }
    }

    /**
     * Moves from DEFAULT through LOADING and SUCCESS to SHOW, and ends in CLOSE or FAIL.
     */
    private enum AdStatus {
        DEFAULT, LOADING, SUCCESS, SHOW, CLOSE, FAIL
    }
}
