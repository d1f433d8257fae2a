/*
 * Hosts the calendar screen: a CalendarFragment fills the content container, and a FilterFragment
 * in FORECAST mode fills a bottom sheet that starts hidden. The activity serves as listener for
 * the calendar, symptoms, symptoms-list and filter fragments. It puts the symptoms editor and the
 * symptoms list on the back stack. It also holds the particle selection that the filter writes and
 * the calendar reads. A back press first hides an expanded sheet before the back stack is popped.
 */
package com.quameza.calendar;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quameza.BaseActivity;
import com.quameza.R;
import com.quameza.filter.FilterFragment;
import com.quameza.model.ParticleType;
import com.quameza.model.Symptoms;
import com.quameza.symptoms.SymptomsFragment;
import com.quameza.symptomslist.SymptomsListFragment;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CalendarActivity extends BaseActivity
        implements CalendarFragment.OnFragmentInteractionListener, SymptomsFragment.OnFragmentInteractionListener, FilterFragment.OnFragmentInteractionListener, SymptomsListFragment.OnFragmentInteractionListener {

    private BottomSheetBehavior bottomSheetBehavior;

    private CalendarFragment calendarFragment;
    private SymptomsFragment symptomsFragment;
    private SymptomsListFragment symptomsListFragment;

    private FilterFragment filterFragment;
    /**
     * Selected particle types keyed by particle type code. getSelectedParticles creates the map
     * lazily, and both null and empty mean nothing is selected.
     */
    private Map<String, ParticleType> selectedParticles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_my_calendar);

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // Looking the fragment up by tag reuses the instance the fragment manager restores after
        // recreation, instead of adding a duplicate.
        calendarFragment = (CalendarFragment)getSupportFragmentManager().findFragmentByTag(CalendarFragment.class.getName());
        if (calendarFragment == null)
            calendarFragment = CalendarFragment.newInstance();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, calendarFragment, CalendarFragment.class.getName());
        fragmentTransaction.commit();

        filterFragment = (FilterFragment)getSupportFragmentManager().findFragmentByTag(FilterFragment.class.getName());
        if (filterFragment == null)
            filterFragment = FilterFragment.newInstance(FilterFragment.FORECAST, null);

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The filter goes into the bottom sheet's own container, so it lives alongside the
        // calendar fragment in the content container.
        fragmentTransaction.replace(R.id.bottom_sheet_content, filterFragment, FilterFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    public void openSymptoms(Date date) {
        // Each call creates a new SymptomsFragment; adding it to the back stack lets back return
        // to the calendar.
        symptomsFragment = SymptomsFragment.newInstance(date);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, symptomsFragment, symptomsFragment.getClass().getName());
        fragmentTransaction.addToBackStack(symptomsFragment.getClass().getName());
        fragmentTransaction.commit();
    }

    @Override
    public void showSymptomsList(List<Event> events) {
        symptomsListFragment = SymptomsListFragment.newInstance();
        // showData is called on the new instance before the transaction commits, so it runs before
        // the fragment is attached.
        symptomsListFragment.showData(events);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, symptomsListFragment, symptomsListFragment.getClass().getName());
        fragmentTransaction.addToBackStack(symptomsListFragment.getClass().getName());
        fragmentTransaction.commit();
    }

    @Override
    public void openFilter() {
        // The sheet is expanded only if it is not already expanded, but refreshView runs on every
        // call.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        filterFragment.refreshView();

    }

    @Override
    public void clearSelectedParticle() {
        selectedParticles = null;
    }

    @Override
    public ParticleType getSelectedParticle() {
        // This returns the value of the first key the iterator yields. HashMap does not keep
        // insertion order, so when several particles are selected, which one comes back is not
        // fixed.
        if (selectedParticles != null && !selectedParticles.isEmpty()) {
            Iterator<String> iterator = selectedParticles.keySet().iterator();
            if (iterator.hasNext()) {
                return selectedParticles.get(iterator.next());
            }
        }

        return null;
    }

    @Override
    public void setSelectedParticle(ParticleType particleType) {
        // Storing by code replaces an earlier entry with the same code instead of adding a second
        // one.
        getSelectedParticles().put(particleType.getParticleTypeCode(), particleType);
    }

    @Override
    public void showSymptoms(Symptoms symptoms) {
        // Both symptom callbacks leave the symptoms screen through onBackPressed, which pops the
        // back stack when the sheet is not expanded.
        onBackPressed();
    }

    @Override
    public void discardSymptoms() {
        onBackPressed();
    }

    @Override
    public void showSelectedParticles() {
        // The sheet is hidden before the calendar is told which particle to show; an empty
        // selection reaches the calendar as null.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        calendarFragment.showSelectedParticle(getSelectedParticle());
    }

    @Override
    public Map<String, ParticleType> getSelectedParticles() {
        if (selectedParticles == null)
            selectedParticles = new HashMap<>();

        return selectedParticles;
    }

    @Override
    public void getParticleTree(String selectedLocation) {
        // The selection is cleared before the filter loads the particle tree for the new location,
        // so particles chosen for the previous location do not carry over.
        getSelectedParticles().clear();
        filterFragment.getParticleTree(selectedLocation);
    }

    @Override
    public void onBackPressed() {
        // An expanded sheet consumes the back press and is hidden. Only otherwise does the default
        // handling pop the back stack or finish the activity.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }

        super.onBackPressed();
    }

}
