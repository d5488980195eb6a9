/*
 * Builds the about screen, which shows the app version and two links that open legal pages in
 * WebViewActivity. initView wires the two link views, and initData fills the version label. Each
 * link chooses a Chinese or English URL from the current app language.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.utils.AppKit;
import com.xiaochao.lcrapiddeveloplibrary.kit.Kits;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

public class AboutActivity extends XActivity {

    @BindView(R.id.version_tv)
    TextView versionTv;

    TextView ttvyong;
    TextView tvyin;

    /**
     * Both click handlers share this field, and each click overwrites it, so it only holds the URL
     * most recently opened.
     */
    private String urlStr = "";

    @Override
    public void initView() {
        ttvyong = findViewById(R.id.yong);
        tvyin = findViewById(R.id.yin);
        ttvyong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only an exact "zh" selects the Chinese URL. Every other code, including a longer
                // one such as "zh-CN", falls through to the English URL.
                if( AppKit.GetLanguage().equals("zh")){
                    urlStr = getString(R.string.UserAgreement_URL_ZH);
                }else{
                    urlStr = getString(R.string.UserAgreement_URL_EN);
                }
                // The URL goes in the "URL" extra and a localized page title in "TitleStr", so
                // WebViewActivity has to read both keys.
                Router.newIntent(context).to(WebViewActivity.class).putString("URL", urlStr).putString("TitleStr", getString(R.string.UserAgreement)).launch();
            }
        });
        tvyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( AppKit.GetLanguage().equals("zh")){
                    urlStr = getString(R.string.PrivacyPolicy_URL_ZH);
                }else{
                    urlStr = getString(R.string.PrivacyPolicy_URL_EN);
                }
                Router.newIntent(context).to(WebViewActivity.class).putString("URL", urlStr).putString("TitleStr", getString(R.string.PrivacyPolicy)).launch();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The label reads ": " followed by the package version name taken from the context.
        versionTv.setText(": " + Kits.Package.getVersionName(context));
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.MyInfoVC_AboutUs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public Object newP() {
        // No presenter is created, since this screen does all its work in the view methods.
        return null;
    }

}
