package com.quameza.symptoms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quameza.BaseView;
import com.quameza.R;
import com.quameza.model.Symptoms;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A fragment representing a symptoms add view.
 * <p>
 * Responsible for displaying form which enables adding symptoms.
 */
public class SymptomsFragment extends BaseView implements TimePickerDialog.OnTimeSetListener, SymptomsContract.View {

    private SymptomsPresenter symptomsPresenter;

    // Argument for date selected when switching to this fragment
    private static final String ARG_DATE = "date";

    // TextView for time displayed next to symptoms intensity
    private TextView textViewTime;


    // Buttons for saving, cancelling and changing time
    private Button buttonSave;
    private Button buttonCancel;
    private Button buttonChange;
    private EditText editTextDesc;

    // Radio buttons for selecting symptoms intensity
    private RadioButton radioButtonMild;
    private RadioButton radioButtonSevere;

    // Listener for parent activity interaction
    private OnFragmentInteractionListener mListener;

    // Date for which symptom is added
    private static Date selectedDate;

    // for formatting time general
    private static SimpleDateFormat df = new SimpleDateFormat("HH:mm");

    /**
     * Android recreates fragments through this no-argument constructor, so the date must reach the
     * fragment through newInstance arguments.
     */
    public SymptomsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param date date to which symptoms are added.
     * @return A new instance of fragment SymptomsFragment.
     */
    public static SymptomsFragment newInstance(Date date) {
        SymptomsFragment fragment = new SymptomsFragment();
        Bundle args = new Bundle();
        // A Bundle cannot hold a Date, so the date is stored as epoch milliseconds and rebuilt in
        // onCreate.
        args.putLong(ARG_DATE, date.getTime());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        symptomsPresenter = new SymptomsPresenter(this, getContext());
        // Without arguments, selectedDate keeps whatever value the static field last held.
        if (getArguments() != null) {
            selectedDate = new Date(getArguments().getLong(ARG_DATE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_symptoms, container, false);
        // setUpTime must run before any save because it rounds selectedDate down to a whole hour.
        setUpTime(view);
        setUpRadioButtons(view);
        setUpDesc(view);
        setUpSave(view);

        return view;
    }

    /**
     * Function for setting up textview for selected time.
     *
     * Sets default text.
     * Sets listeners for changing time.
     */
    private void setUpTime(View view) {
        textViewTime = view.findViewById(R.id.textViewTime);

        // Date for displaying time
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // This changes selectedDate in place rather than replacing it.
        selectedDate.setTime(calendar.getTimeInMillis());

        textViewTime.setText(df.format(selectedDate));

        buttonChange = view.findViewById(R.id.buttonChange);
        buttonChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTimePicker();
            }
        });

        // The time text and its label open the same picker as the change button.
        textViewTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePicker();
            }
        });

        TextView tvTimeTitle = view.findViewById(R.id.textViewLabel4);
        tvTimeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePicker();
            }
        });

    }

    private void openTimePicker() {
        // The picker starts at the current hour with minutes fixed at 0 and disabled, so saved
        // times are always on the whole hour; true selects 24-hour mode.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this,
                selectedDate.getHours(),
                0,
                true
        );
        timePickerDialog.enableMinutes(false);
        timePickerDialog.show(getFragmentManager(),"TimePickerDialog");
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Only the hour changes; minute, second and millisecond stay at zero from setUpTime, and
        // the minute argument is ignored.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selectedDate.setTime(calendar.getTimeInMillis());
        textViewTime.setText(df.format(selectedDate));
    }

    /**
     * Function for setting up radio buttons for selection symptoms intensity
     * @param view to initialize radio buttons with.
     */
    private void setUpRadioButtons(View view) {
        radioButtonMild = view.findViewById(R.id.radioButtonMild);
        radioButtonSevere = view.findViewById(R.id.radioButtonSevere);
    }

    /**
     * Function for setting up text field for description of symptoms.
     * @param view to initialize text field with.
     */
    private void setUpDesc(View view) {
        editTextDesc = view.findViewById(R.id.editTextDesc);
    }

    /**
     * Function for setting up button for saving symptoms.
     *
     * Calls saveSymptoms() upon being pressed.
     * @param view to initialize save button with.
     */
    private void setUpSave(View view) {
        buttonSave = view.findViewById(R.id.buttonSave);
        buttonCancel = view.findViewById(R.id.buttonCancel);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSymptoms();
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.discardSymptoms();
                }
            }
        });
    }

    /**
     * Function for saving symptoms; first checks whether symptoms
     * already exist for the selected date.
     */
    void saveSymptoms() {
        // Saving takes two steps: this lookup runs first, and showSymptoms then decides whether to
        // insert.
        symptomsPresenter.getSymptoms(selectedDate);
    }

    @Override
    public void showSymptoms(List<Symptoms> symptoms) {
        // An entry is inserted only when none exists for selectedDate; otherwise a dialog is shown
        // and nothing is saved.
        if (symptoms.isEmpty()) {
            // create symptoms object based of data provided
            Symptoms symptomsObj = new Symptoms();
            symptomsObj.setDate(selectedDate);
            symptomsObj.setDescription(editTextDesc.getText().toString());
            // Any state other than mild checked, including neither button checked, is stored as
            // severe.
            if (radioButtonMild.isChecked()) {
                symptomsObj.setIntensity(Symptoms.MILD);
            } else {
                symptomsObj.setIntensity(Symptoms.SEVERE);
            }
            symptomsPresenter.saveSymptoms(symptomsObj);
        } else {
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.symptoms_exist))
                    .show();
        }
    }

    @Override
    public void onSymptomsSave(Symptoms symptoms) {
        // The listener is null after onDetach, so a save finishing late is not passed to the
        // activity.
        if (mListener != null) {
            mListener.showSymptoms(symptoms);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context throws at
        // once.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Interface for communication with parent activity.
     */
    public interface OnFragmentInteractionListener {
        void showSymptoms(Symptoms symptoms);
        void discardSymptoms();
    }
}
