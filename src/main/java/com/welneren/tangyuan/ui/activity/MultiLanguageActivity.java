/*
 * Lets the user pick the app language from ten text views, one per locale. Each click handler
 * first writes its locale into the current resources configuration. It then stores a language key
 * under "whatlanguage" in the "languageinfo" preferences. Finally it starts MainActivity as the
 * root of a fresh task. All wiring happens in initView, and the screen has no presenter.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.Locale;

/**
 * 多国语言切换
 */
public class MultiLanguageActivity extends XActivity {
    /**
     * Each view is found by ID in initView, so the layout must contain every one of these IDs, or
     * setting its click listener throws.
     */
    private TextView tvChinese, tvenglish, tvtaiwan, tvalabo, tvfayu, tvputaoya, tvxibanya, tveyu;
    TextView tvhelan, tvbolan;

    @Override
    public int getLayoutId() {
        return R.layout.multilanguage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        // No presenter is created, since nothing in this screen calls getP.
        return null;
    }

    public void saveLanguage(String str){
        // Mode 0 is private mode. The value stored is a key such as "chinese" or "fayu", not a
        // locale code, so whatever reads it back must map it to a locale itself.
        SharedPreferences sharedPreferences = getSharedPreferences("languageinfo",0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("whatlanguage", str);
        // commit writes synchronously, so the key is stored before restart launches the new
        // activity.
        edit.commit();
    }

    private void restart() {
        Intent intent = new Intent(this,MainActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK. Together they discard the current
        // task, so MainActivity is rebuilt and loads its strings under the new locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void initView() {
        tvChinese = (TextView) findViewById(R.id.changechinese);
        tvChinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handler follows the same three steps. It changes the Configuration object
                // taken from these resources in place and pushes it back with updateConfiguration.
                // It then saves the key and restarts.
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                Configuration configuration = resources.getConfiguration();
                // Locale.CHINESE carries only the language code zh, with no country.
                configuration.locale = Locale.CHINESE;
                resources.updateConfiguration(configuration,metrics);

                saveLanguage("chinese");

                restart();
            }
        });


        tvenglish = (TextView) findViewById(R.id.changeenglish);
        tvenglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                Configuration configuration = resources.getConfiguration();
                // Locale.ENGLISH is language-only as well.
                configuration.locale = Locale.ENGLISH;
                resources.updateConfiguration(configuration,metrics);

                saveLanguage("english");

                restart();
            }
        });

        tvtaiwan = (TextView) findViewById(R.id.changetaiwan);
        tvtaiwan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                Configuration configuration = resources.getConfiguration();
                // Locale.TAIWAN carries country TW as well as zh, so resources qualified for that
                // region can be chosen over plain zh.
                configuration.locale = Locale.TAIWAN;
                resources.updateConfiguration(configuration,metrics);

                saveLanguage("taiwan");

                restart();
            }
        });

        tvalabo = (TextView) findViewById(R.id.changealabo);
        tvalabo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                Configuration configuration = resources.getConfiguration();
                // Built from the ISO language code alone, with no country.
                configuration.locale = new Locale("ar");
                resources.updateConfiguration(configuration,metrics);

                saveLanguage("alabo");

                restart();
            }
        });

        tvfayu = (TextView) findViewById(R.id.changefayu);
        tvfayu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                Configuration configuration = resources.getConfiguration();
                // Locale.FRANCE includes country FR, unlike the language-only locales used
                // elsewhere here.
                configuration.locale = Locale.FRANCE;
                resources.updateConfiguration(configuration,metrics);

                saveLanguage("fayu");

                restart();
            }
        });

        tvputaoya = (TextView) findViewById(R.id.changeputaoya);
        tvputaoya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                Configuration configuration = resources.getConfiguration();
                // A language-only locale, built from code pt.
                configuration.locale = new Locale("pt");
                resources.updateConfiguration(configuration,metrics);

                saveLanguage("putaoya");

                restart();
            }
        });

        tvxibanya = (TextView) findViewById(R.id.changexibanya);
        tvxibanya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                Configuration configuration = resources.getConfiguration();
                // A language-only locale, built from code es.
                configuration.locale = new Locale("es");
                resources.updateConfiguration(configuration,metrics);

                saveLanguage("xibanya");

                restart();
            }
        });

        tveyu = (TextView) findViewById(R.id.changeeyu);
        tveyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                Configuration configuration = resources.getConfiguration();
                // A language-only locale, built from code ru.
                configuration.locale = new Locale("ru");
                resources.updateConfiguration(configuration,metrics);

                saveLanguage("eyu");

                restart();
            }
        });

        tvhelan = (TextView) findViewById(R.id.changehelan);
        tvhelan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                Configuration configuration = resources.getConfiguration();
                // A language-only locale, built from code nl.
                configuration.locale = new Locale("nl");
                resources.updateConfiguration(configuration,metrics);

                saveLanguage("helan");

                restart();
            }
        });

        tvbolan = (TextView) findViewById(R.id.changebolan);
        tvbolan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                Configuration configuration = resources.getConfiguration();
                // A language-only locale, built from code pl.
                configuration.locale = new Locale("pl");
                resources.updateConfiguration(configuration,metrics);

                saveLanguage("bolan");

                restart();
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        // The toolbar title is read from resources, so it follows whichever locale is active.
        return getResources().getString(R.string.SystemSettingActivity_Lanuage);
    }
}
