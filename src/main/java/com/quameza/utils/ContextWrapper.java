/*
 * Creates a context whose resources use a given locale, by copying the base configuration and
 * setting the locale on the copy.
 */
package com.quameza.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Context whose configuration uses the chosen locale.
 */
public class ContextWrapper extends android.content.ContextWrapper {

    public ContextWrapper(Context base) {
        super(base);
    }

    /**
     * The configuration is copied, so the original context's resources keep their locale. Only the
     * returned context uses the new one.
     */
    public static ContextWrapper wrap(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new ContextWrapper(context.createConfigurationContext(configuration));
    }
}
