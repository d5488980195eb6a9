/*
 * Shows the page named by the "URL" extra in a WebView configured by initWebViewSettings, titled
 * by the "TitleStr" extra. The bottom buttons act as accept and decline: accept calls App's
 * thirdPartyCompliance, stores "IsAgree" as true, sets result 200 and pops the activity, while
 * decline just finishes. The back key and the toolbar's left item step back through the WebView's
 * history before closing. File inputs on the page open PictureSelector with request code 9, and
 * onActivityResult passes the picked image's Uri to whichever stored callback is pending.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.R;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

/**
 * 网页公用
 */
public class WebViewActivity extends XActivity {

    @BindView(R.id.web_View)
    WebView webview;
    @BindView(R.id.unAgreeSbt)
    SuperButton unAgreeSbt;
    @BindView(R.id.agreeSbt)
    SuperButton agreeSbt;
    @BindView(R.id.bottomLinear)
    LinearLayout bottomLinear;

    /**
     * Pending file-chooser callbacks, one per WebView callback shape; each is cleared after a
     * value is delivered, so the page can ask again.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private SharedPref sp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initView() {
        initWebViewSettings();
        // A plain WebViewClient makes links load inside this WebView rather than in an outside
        // browser.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initListener() {
        unAgreeSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        agreeSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //第三方合规
                App.getInstance().thirdPartyCompliance();
                sp.putBoolean("IsAgree", true);
                Intent intent=new Intent();
                // Result 200 tells the launching activity that the user accepted.
                setResult(200,intent);
                Router.pop(context);
            }
        });
        // Only the key-down of Back is handled and consumed; other keys and the key-up return
        // false and go on to normal handling.
        webview.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //表示按返回键
                    LogUtils.e("KEYCODE_BACK canGoBack:" + webview.canGoBack());
                    if (webview.canGoBack()) {
                        webview.goBack();
                    } else {
                        finish();
                    }
                    return true;
                }
            }
            return false;
        });
        webview.setWebChromeClient(new WebChromeClient() {
            // The overloads store the single-Uri callback, replacing any pending one, and ignore
            // acceptType and capture.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback,
                                        String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView,
                    ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app owns filePathCallback and will call it
                // once, which onActivityResult does.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });
    }

    private void openImageChooserActivity() {
        // Request code 9 is the one matched in onActivityResult.
        PictureSelector
                .create(WebViewActivity.this, 9)
                .selectPicture();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("onActivityResult resultCode=" + resultCode);
        // A result with no pending callback, e.g. from another activity, is ignored.
        if (null == uploadMessage && null == uploadMessageAboveL) {
            return;
        }
        // On cancel each pending callback still gets null, which releases the WebView's chooser so
        // the page can open it again.
        if (resultCode != Activity.RESULT_OK) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            return;
        }
        switch (requestCode) {
            case 9:
                // The picked image comes back as a PictureBean under "picture_result"; if both
                // callbacks are pending the array form gets the Uri.
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                LogUtils.e("pictureBean.isCut()=" + pictureBean.isCut());
                Uri result = pictureBean.getUri();
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    uploadMessageAboveL = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onLeftItemClick() {
        // The toolbar's left item follows the same rule as the Back key: history first, then
        // finish.
        LogUtils.e("KEYCODE_BACK canGoBack onLeftItemClick:" + webview.canGoBack());
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取intent传过来的地址
        String url = getIntent().getStringExtra("URL");
        webview.loadUrl(url);
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("TitleStr");
    }

    @Override
    protected boolean userLeftIcon() {
        return false;
    }

    /**
     * 部署WebView一些设置
     */
    private void initWebViewSettings() {
        // JavaScript, DOM storage and geolocation are on; pages come from the network without the
        // HTTP cache, and file URLs may not read other files or origins.
        WebSettings webSetting = webview.getSettings();
        //与js交互
        webSetting.setJavaScriptEnabled(true);
        //允许js自动打开新窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        webSetting.setAllowFileAccess(true);
        //布局方式
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置变焦
        webSetting.setSupportZoom(true);
        //支持内置缩放控件
        webSetting.setBuiltInZoomControls(true);
        //允许访问内容提供者
        webSetting.setAllowContentAccess(true);
        //设置自适应屏幕，两者合用
        webSetting.setUseWideViewPort(true);
        //多窗口
        webSetting.setSupportMultipleWindows(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(webSetting.getMixedContentMode());
        }
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        //支持插件
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //设置缓存模式
        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
    }

}
