/*
 * Process-wide singleton over two stores. The default shared preferences hold the chosen language,
 * and a private "userAgreement" file holds the agreement flag. It also keeps the system language
 * captured when it was built.
 */
package com.quameza;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

public class PrefData {
    private final String PREF_DATA = "userAgreement";

    private static PrefData data;

    private SharedPreferences sharedPref;
    private String systemLocale;
    private SharedPreferences sharedPrefAgreement;

    /**
     * The system language is read once here, so later system locale changes are not picked up. On
     * API 24 and newer it takes the first entry of the locale list.
     */
    private PrefData(Context context) {
        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            systemLocale = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            systemLocale = context.getResources().getConfiguration().locale.getLanguage();
        }
        sharedPrefAgreement = context.getSharedPreferences(PREF_DATA, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context builds the instance; later contexts are ignored.
     */
    public static PrefData getInstance(Context context) {
        synchronized (PrefData.class) {
            if (data == null) {
                data = new PrefData(context);
            }
            return data;
        }
    }

    /**
     * Returns null until getInstance(Context) has run at least once.
     */
    public static PrefData getInstance() {
        synchronized (PrefData.class) {
            return data;
        }
    }

    public String getLocale() {
        String lang = sharedPref.getString("language","def");
        // A missing key or the "def" sentinel both give null, which callers treat as "use the
        // system language".
        return lang.equals("def")? null: lang;
    }

    public String getSystemLocale() {
        return systemLocale;
    }

    public boolean isUserAgreementAccepted() {
        return sharedPrefAgreement.getBoolean("shown", false);
    }

    public void setUserAgreementAccepted(boolean shown) {
        SharedPreferences.Editor editor = sharedPrefAgreement.edit();
        editor.putBoolean("shown", shown);
        // apply() updates memory at once and writes to disk in the background.
        editor.apply();
    }
}
