/*
 * Splash-ad screen without a toolbar. When its views are set up it creates an FCSplashAdManager on
 * the splash container and registers it as a lifecycle observer. It then initialises the ad SDK
 * with the stored user id and loads an ad. When the ad closes, the activity finishes itself. Back
 * presses and back/home key events are swallowed, so closing the ad is the way this code ends the
 * screen. The observer is removed in onDestroy.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adverts.FCAd;
import com.zalrevex.miwitracker.adverts.splash.FCSplashAdManager;
import com.mnnyang.gzuclassschedule.utils.LogUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class HotSplashActivity extends XActivity {
    private final String TAG = "ADHotSplashActivity";
    private FCSplashAdManager fcSplashAdManager;
    private SharedPref sp;
    @Override
    public int getLayoutId() {
        return R.layout.activity_show;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }
    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
    }

    @Override
    protected void initView() {
        super.initView();
        RelativeLayout splashContainer = findViewById(R.id.splash_container);
        fcSplashAdManager = new FCSplashAdManager(this,splashContainer,true);
        getLifecycle().addObserver(fcSplashAdManager);
        // The source tag is used only in log output.
        startSplashAd("1");
    }

    private void startSplashAd(String source) {
        //每次资源进来都尝试刷新一下广告平台
        LogUtil.d("ShowActivity","startSplashAd source:"+source);
        // The user id comes from shared preferences; with none stored, -1 is passed as the string
        // "-1".
        FCAd.initSDK(App.getInstance(),"2143",sp.getInt("UserId",-1)+"");
        fcSplashAdManager.loadAd();
        // The close listener is set right after loadAd; closing the ad is what finishes this
        // activity.
        fcSplashAdManager.setAdCloseListener(() -> onAdNext(source));
    }

    private void onAdNext(String source) {
        LogUtil.d(TAG,"onAdNext source:"+source);
            this.finish();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never finishes the screen on its own.
        if (this.isFinishing()){
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver in initView so the manager stops receiving lifecycle events.
        getLifecycle().removeObserver(fcSplashAdManager);
    }
}
