package com.zalrevex.miwitracker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.zalrevex.miwitracker.App;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * Language and country for the requests and screens: the language chosen in
 * MultiLanguageActivity (prefs "languageinfo", key "whatlanguage"), else the system locale.
 */
public class AppKit {

    /** The chosen language's locale, or the system one when none was chosen. */
    public static Locale locale() {
        Context context = App.getContext();
        String chosen = context == null ? "" : context.getSharedPreferences("languageinfo", Context.MODE_PRIVATE).getString("whatlanguage", "");
        switch (chosen) {
            case "chinese": return Locale.SIMPLIFIED_CHINESE;
            case "english": return Locale.ENGLISH;
            case "taiwan": return Locale.TAIWAN;
            case "alabo": return new Locale("ar");
            case "fayu": return Locale.FRANCE;
            case "putaoya": return new Locale("pt");
            case "xibanya": return new Locale("es");
            case "eyu": return new Locale("ru");
            case "helan": return new Locale("nl");
            case "bolan": return new Locale("pl");
            default: return Locale.getDefault();
        }
    }

    /** e.g. "zh", "en". */
    public static String GetLanguage() {
        return locale().getLanguage();
    }

    /** The chosen locale's country, else the system's, e.g. "CN". */
    public static String GetCountry() {
        String country = locale().getCountry();
        return country.isEmpty() ? Locale.getDefault().getCountry() : country;
    }

    /** Language and country, e.g. "zh-CN"; just the language when the locale has no country. */
    public static String GetLanguageCountry() {
        Locale locale = locale();
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }

    /** The bitmap as a base64 JPEG (no line breaks); "" for null. */
    public static String bitMaptoString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
