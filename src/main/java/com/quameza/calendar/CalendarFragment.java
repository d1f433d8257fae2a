/*
 * Shows a month calendar where stored symptom records appear as colored day markers, and can
 * overlay a colored concentration forecast for a chosen location and particle type. The fragment
 * is the view half of CalendarPresenter: it asks for symptoms, locations, the stored location and
 * particle type, and forecasts, and the presenter answers through showSymptoms, showLocations,
 * showLocation, showParticleType and showForecast. Startup runs as a chain: onCreate requests
 * locations, showLocations then asks for the stored location, and showLocation then asks for the
 * stored particle type. The host activity must implement OnFragmentInteractionListener, which
 * holds the selected particle and opens the other screens.
 */
package com.quameza.calendar;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.quameza.BaseView;
import com.quameza.R;
import com.quameza.adapters.LocationAdapter;
import com.quameza.model.Forecast;
import com.quameza.model.Location;
import com.quameza.model.ParticleType;
import com.quameza.model.Symptoms;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarFragment extends BaseView implements CalendarContract.View {
    private CompactCalendarView calendarView;
    private TextView periodTextView;
    private ImageView arrowLeftImageView;
    private ImageView arrowRightImageView;
    private Button buttonAdd;
    private Button buttonShow;

    private View forecastLayout;
    private SwitchCompat switchForecast;
    private View limitsLayout;
    private TextView limit1Values;
    private TextView limit2Values;
    private TextView limit3Values;
    private TextView limit4Values;
    private TextView limit5Values;

    private TextView textViewParticle;
    private Button chooseButtonParticle;
    private View viewPaneParticle;

    private TextView textViewLocation;
    private Button chooseButtonLocation;
    private View viewPaneLocation;

    private CalendarPresenter calendarPresenter;
    /**
     * Symptom events for the visible month only; forecast events are never put here, which lets
     * removeForecast rebuild the calendar without them. It is created once in onCreate and cleared
     * before each month load, so it survives view recreation without duplicating markers.
     */
    private List<Event> events;

    /**
     * Supplies only the year part of the period header; the month name comes from string resources
     * through getMonthString.
     */
    private final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMMM yyyy");

    private Location selectedLocation;
    private LocationAdapter locationAdapter;

    private OnFragmentInteractionListener mListener;
    /**
     * Set only when a forecast response has been drawn and reset by removeForecast; month scrolls
     * and restored selections re-request the forecast only while it is true.
     */
    private boolean forecastShown = false;
    // the day picked in the calendar (compact-calendar-view 3.0.0 does not give it)
    private Date currentDate = new Date();

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.calendarPresenter = new CalendarPresenter(this, getContext());
        this.events = new ArrayList<>();

        // Starts the load chain; the later steps (stored location, then stored particle type) are
        // triggered from the presenter's callbacks, not from here.
        calendarPresenter.getLocations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_calendar, container, false);

        // Order matters: setUpButtons reads calendarView's events, so the calendar must be set up
        // first.
        setUpCalendar(layout);
        setUpButtons(layout);
        setUpForecast(layout);

        return layout;
    }

    /**
     * Nastavi zobrazeni kalendare
     * @param layout
     */
    private void setUpCalendar(View layout) {
        calendarView = layout.findViewById(R.id.calendarView);
        calendarView.setUseThreeLetterAbbreviation(true);
        calendarView.setIsRtl(false);
        calendarView.shouldDrawIndicatorsBelowSelectedDays(true);
        calendarView.shouldSelectFirstDayOfMonthOnScroll(false);

        periodTextView = layout.findViewById(R.id.periodTextView);
        arrowLeftImageView = layout.findViewById(R.id.imageViewArrowLeft);
        arrowRightImageView = layout.findViewById(R.id.imageViewArrowRight);
        arrowLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollLeft();
            }
        });
        arrowRightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollRight();
            }
        });

        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Kept for the Add and Show buttons and for the Show-button check in showSymptoms
                // after new data arrives.
                currentDate = dateClicked;
                // A day whose timestamp is later than the current moment can neither get symptoms
                // added nor shown, so both buttons are hidden.
                if (dateClicked.after(new Date())) {
                    buttonShow.setVisibility(View.INVISIBLE);
                    buttonAdd.setVisibility(View.INVISIBLE);
                } else {
                    buttonAdd.setVisibility(View.VISIBLE);
                    // getForecast never requests days before tomorrow, so for a day in this branch
                    // the markers being checked are the symptom records.
                    if (calendarView.getEvents(dateClicked).isEmpty()) {
                        buttonShow.setVisibility(View.INVISIBLE);
                    } else {
                        buttonShow.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Drops both symptom and forecast markers of the old month; populateCalendar
                // reloads symptoms and, if a forecast was shown, the forecast too.
                calendarView.removeAllEvents();
                events.clear();
                populateCalendar(firstDayOfNewMonth);
            }

            public void onDayLongClick(Date dateClicked) {

            }
        });

        // Clearing before the first load keeps a recreated view from showing markers twice, since
        // events outlives the view.
        calendarView.removeAllEvents();
        events.clear();

        Date firstDayOfCurrentMonth = calendarView.getFirstDayOfCurrentMonth();
        populateCalendar(firstDayOfCurrentMonth);
    }

    /**
     * Fills the header, loads symptoms for the visible month and reloads the forecast while one is
     * shown. Calendar.MONTH is zero-based, so February gives 1 and the +1 maps it to case 2 of
     * getMonthString. The symptom query takes its start from calendarView, not from the argument.
     */
    private void populateCalendar(Date firstDayOfCurrentMonth) {

        Calendar dateMonthYear = Calendar.getInstance();
        dateMonthYear.setTime(firstDayOfCurrentMonth);
        int month = dateMonthYear.get(Calendar.MONTH);
        periodTextView.setText(getMonthString(month+1) + " " + yearFormat.format(firstDayOfCurrentMonth));

        calendarPresenter.getSymptoms(
            calendarView.getFirstDayOfCurrentMonth(), getLastDayOfCurrentMonth());

        if (forecastShown) {
            getForecast();
        }
    }

    /**
     * Zavola na server request vedouci ke stazeni predpovedi
     */
    private void getForecast() {
        // The range is clipped to the future: if the month starts before now, the request starts
        // one day after the current moment, so on day 15 of the visible month it covers day 16 to
        // the month's last millisecond.
        Date dateFrom = calendarView.getFirstDayOfCurrentMonth();
        if (dateFrom.before(new Date())) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 1);
            dateFrom = cal.getTime();
        }

        Date dateTo = getLastDayOfCurrentMonth();
        // A month that ended before now has no forecast, so nothing is requested.
        if (dateTo.before(new Date())) {
            return;
        }

        if (selectedLocation == null) {
            return;
        }

        if (mListener == null || mListener.getSelectedParticle() == null) {
            return;
        }

        // The waiting dialog appears only after every early return has been passed; showForecast
        // hides it when the response is drawn.
        showWaitingDialog();

        calendarPresenter.getForecast(
            dateFrom, dateTo, selectedLocation.getLocationCode(),
            mListener.getSelectedParticle().getParticleTypeCode());
    }

    /**
     * Converts each record to a colored event, adds them to the calendar and re-evaluates the Show
     * button for the currently picked day, since its markers may have just arrived.
     */
    @Override
    public void showSymptoms(List<Symptoms> symptoms) {
        for (Symptoms symptom : symptoms) {
            Event event = createEvent(symptom);
            events.add(event);
        }

        // The whole list is passed; because events is cleared before each month load, it holds
        // only this month's records at this point.
        calendarView.addEvents(events);
        if (calendarView.getEvents(currentDate).isEmpty()) {
            buttonShow.setVisibility(View.INVISIBLE);
        } else {
            buttonShow.setVisibility(View.VISIBLE);
        }
    }

    private void setUpButtons(View layout) {
        buttonAdd = layout.findViewById(R.id.buttonAdd);
        buttonShow = layout.findViewById(R.id.buttonShow);

        // Initial state only: symptoms are loaded asynchronously, so showSymptoms sets the button
        // again once they arrive.
        if (calendarView.getEvents(currentDate).isEmpty()) {
            buttonShow.setVisibility(View.INVISIBLE);
        }

        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.openSymptoms(currentDate);
                }
            }
        });

        buttonShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.showSymptomsList(calendarView.getEvents(currentDate));
                }
            }
        });
    }

    /**
     * Intensity equal to Symptoms.MILD gets the mild color; any other intensity gets the severe
     * color.
     */
    private Event createEvent(Symptoms symptoms) {
        int color;
        if (symptoms.getIntensity().equals(Symptoms.MILD)) {
            color = ContextCompat.getColor(getActivity(), R.color.symptoms_mild);
        } else {
            color = ContextCompat.getColor(getActivity(), R.color.symptoms_severe);
        }

        // The Symptoms record is stored as the event's data, so the list passed to
        // showSymptomsList carries the records themselves.
        return new Event(color, symptoms.getDate().getTime(), symptoms);
    }

    /**
     * Called with the particle chosen in the host; any old forecast and legend are cleared first,
     * and a null particle leaves that cleared state. A non-null particle is stored and, when a
     * location is set, its forecast is fetched; otherwise the user is prompted to pick a location.
     */
    public void showSelectedParticle(ParticleType selectedParticle) {
        removeForecast();
        clearParticleData();
        if (selectedParticle != null) {
            textViewParticle.setText(selectedParticle.getName());
            calendarPresenter.saveParticleType(selectedParticle);
            if (selectedLocation != null) {
                getForecast();
            } else {
                Toast.makeText(getContext(), getString(R.string.choose_location), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Nastavi zobrazeni predpovedi koncentraci
     * @param layout
     */
    private void setUpForecast(View layout) {
        forecastLayout = layout.findViewById(R.id.forecastLayout);
        // The forecast panel stays hidden until the switch is turned on.
        forecastLayout.setVisibility(View.GONE);

        switchForecast = layout.findViewById(R.id.switchForecast);
        switchForecast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on only reveals the panel; a forecast is requested only when both a
                // particle and a location are known. Turning off strips forecast markers and keeps
                // symptom markers.
                if (isChecked) {
                    forecastLayout.setVisibility(View.VISIBLE);
                    if (mListener != null && mListener.getSelectedParticle() != null) {
                        if (selectedLocation != null) {
                            getForecast();
                        }
                    }
                } else {
                    removeForecast();
                    forecastLayout.setVisibility(View.GONE);
                }
            }
        });

        textViewParticle = layout.findViewById(R.id.textViewParticle);
        chooseButtonParticle = layout.findViewById(R.id.buttonChangeParticle);
        chooseButtonParticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A particle can be chosen only after a location, because the particle tree is
                // requested per location code.
                if (selectedLocation != null) {
                    if (mListener != null) {
                        mListener.openFilter();
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.choose_location_first), Toast.LENGTH_SHORT).show();
                }
            }
        });
        viewPaneParticle = layout.findViewById(R.id.viewPaneParticle);
        viewPaneParticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole pane behaves like the change button.
                chooseButtonParticle.callOnClick();
            }
        });

        limitsLayout = layout.findViewById(R.id.limitsLayout);
        limitsLayout.setVisibility(View.GONE);
        limit1Values = layout.findViewById(R.id.limit1Values);
        limit2Values = layout.findViewById(R.id.limit2Values);
        limit3Values = layout.findViewById(R.id.limit3Values);
        limit4Values = layout.findViewById(R.id.limit4Values);
        limit5Values = layout.findViewById(R.id.limit5Values);

        TextView limitsDesc = layout.findViewById(R.id.limitsDesc);
        SpannableStringBuilder span =  new SpannableStringBuilder();
        span.append("*" + getResources().getString(R.string.particles_per));
        // start marks where the R.string.m3 text begins; the spans cover its second character
        // (start + 1 to start + 2), which is raised and shrunk to 70% of the normal size.
        int start = span.length();
        span.append(getResources().getString(R.string.m3));
        RelativeSizeSpan superSize = new RelativeSizeSpan(0.7f);
        SuperscriptSpan superscript = new SuperscriptSpan();
        span.setSpan(superscript, start + 1, start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(superSize, start + 1, start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.append(" " + getResources().getString(R.string.of_air));
        limitsDesc.setText(span, TextView.BufferType.SPANNABLE);

        textViewLocation = layout.findViewById(R.id.textViewLocation);
        chooseButtonLocation = layout.findViewById(R.id.buttonChangeLocation);
        chooseButtonLocation.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The dialog is built on every click from the adapter made in showLocations.
                 new AlertDialog.Builder(getActivity())
                     .setTitle(R.string.choose_location)
                     .setAdapter(locationAdapter, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             // Any pick, including index 0, first clears the forecast, the
                             // location, the host's selected particle and the legend, both on
                             // screen and in stored settings; index 0 then returns and leaves
                             // nothing selected.
                             removeForecast();
                             clearLocation();
                             clearSelectedParticle();
                             clearParticleData();
                             if (which <= 0) {
                                 return;
                             }
                             // A real pick is shown, stored, and used to request the particle tree
                             // for its code; the user is then prompted to choose a particle.
                             selectedLocation = locationAdapter.getItem(which);
                             textViewLocation.setText(selectedLocation.getLocationName());
                             calendarPresenter.saveLocation(selectedLocation);
                             if (mListener != null) {
                                 mListener.getParticleTree(selectedLocation.getLocationCode());
                             }
                             Toast.makeText(getContext(), getString(R.string.choose_particle), Toast.LENGTH_SHORT).show();
                         }
                     })
                     .create().show();
             }
         });
        viewPaneLocation = layout.findViewById(R.id.viewPaneLocation);
        viewPaneLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseButtonLocation.callOnClick();
            }
        });

    }

    @Override
    public void showLocations(List<Location> locations) {
        // The adapter is rebuilt for each response, with the "---" entry added before the data;
        // the picker treats index 0 as clearing the location.
        locationAdapter = new LocationAdapter();
        locationAdapter.addChoose("---");
        locationAdapter.setData(locations);
        hideWaitingDialog();
        // The stored location is requested only after the adapter exists, continuing the startup
        // chain.
        calendarPresenter.getLocation();
    }

    @Override
    public void showForecast(List<Forecast> forecast) {
        if (mListener == null) {
            return;
        }

        List<Event> eventList = new ArrayList<>();
        ParticleType particleType = mListener.getSelectedParticle();
        textViewParticle.setText(particleType.getName());
        for (Forecast value : forecast) {
            int color = findColor(value, particleType);
            // findColor yields a color resource id, which is resolved to a color value here.
            eventList.add(new Event(ContextCompat.getColor(getContext(), color), value.getDateDate().getTime(), 1));
        }

        calendarView.addEvents(eventList);
        populateLimits(particleType);
        hideWaitingDialog();
        forecastShown = true;
    }

    @Override
    public void showParticleType(ParticleType particleType) {
        if (particleType != null) {
            if (mListener != null) {
                mListener.setSelectedParticle(particleType);
            }

            textViewParticle.setText(particleType.getName());
            if (forecastShown && selectedLocation != null) {
                getForecast();
            }
        }

    }

    @Override
    public void showLocation(Location location) {
        selectedLocation = location;
        if (location != null) {
            textViewLocation.setText(location.getLocationName());
            if (forecastShown && mListener != null &&
                    mListener.getSelectedParticle() != null) {
                getForecast();
            }

            if (mListener != null) {
                mListener.getParticleTree(selectedLocation.getLocationCode());
            }
        }

        calendarPresenter.getParticleType();
    }

    /**
     * Odebere predpoved zobrazenou v kalendari
     */
    private void removeForecast() {
        // Removes every marker and re-adds only the symptom events, so only forecast markers
        // disappear.
        calendarView.removeAllEvents();
        calendarView.addEvents(events);
        forecastShown = false;
    }

    /**
     * Vrati barvu diny podle hodnoty
     * @param value
     * @param particleType
     * @return
     */
    private int findColor(Forecast value, ParticleType particleType) {
        // A value of zero, or no particle type, gets the limit0 color.
        if (value.getValue() == 0)
            return R.color.forecast_limit0;

        if (particleType == null)
            return R.color.forecast_limit0;

        // Limits are checked in rising order and each bound is inclusive, so with limits 10, 20,
        // 50, 100 the value 15 gets limit2, 100 gets limit4 and 101 gets limit5.
        if (value.getValue() <= particleType.getForecastLimit1()) {
            return R.color.forecast_limit1;
        } else if (value.getValue() <= particleType.getForecastLimit2()) {
            return R.color.forecast_limit2;
        } else if (value.getValue() <= particleType.getForecastLimit3()) {
            return R.color.forecast_limit3;
        } else if (value.getValue() <= particleType.getForecastLimit4()) {
            return R.color.forecast_limit4;
        } else {
            return R.color.forecast_limit5;
        }
    }

    /**
     * Writes contiguous ranges starting each at the previous limit plus one; with limits 10, 20,
     * 50, 100 the legend reads "1 - 10", "11 - 20", "21 - 50", "51 - 100", "> 100".
     */
    private void populateLimits(ParticleType particleType) {
        limit1Values.setText("1 - " + particleType.getForecastLimit1());
        limit2Values.setText((particleType.getForecastLimit1() + 1) + " - " + particleType.getForecastLimit2());
        limit3Values.setText((particleType.getForecastLimit2() + 1) + " - " + particleType.getForecastLimit3());
        limit4Values.setText((particleType.getForecastLimit3() + 1) + " - " + particleType.getForecastLimit4());
        limit5Values.setText("> " + particleType.getForecastLimit4());
        limitsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Empties and hides the legend, shows the not-selected label and deletes the stored particle
     * type; the host's selected particle is left as it is.
     */
    private void clearParticleData() {
        limitsLayout.setVisibility(View.GONE);
        limit1Values.setText("");
        limit2Values.setText("");
        limit3Values.setText("");
        limit4Values.setText("");
        limit5Values.setText("");
        textViewParticle.setText(getString(R.string.not_selected));
        calendarPresenter.clearParticleType();
    }

    /**
     * Forgets the location in memory, on screen and in stored settings.
     */
    private void clearLocation() {
        selectedLocation = null;
        textViewLocation.setText(getString(R.string.not_selected));
        calendarPresenter.clearLocation();
    }

    /**
     * The selected particle lives in the host, so clearing it is delegated there.
     */
    private void clearSelectedParticle() {
        mListener.clearSelectedParticle();
    }

    /**
     * Adds one month to the visible month's first day and steps back one millisecond; from 1 April
     * 00:00:00.000 this gives 30 April 23:59:59.999.
     */
    private Date getLastDayOfCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(calendarView.getFirstDayOfCurrentMonth());
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    /**
     * Takes a month number from 1 to 12; any other number gives an empty string.
     */
    private String getMonthString(int month) {
        switch(month) {
            case 1: return getString(R.string.january);
            case 2: return getString(R.string.february);
            case 3: return getString(R.string.march);
            case 4: return getString(R.string.april);
            case 5: return getString(R.string.may);
            case 6: return getString(R.string.june);
            case 7: return getString(R.string.july);
            case 8: return getString(R.string.august);
            case 9: return getString(R.string.september);
            case 10: return getString(R.string.october);
            case 11: return getString(R.string.november);
            case 12: return getString(R.string.december);
            default: return "";
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, the listener checks throughout the fragment skip host calls.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void openFilter();
        void openSymptoms(Date date);
        void showSymptomsList(List<Event> events);
        /**
         * The fragment reads this before every forecast request and when drawing the legend.
         */
        ParticleType getSelectedParticle();
        void setSelectedParticle(ParticleType particleType);
        /**
         * Asks the host to load the particle types for the given location code, after a location
         * is picked or restored.
         */
        void getParticleTree(String locationCode);
        void clearSelectedParticle();
    }
}
