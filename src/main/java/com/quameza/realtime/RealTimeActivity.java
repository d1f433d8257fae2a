/*
 * Hosts the launcher's screens in one content area, which shows the home station list, one
 * station's real-time chart or a two-station comparison, and keeps one filter fragment in a bottom
 * sheet for picking particle types. Fragments call back through the listener interfaces it
 * implements, and the chosen particles live in a map owned here that the compare screen receives
 * and the filter callbacks fill. Home is shown only once the user agreement has been accepted;
 * until then a dialog that cannot be cancelled asks, where agreeing stores the acceptance and
 * shows home, and disagreeing finishes the activity. Back first hides an expanded sheet, and only
 * then pops screens.
 */
package com.quameza.realtime;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quameza.BaseActivity;
import com.quameza.PrefData;
import com.quameza.R;
import com.quameza.about.UserAgreementDialog;
import com.quameza.adapters.StationAdapter;
import com.quameza.compare.CompareFragment;
import com.quameza.filter.FilterFragment;
import com.quameza.home.HomeFragment;
import com.quameza.model.Day;
import com.quameza.model.ParticleType;
import com.quameza.model.Station;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher: the home list of stations, a station's real-time chart and the comparison of two stations.
 */
public class RealTimeActivity extends BaseActivity
        implements HomeFragment.OnFragmentInteractionListener, RealTimeFragment.OnFragmentInteractionListener,
        FilterFragment.OnFragmentInteractionListener, CompareFragment.OnFragmentInteractionListener,
        UserAgreementDialog.OnDialogInteractionListener {

    /**
     * Starts hidden; openFilter expands it, while showSelectedParticles and back hide it again.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Taken from the fragment manager on recreation and replaced by each openStation;
     * showSelectedParticles forwards to it, so it expects a station screen to exist.
     */
    private RealTimeFragment realTimeFragment;
    private FilterFragment filterFragment;
    /**
     * Keyed by particle type code, so setting a type whose code is already present replaces the
     * earlier entry rather than adding a second one.
     */
    private Map<String, ParticleType> selectedParticles = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_real_time);

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // The sheet must be hideable before STATE_HIDDEN can be set on the next line.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // A fragment restored after recreation is found by its class-name tag and reused, so its
        // selection survives instead of being replaced by a fresh instance.
        filterFragment = (FilterFragment) getSupportFragmentManager().findFragmentByTag(FilterFragment.class.getName());
        if (filterFragment == null)
            filterFragment = FilterFragment.newInstance(FilterFragment.REALTIME, null);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.bottom_sheet_content, filterFragment, FilterFragment.class.getName());
        fragmentTransaction.commit();

        // Null on first start; after recreation this picks up the restored station screen so later
        // callbacks reach it.
        realTimeFragment = (RealTimeFragment) getSupportFragmentManager().findFragmentByTag(RealTimeFragment.class.getName());
        if (PrefData.getInstance(this).isUserAgreementAccepted()) {
            // Only on first creation: after recreation the fragment manager restores the screen
            // that was showing, and showing home would replace it.
            if (savedInstanceState == null)
                showHome();
        } else if (getSupportFragmentManager().findFragmentByTag(UserAgreementDialog.class.getName()) == null) {
            UserAgreementDialog dialog = new UserAgreementDialog();
            // Back and outside taps cannot dismiss it, so the user must answer with agree or
            // disagree.
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), UserAgreementDialog.class.getName());
        }
    }

    private void showHome() {
        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        if (homeFragment == null)
            homeFragment = HomeFragment.newInstance();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Not added to the back stack, so home is the root and back from it leaves the activity.
        fragmentTransaction.replace(R.id.content, homeFragment, HomeFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    public void onAgree() {
        PrefData.getInstance(this).setUserAgreementAccepted(true);
        showHome();
    }

    @Override
    public void onDisagree() {
        finish();
    }

    @Override
    public void openStation(Station station) {
        realTimeFragment = RealTimeFragment.newInstance(station);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, realTimeFragment, RealTimeFragment.class.getName());
        // On the back stack, so back returns to the screen that opened the station.
        fragmentTransaction.addToBackStack(RealTimeFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    public void openFilter() {
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Refreshed on every open, even when the sheet was already expanded.
        filterFragment.refreshView();
    }

    @Override
    public void openCompare(List<Day> days, StationAdapter stationAdapter, String station, Integer period) {
        CompareFragment compareFragment = CompareFragment.newInstance();
        // The data is handed over before the commit, while the fragment is not yet attached; it
        // receives the shared particle map itself.
        compareFragment.setDataList(days, getSelectedParticles(), stationAdapter, station, period);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, compareFragment, CompareFragment.class.getName());
        fragmentTransaction.addToBackStack(CompareFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    public Map<String, ParticleType> getSelectedParticles() {
        return selectedParticles;
    }

    @Override
    public void getParticleTree(String selectedStation) {
        filterFragment.getParticleTree(selectedStation);
    }

    @Override
    public void setDefaultParticle(ParticleType particleType) {
        selectedParticles.put(particleType.getParticleTypeCode(), particleType);
    }

    @Override
    public void showSelectedParticles() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The sheet closes first, and then the open station screen redraws with the map that the
        // filter callbacks have filled.
        realTimeFragment.showSelectedParticles();
    }

    @Override
    public void setsUpEnabled(boolean upEnabled) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(upEnabled);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow takes the same path as back, including closing an expanded sheet.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // With the sheet expanded, back only hides it; a second back reaches the fragment back
        // stack.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }

        super.onBackPressed();
    }
}
