package com.quameza.symptomslist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.domain.Event;
import com.quameza.BaseView;
import com.quameza.R;
import com.quameza.dialog.ConfirmationDialog;
import com.quameza.model.Symptoms;

import java.util.List;

/**
 * A fragment representing list of user's symptoms entries.
 * <p>
 * Responsible for displaying symptoms data and enabling deleting items.
 */
public class SymptomsListFragment extends BaseView implements SymptomsListContract.View {
    private SymptomsListPresenter symptomsListPresenter;

    // Listener for parent activity interaction
    private OnFragmentInteractionListener mListener;

    // Data for displaying in symptoms list
    List<Event> eventList;

    /**
     * Tells whether the adapter has a view yet; data arriving before that is kept in eventList and
     * applied in onCreateView.
     */
    private boolean viewCreated;

    // Recycler view and adapter for displaying symptoms list
    private RecyclerView recyclerView;
    private SymptomsRecyclerAdapter symptomsRecyclerAdapter;


    public SymptomsListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SymptomsListFragment.
     */
    public static SymptomsListFragment newInstance() {
        return new SymptomsListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        symptomsListPresenter = new SymptomsListPresenter(this, getContext());
        // The adapter is created here, before any view exists, so showData can reach it before
        // onCreateView.
        setUpRecyclerAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_symptoms_list, container, false);
        setUpRecyclerView(view);
        if (eventList != null) {
            symptomsRecyclerAdapter.setData(eventList);
        }
        viewCreated = true;
        return view;
    }

    /**
     * Function that sets up recycler view for list of symptoms.
     *
     * Links the adapter with recycler view and sets layout manager.
     * @param view to initialize view with.
     */
    private void setUpRecyclerView(View view) {
        // recycler view for list of symptoms
        recyclerView = view.findViewById(R.id.recyclerView);
        // using linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // set adapter for recycler view
        recyclerView.setAdapter(symptomsRecyclerAdapter);
    }

    /**
     * Function that creates adapter for recycler view for list of symptoms.
     */
    private void setUpRecyclerAdapter() {
        symptomsRecyclerAdapter = new SymptomsRecyclerAdapter(this);
    }

    /**
     * Function that loads symptoms in list to display.
     *
     * @param list of symptoms events to display.
     */
    public void showData(List<Event> list) {
        // The list is kept even when the view exists, so a recreated view shows the latest data.
        eventList = list;
        if (viewCreated) {
            symptomsRecyclerAdapter.setData(list);
        }
    }

    /**
     * Function for removing clicked symptoms from database and list.
     *
     * @param position of clicked item in list.
     * @param event object other data is extracted from.
     */
    public void removeSymptoms(final int position, final Event event) {
        // Nothing is deleted until the user confirms in the dialog.
        ConfirmationDialog.showDialog(getContext(), getString(R.string.delete_symptoms_dialog), new ConfirmationDialog.ConfirmationDialogCallback() {
            @Override
            public void onConfirmationDialogYes() {
                // A confirmed delete takes effect only while the fragment is attached; after
                // onDetach, confirming does nothing.
                if (mListener != null) {
                    // The event's data must be a Symptoms object, or this cast throws. The
                    // database delete runs in the background, while the row leaves the list
                    // immediately.
                    symptomsListPresenter.deleteSymptoms((Symptoms) event.getData());
                    symptomsRecyclerAdapter.removeSymptoms(position);
                }
            }

            @Override
            public void onConfirmationDialogNo() {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other context throws at once.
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
        // Clearing the listener also disables confirmed deletes from here on.
        mListener = null;
    }

    @Override
    public void onSymptomsDelete(Symptoms symptoms) {

    }

    /**
     * Interface for communication with parent activity.
     */
    public interface OnFragmentInteractionListener {

    }
}
