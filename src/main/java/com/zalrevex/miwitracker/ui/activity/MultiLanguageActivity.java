/*
 * Switches the app's display language from a screen of tappable labels. Every label's listener
 * follows the same steps: set a locale on the current Resources configuration and apply it with
 * updateConfiguration. It then stores a fixed key string under "whatlanguage" in the private
 * "languageinfo" preferences, and starts MainActivity in a cleared new task. The stored key, not
 * the Locale, is what the preferences hold, and each listener pairs its own key with its own
 * locale.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.Locale;

public class MultiLanguageActivity extends XActivity {
    TextView tvbolan;
    TextView tvhelan;

    private TextView tvfayu;
    private TextView tveyu;
    private TextView tvputaoya;
    private TextView tvxibanya;
    private TextView tvalabo;
    private TextView tvtaiwan;
    private TextView tvenglish;
    private TextView tvChinese;

    /**
     * commit writes synchronously, so the value is already stored before restart is called. Each
     * call overwrites the previous choice under the same key.
     */
    public void saveLanguage(String language) {
        SharedPreferences sp = getSharedPreferences("languageinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("whatlanguage", language);
        edit.commit();
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity in the task, this one included,
     * before MainActivity starts. The screens then come back and load their text under the changed
     * configuration.
     */
    private void restart() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override public int getLayoutId() {
        return R.layout.multilanguage;
    }

    /**
     * This screen loads no data; all of its setup happens in initView.
     */
    @Override public void initData(Bundle savedInstanceState) {
    }

    @Override public Object newP() {
        return null;
    }

    /**
     * Binds each label with findViewById and attaches a listener. Within each listener, the locale
     * is applied first, then the key is saved, and then the app restarts.
     */
    @Override public void initView() {
        tvChinese=(TextView)findViewById(R.id.changechinese);
        tvChinese.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Resources resources =
                        getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config =
                        resources.getConfiguration();
                // Sets the locale on the object returned by getConfiguration, then applies it
                // through updateConfiguration with the current display metrics.
                config.locale = Locale.CHINESE;
                resources.updateConfiguration(config, dm);
                // The saved key is a plain word, not a locale tag; this listener pairs "chinese"
                // with Locale.CHINESE.
                saveLanguage("chinese");
                restart();
            }
        });
        tvenglish=(TextView)findViewById(R.id.changeenglish);
        tvenglish.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Resources resources =
                        getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config =
                        resources.getConfiguration();
                // Locale.ENGLISH carries only a language, with no country.
                config.locale = Locale.ENGLISH;
                resources.updateConfiguration(config, dm);
                saveLanguage("english");
                restart();
            }
        });
        tvtaiwan=(TextView)findViewById(R.id.changetaiwan);
        tvtaiwan.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Resources resources =
                        getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config =
                        resources.getConfiguration();
                // Locale.TAIWAN carries both a language and a country, unlike the language-only
                // CHINESE and ENGLISH constants above.
                config.locale = Locale.TAIWAN;
                resources.updateConfiguration(config, dm);
                saveLanguage("taiwan");
                restart();
            }
        });


        tvalabo=(TextView)findViewById(R.id.changealabo);
        tvalabo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Resources resources =
                        getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config =
                        resources.getConfiguration();
                // Built from the bare language tag "ar", with no country; the key saved for it is
                // "alabo".
                config.locale = new Locale("ar");
                resources.updateConfiguration(config, dm);
                saveLanguage("alabo");
                restart();
            }
        });
        tvfayu=(TextView)findViewById(R.id.changefayu);
        tvfayu.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Resources resources =
                        getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config =
                        resources.getConfiguration();
                // Locale.FRANCE includes a country, while the locales built with new Locale here
                // give only a language.
                config.locale = Locale.FRANCE;
                resources.updateConfiguration(config, dm);
                saveLanguage("fayu");
                restart();
            }
        });
        tvputaoya=(TextView)findViewById(R.id.changeputaoya);
        tvputaoya.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Resources resources =
                        getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config =
                        resources.getConfiguration();
                // Pairs the language tag "pt" with the saved key "putaoya".
                config.locale = new Locale("pt");
                resources.updateConfiguration(config, dm);
                saveLanguage("putaoya");
                restart();
            }
        });



        tvxibanya=(TextView)findViewById(R.id.changexibanya);
        tvxibanya.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Resources resources =
                        getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config =
                        resources.getConfiguration();
                // Pairs the language tag "es" with the saved key "xibanya".
                config.locale = new Locale("es");
                resources.updateConfiguration(config, dm);
                saveLanguage("xibanya");
                restart();
            }
        });

        tveyu=(TextView)findViewById(R.id.changeeyu);
        tveyu.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Resources resources =
                        getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config =
                        resources.getConfiguration();
                // Pairs the language tag "ru" with the saved key "eyu".
                config.locale = new Locale("ru");
                resources.updateConfiguration(config, dm);
                saveLanguage("eyu");
                restart();
            }
        });

        tvhelan=(TextView)findViewById(R.id.changehelan);
        tvhelan.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Resources resources =
                        getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config =
                        resources.getConfiguration();
                // Pairs the language tag "nl" with the saved key "helan".
                config.locale = new Locale("nl");
                resources.updateConfiguration(config, dm);
                saveLanguage("helan");
                restart();
            }
        });

        tvbolan=(TextView)findViewById(R.id.changebolan);
        tvbolan.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Resources resources =
                        getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config =
                        resources.getConfiguration();
                // Pairs the language tag "pl" with the saved key "bolan", the last of the label
                // bindings.
                config.locale = new Locale("pl");
                resources.updateConfiguration(config, dm);
                saveLanguage("bolan");
                restart();
            }
        });
    }

    /**
     * The title is read from resources, so it appears in whichever locale the configuration held
     * when the screen was created.
     */
    @Override protected String setToolbarTitle() {
        return getResources().getString(R.string.SystemSettingActivity_Lanuage);
    }
}
