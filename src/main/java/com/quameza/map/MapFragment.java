/*
 * Shows the measuring stations as markers on an osmdroid map. The map view is built in code and
 * added to the inflated layout. When a connection is available, the station list is fetched
 * through the Retrofit service. On a 200 reply, markers are placed. Otherwise a server or request
 * error is shown, but only while the fragment is still active. Resume and pause are passed on to
 * the map view, which needs them.
 */
package com.quameza.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameza.BaseView;
import com.quameza.R;
import com.quameza.model.Station;
import com.quameza.service.RetrofitUtils;

import org.osmdroid.config.Configuration;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Map of the measuring stations.
 */
public class MapFragment extends BaseView {

    private MapView mapView;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_map, container, false);
        // osmdroid sends this user agent to tile servers. It is set before the MapView is created
        // so that the first tile requests carry it.
        Configuration.getInstance().setUserAgentValue(getContext().getPackageName());
        mapView = new MapView(getContext());
        mapView.setMultiTouchControls(true);
        mapView.getController().setZoom(8.0);
        layout.addView(mapView);

        // Without a connection the map is shown with no markers and no error.
        if (isConnectionAvailable()) {
            RetrofitUtils.getInstance().getService().getStations().enqueue(new Callback<List<Station>>() {
                @Override
                public void onResponse(Call<List<Station>> call, Response<List<Station>> response) {
                    // The reply can arrive after the user has left the screen, so inactive
                    // fragments ignore it.
                    if (isActive()) {
                        // Only code 200 counts as success. Any other status, including other 2xx
                        // codes, goes to showServerError.
                        if (response.code() == 200) {
                            showStations(response.body());
                        } else {
                            showServerError();
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<Station>> call, Throwable t) {
                    if (isActive()) {
                        showRequestError();
                    }
                }
            });
        }
        return layout;
    }

    /**
     * Skips a station that lacks either coordinate. Every placed marker recentres the map, so the
     * final centre is the last station placed. With three located stations, the map ends centred
     * on the third.
     */
    private void showStations(List<Station> stations) {
        for (Station station : stations) {
            if (station.getLatitude() == null || station.getLongitude() == null) continue;

            Marker marker = new Marker(mapView);
            marker.setPosition(new GeoPoint(station.getLatitude(), station.getLongitude()));
            marker.setTitle(station.getStationName());
            mapView.getOverlays().add(marker);
            mapView.getController().setCenter(marker.getPosition());
        }
        // One redraw after all overlays are added, rather than one per marker.
        mapView.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // osmdroid's MapView needs onResume and onPause forwarded to start and stop its own work.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    public interface OnFragmentInteractionListener {
    }
}
