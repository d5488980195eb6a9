/*
 * Shows the About screen: the app's version name, two links that open WebViewActivity with the
 * user agreement or the privacy policy page in Chinese or English, and a text view shown only for
 * Chinese language settings. AboutActivity_ViewBinding sets versionTv and beianhaoText. The two
 * link views are looked up by hand in initView before their listeners are attached.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.AppKit;
import com.xiaochao.lcrapiddeveloplibrary.kit.Kits;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

/**
 * 关于
 */

public class AboutActivity extends XActivity {

    @BindView(R.id.version_tv)
    TextView versionTv;

    TextView ttvyong;
    TextView tvyin;
    @BindView(R.id.beianhaoText)
    TextView beianhaoText;
    /**
     * Holds the URL of the last link clicked; each click handler overwrites it before launching,
     * so its empty start value is never passed on.
     */
    private String urlStr = "";

    @Override
    public void initData(Bundle inState) {
        // Prefixes the version name with ": ", so a version name of 1.2 shows as ": 1.2".
        versionTv.setText(": " + Kits.Package.getVersionName(context));
    }

    @Override
    public void initView() {
        // These two views are not set by the view binding, so they must be found here before the
        // listeners below use them.
        ttvyong = findViewById(R.id.yong);
        tvyin = findViewById(R.id.yin);
        ttvyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact "zh" picks the Chinese URL; any other language value, including an
                // empty one, gets the English URL.
                if (AppKit.GetLanguage().equals("zh")) {
                    urlStr = getString(R.string.UserAgreement_URL_ZH);
                } else {
                    urlStr = getString(R.string.UserAgreement_URL_EN);
                }
                // WebViewActivity receives the page under the "URL" extra and its title under
                // "TitleStr".
                Router.newIntent(context).to(WebViewActivity.class)
                        .putString("URL", urlStr)
                        .putString("TitleStr", getString(R.string.UserAgreement))
                        .launch();
            }
        });
        tvyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppKit.GetLanguage().equals("zh")) {
                    urlStr = getString(R.string.PrivacyPolicy_URL_ZH);
                } else {
                    urlStr = getString(R.string.PrivacyPolicy_URL_EN);
                }
                Router.newIntent(context).to(WebViewActivity.class)
                        .putString("URL", urlStr)
                        .putString("TitleStr", getString(R.string.PrivacyPolicy))
                        .launch();
            }
        });
        // Uses contains rather than equals, so any language value containing "zh" shows the text.
        // This is a wider test than the exact match the link handlers use. INVISIBLE keeps the
        // view's space in the layout.
        if (AppKit.GetLanguage().contains("zh")) {
            beianhaoText.setVisibility(View.VISIBLE);
        } else {
            beianhaoText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.MyInfoVC_AboutUs);
    }

    @Override
    public Object newP() {
        // No presenter is used for this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
