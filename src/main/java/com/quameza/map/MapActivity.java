/*
 * Sets up the map screen with a hidden bottom sheet and places the map fragment into the content
 * container. When the activity is recreated, the fragment already registered under its class-name
 * tag is reused instead of creating a second instance.
 */
package com.quameza.map;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quameza.BaseActivity;
import com.quameza.R;

public class MapActivity extends BaseActivity implements MapFragment.OnFragmentInteractionListener {

    private MapFragment mapFragment;
    private BottomSheetBehavior bottomSheetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.title_map);

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // Hideable is enabled first so that the hidden state set next is accepted; the sheet
        // starts out of sight.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);


        mapFragment = (MapFragment) getSupportFragmentManager().findFragmentByTag(MapFragment.class.getName());
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, mapFragment, MapFragment.class.getName());
        transaction.commit();

    }
}
