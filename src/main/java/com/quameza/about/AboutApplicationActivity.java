/*
 * Shows a locale-specific HTML page from the app assets in a transparent WebView.
 * attachBaseContext wraps the context in the saved locale, so resources such as the title follow
 * the chosen language. getFileName picks the asset from the saved locale, falling back to the
 * system locale. onCreate reads that asset line by line, Base64-encodes it and loads it into the
 * WebView.
 */
package com.quameza.about;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.PrefData;
import com.quameza.R;
import com.quameza.utils.ContextWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Activity representing About application details screen.
 */
public class AboutApplicationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_application);
        setTitle(R.string.about_application);

        WebView wvDetails = findViewById(R.id.webView);
        wvDetails.setBackgroundColor(Color.TRANSPARENT);
        // Try-with-resources closes both streams. If the asset cannot be opened or read, the stack
        // trace is printed and the WebView stays empty.
        try (InputStream is = getAssets().open(getFileName());
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder builder = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                builder.append(line);
                // readLine strips line terminators, so a newline is appended after each line to
                // keep the page's line structure.
                builder.append('\n');
            }

            String html = builder.toString();
            // The page is passed Base64-encoded with the "base64" encoding argument so that
            // characters such as '#' or '%' in the HTML are not read as URL syntax by loadData.
            String encodedHtml = Base64.encodeToString(html.getBytes(), Base64.NO_PADDING);
            wvDetails.loadData(encodedHtml, "text/html; charset=utf-8", "base64");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static String getFileName() {
        String locale = PrefData.getInstance().getLocale();
        if (locale == null)
            locale = PrefData.getInstance().getSystemLocale();

        // Only "sr" and "hr" have their own pages; any other code, for example "de", yields
        // about_en.html.
        switch (locale) {
            case "sr":
                return "about_sr.html";
            case "hr":
                return "about_hr.html";
            default:
                return "about_en.html";
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // When no locale is saved, the base context is used unchanged and the system language
        // applies.
        String locale = PrefData.getInstance(base).getLocale();
        if (locale != null) {
            Locale newLocale = new Locale(locale);
            // This changes the process-wide default locale, which also affects formatting outside
            // this activity.
            Locale.setDefault(newLocale);
            super.attachBaseContext(ContextWrapper.wrap(base, newLocale));
        } else {
            super.attachBaseContext(base);
        }
    }

}
