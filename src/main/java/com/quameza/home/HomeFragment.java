/*
 * Shows the home screen: a list with the latest measurement of each station, an optional
 * notification text and a background image tied to the snowfall flag. On view creation, and only
 * with a connection, it asks the presenter for all three. The presenter answers through the show
 * methods of HomeContract.View. A tapped row is passed to the host activity, which must implement
 * OnFragmentInteractionListener.
 */
package com.quameza.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.BaseView;
import com.quameza.R;
import com.quameza.model.MeasurementDataFull;
import com.quameza.model.Notification;
import com.quameza.model.Station;

import java.util.List;

/**
 * Home screen: the latest measurement of each station, the notification and the snowfall flag.
 */
public class HomeFragment extends BaseView implements HomeContract.View {

    private HomePresenter homePresenter;
    private HomeRecyclerAdapter homeRecyclerAdapter;
    private TextView textViewNotification;
    private ImageView backgroundImage;
    private OnFragmentInteractionListener mListener;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter and adapter are made in onCreate rather than onCreateView. They therefore
        // outlive a recreated view, and the adapter keeps its data when the view is rebuilt.
        homePresenter = new HomePresenter(this);
        homeRecyclerAdapter = new HomeRecyclerAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        textViewNotification = view.findViewById(R.id.textViewNotification);
        backgroundImage = view.findViewById(R.id.backgroundImage);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(homeRecyclerAdapter);
        // Click listeners are set as rows attach, not in the adapter. Rows are recycled, so the
        // position is looked up at click time rather than captured.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = recyclerView.getChildAdapterPosition(v);
                        // NO_POSITION comes for a row that is being removed or not yet laid out.
                        // mListener is null between onDetach and the next attach.
                        if (mListener != null && position != RecyclerView.NO_POSITION) {
                            mListener.openStation(homeRecyclerAdapter.getItem(position).getStation());
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });

        // Without a connection nothing is requested and the list stays empty. The waiting dialog
        // is hidden in showLastMeasurements, not on the notification or snowfall replies.
        if (isConnectionAvailable()) {
            showWaitingDialog();
            homePresenter.getLastMeasurements();
            homePresenter.getNotification();
            homePresenter.getSnowfall();
        }
        return view;
    }

    @Override
    public void showLastMeasurements(List<MeasurementDataFull> data) {
        homeRecyclerAdapter.setData(data);
        hideWaitingDialog();
    }

    @Override
    public void showNotification(Notification notification) {
        // A null notification, a null text and an empty text all hide the view, so it takes no
        // space.
        if (notification != null && notification.getNotificationText() != null
                && !notification.getNotificationText().isEmpty()) {
            textViewNotification.setText(notification.getNotificationText());
            textViewNotification.setVisibility(View.VISIBLE);
        } else {
            textViewNotification.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSnowfall(Boolean snowfall) {
        // Boolean.TRUE.equals treats null like false, so a missing flag hides the image.
        backgroundImage.setVisibility(Boolean.TRUE.equals(snowfall) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails at once with a
        // RuntimeException.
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
        // The listener is cleared so that a click arriving after detach does not reach the old
        // activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void openStation(Station station);
    }
}
