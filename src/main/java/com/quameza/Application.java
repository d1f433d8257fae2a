/*
 * Subclass that turns on AppCompat vector drawables from resources as the class loads.
 */
package com.quameza;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

public class Application extends MultiDexApplication {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

}
