/*
 * Builds the about menu, whose rows open the about page, start the export or import activity, or
 * let the user pick a language. The fragment holds no state. Each row's click listener is set when
 * the view is created and calls one of the two private helpers or starts an activity directly. The
 * language choice is written to the default shared preferences under the key "language" and is
 * read elsewhere.
 */
package com.quameza.about;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.quameza.R;
import com.quameza.exportimport.ExportImportActivity;

/**
 * About screen: the about page, export and import of the diary and the choice of language.
 */
public class AboutFragment extends Fragment {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        // Each of the four rows gets its own listener. A row missing from the layout would make
        // findViewById return null and throw here.
        view.findViewById(R.id.aboutView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutApplicationActivity.class));
            }
        });
        // Export and import share one activity and differ only in the action string passed to it.
        view.findViewById(R.id.exportView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExportImport(ExportImportActivity.EXPORT);
            }
        });
        view.findViewById(R.id.importView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExportImport(ExportImportActivity.IMPORT);
            }
        });
        view.findViewById(R.id.languageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLanguage();
            }
        });
        return view;
    }

    /**
     * The action is sent as an extra under ExportImportActivity.ACTION, so the receiving activity
     * must read that key to know which mode to run.
     */
    private void openExportImport(String action) {
        Intent intent = new Intent(getActivity(), ExportImportActivity.class);
        intent.putExtra(ExportImportActivity.ACTION, action);
        startActivity(intent);
    }

    /**
     * Titles and values come from two arrays matched by index. The tapped position indexes into
     * values, so both arrays need the same length and order. For example, tapping the second title
     * stores values[1]. apply() writes asynchronously. Nothing here recreates the activity, so the
     * new language shows only where that preference is read again.
     */
    private void chooseLanguage() {
        final String[] values = getResources().getStringArray(R.array.pref_list_values);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.language_selection)
                .setItems(R.array.pref_list_titles, (dialog, which) -> PreferenceManager
                        .getDefaultSharedPreferences(getActivity())
                        .edit()
                        .putString("language", values[which])
                        .apply())
                .show();
    }

    public interface OnFragmentInteractionListener {
    }
}
