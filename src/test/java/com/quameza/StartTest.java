/*
 * Checks the first start and navigation: the user agreement gating the home list, what agreeing or
 * disagreeing does, that each bottom tab starts its activity with the right title and selected
 * tab, and that the map puts one marker per station. The list and the map fill in asynchronously,
 * so those tests poll with waitFor before asserting.
 */
package com.quameza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quameza.about.AboutActivity;
import com.quameza.about.UserAgreementDialog;
import com.quameza.calendar.CalendarActivity;
import com.quameza.map.MapActivity;
import com.quameza.realtime.RealTimeActivity;

import org.junit.Test;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppHarness {

    @Test
    public void firstStartShowsAgreementAndAgreeLeadsToHomeList() throws Exception {
        RealTimeActivity activity = Robolectric.buildActivity(RealTimeActivity.class).setup().get();
        UserAgreementDialog dialog = agreement(activity);
        assertNotNull(dialog);
        // Until the agreement is accepted, the home list is not in the layout at all.
        assertNull(activity.findViewById(R.id.recyclerView));

        dialog.getDialog().findViewById(R.id.buttonAgree).performClick();
        waitFor(() -> text(activity, R.id.tvStation) != null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The server lists three stations, with Novi Sad first showing Ragweed.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Novi Sad", text(activity, R.id.tvStation));
        assertEquals("Ragweed: ", text(activity, R.id.tvParticle));
        assertTrue(PrefData.getInstance().isUserAgreementAccepted());

        // the agreement is not asked again
        assertNull(agreement(Robolectric.buildActivity(RealTimeActivity.class).setup().get()));
    }

    @Test
    public void disagreeClosesTheApp() throws Exception {
        RealTimeActivity activity = Robolectric.buildActivity(RealTimeActivity.class).setup().get();
        agreement(activity).getDialog().findViewById(R.id.buttonDisagree).performClick();
        assertTrue(activity.isFinishing());
        // Disagreeing must finish the activity and leave the agreement unaccepted.
        assertTrue(!PrefData.getInstance().isUserAgreementAccepted());
    }

    @Test
    public void eachTabOpensItsActivity() throws Exception {
        RealTimeActivity activity = startAgreed();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // The three arrays run in parallel by index; the real-time tab comes last, so the loop
        // ends on the start screen's own tab.
        int[] tabs = {R.id.navigation_my_calendar, R.id.navigation_map, R.id.navigation_about, R.id.navigation_real_time};
        Class<?>[] activities = {CalendarActivity.class, MapActivity.class, AboutActivity.class, RealTimeActivity.class};
        int[] titles = {R.string.title_my_calendar, R.string.title_map, R.string.title_about, R.string.title_real_time};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // Selecting a tab only records a start intent, and the target is then built from that
            // same intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(activities[i].getName(), intent.getComponent().getClassName());
            AppCompatActivity opened = (AppCompatActivity) Robolectric
                    .buildActivity(activities[i].asSubclass(AppCompatActivity.class), intent).setup().get();
            assertEquals(activity.getString(titles[i]), opened.getTitle().toString());
            BottomNavigationView openedNavigation = opened.findViewById(R.id.navigation);
            // Each opened activity must mark its own tab as selected.
            assertEquals(tabs[i], openedNavigation.getSelectedItemId());
        }
    }

    @Test
    public void mapShowsOneMarkerPerStation() throws Exception {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        List<String> titles = new ArrayList<>();
        waitFor(() -> {
            // Titles are cleared on each poll, so retries do not pile up repeated markers.
            titles.clear();
            for (Overlay overlay : findMap(activity).getOverlays()) {
                if (overlay instanceof Marker) titles.add(((Marker) overlay).getTitle());
            }
            return !titles.isEmpty();
        });
        assertEquals(List.of("Novi Sad", "Osijek", "Vukovar"), titles);
        // Index 1 of all overlays is taken as Osijek, which holds while the markers are the only
        // overlays, in the order above.
        Marker osijek = (Marker) findMap(activity).getOverlays().get(1);
        assertEquals(45.5550, osijek.getPosition().getLatitude(), 1e-6);
        assertEquals(18.6955, osijek.getPosition().getLongitude(), 1e-6);
    }

    private static MapView findMap(MapActivity activity) {
        // The map view is the first child of the frame layout.
        return (MapView) ((android.view.ViewGroup) activity.findViewById(R.id.frameLayout)).getChildAt(0);
    }
}
