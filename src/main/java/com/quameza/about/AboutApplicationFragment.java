/*
 * Shows a bundled HTML page in a WebView, loading the asset file whose name
 * AboutApplicationActivity.getFileName() returns; the fragment keeps no state of its own.
 */
package com.quameza.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.quameza.R;

/**
 * The about page of the current language, as {@link AboutApplicationActivity} shows it.
 */
public class AboutApplicationFragment extends Fragment {

    public static AboutApplicationFragment newInstance() {
        return new AboutApplicationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached to the container here because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_about_application, container, false);
        ((WebView) view.findViewById(R.id.webView))
                .loadUrl("file:///android_asset/" + AboutApplicationActivity.getFileName());
        return view;
    }

    public interface OnFragmentInteractionListener {
    }
}
