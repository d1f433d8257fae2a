/*
 * Hosts the About screen: on creation it hides the bottom sheet and places an AboutFragment into
 * the content container. When the fragment manager already holds one under the class-name tag,
 * that instance is reused rather than a new one created.
 */
package com.quameza.about;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quameza.BaseActivity;
import com.quameza.R;

/**
 * Activity containing necessary instances of fragments for About screen.
 */
public class AboutActivity extends BaseActivity
        implements AboutFragment.OnFragmentInteractionListener, AboutApplicationFragment.OnFragmentInteractionListener {

    /**
     * Bottom sheet.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Main fragment.
     */
    private AboutFragment aboutFragment;

    /**
     * Fragment with about application details.
     */
    private AboutApplicationFragment aboutApplicationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_about);

        // setHideable(true) has to come before the state change, because the behavior only accepts
        // STATE_HIDDEN on a hideable sheet.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // After the activity is recreated, the fragment manager restores the fragment under its
        // class-name tag, so it is looked up first to avoid creating a second one.
        aboutFragment = (AboutFragment)getSupportFragmentManager().findFragmentByTag(AboutFragment.class.getName());
        if (aboutFragment == null)
            aboutFragment = AboutFragment.newInstance();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment sits in the content container, so only one
        // AboutFragment is left there.
        fragmentTransaction.replace(R.id.content, aboutFragment, AboutFragment.class.getName());
        fragmentTransaction.commit();
    }

}
