/*
 * Base for the app's tabbed screens. It builds the shared layout with a toolbar and bottom
 * navigation, and starts one activity per tab. The tab index travels in the SELECTED extra, so the
 * new activity checks the matching menu item in onCreate. It also recreates itself whenever a
 * default shared preference changes. Before onCreate, attachBaseContext wraps the context in the
 * saved language, so a recreate applies a newly chosen locale.
 */
package com.quameza;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quameza.about.AboutActivity;
import com.quameza.calendar.CalendarActivity;
import com.quameza.map.MapActivity;
import com.quameza.realtime.RealTimeActivity;
import com.quameza.utils.ContextWrapper;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity
    implements BottomNavigationView.OnNavigationItemSelectedListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String SELECTED = "selected";

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.navigation_real_time) {
            Intent intent = new Intent(BaseActivity.this, RealTimeActivity.class);
            intent.putExtra(SELECTED, 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (menuItem.getItemId() == R.id.navigation_my_calendar) {
            Intent intent = new Intent(BaseActivity.this, CalendarActivity.class);
            intent.putExtra(SELECTED, 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (menuItem.getItemId() == R.id.navigation_map) {
            Intent intent = new Intent(BaseActivity.this, MapActivity.class);
            intent.putExtra(SELECTED, 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (menuItem.getItemId() == R.id.navigation_about) {
            Intent intent = new Intent(BaseActivity.this, AboutActivity.class);
            intent.putExtra(SELECTED, 3);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listener is registered before super.onCreate, so any later preference change
        // triggers onSharedPreferenceChanged.
        PreferenceManager
                .getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        View main = findViewById(R.id.activity_main);
        // Pads the root by the system bar insets on every side, then consumes them so children are
        // not padded a second time.
        ViewCompat.setOnApplyWindowInsetsListener(main, (view, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        Menu menu = navigation.getMenu();
        if (getIntent() != null) {
            // Without the extra this falls back to 0, the first tab. A value beyond the menu size
            // would make getItem throw.
            int selected = getIntent().getIntExtra(SELECTED, 0);
            MenuItem item = menu.getItem(selected);
            item.setChecked(true);
        }
        navigation.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Every key change recreates the activity, not only a language change. This reruns
        // attachBaseContext so a new locale takes effect.
        recreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // This runs before onCreate. If no PrefData exists yet, it is created here from this base
        // context.
        String locale = PrefData.getInstance(base).getLocale();
        if (locale != null) {
            Locale newLocale = new Locale(locale);
            // Also changes the process-wide default locale, which affects formatting outside this
            // activity.
            Locale.setDefault(newLocale);
            super.attachBaseContext(ContextWrapper.wrap(base, newLocale));
        } else {
            super.attachBaseContext(base);
        }
    }
}
