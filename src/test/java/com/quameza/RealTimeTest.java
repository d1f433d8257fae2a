/*
 * Drives the station screen through Robolectric: each test opens a station from the home list,
 * waits until its line chart and symptoms chart appear and stop being replaced, then clicks, drags
 * or picks spinner entries. It then checks the charts' data sets, their lowest visible x and the
 * views around them. Charts are read back as the first child of their frames, so a chart that is
 * rebuilt shows up as a new object, and several waits compare references to spot that.
 * errorsAreShown changes the base URL property and the client singleton, then restores the
 * property and clears the singleton again in a finally block.
 */
package com.quameza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quameza.charts.RealTimeLineChart;
import com.quameza.charts.SymptomsBarChart;
import com.quameza.compare.CompareFragment;
import com.quameza.filter.FilterFragment;
import com.quameza.model.ParticleCategory;
import com.quameza.model.Symptoms;
import com.quameza.realtime.RealTimeActivity;
import com.quameza.realtime.RealTimeFragment;
import com.quameza.realtime.RealTimePresenter;
import com.quameza.service.RetrofitUtils;
import com.quameza.utils.Executors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class RealTimeTest extends AppHarness {

    /** Opens the station of this row of the home list and waits for its charts. */
    private static RealTimeActivity openStation(int row) throws Exception {
        RealTimeActivity activity = startAgreed();
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(row).performClick();
        // Returns only once both frames hold a chart and those charts have stayed the same
        // objects, so assertions never read a chart that is about to be swapped out.
        return awaitCharts(activity);
    }

    /** Waits for the station's charts to be shown and to stay. */
    private static RealTimeActivity awaitCharts(RealTimeActivity activity) throws Exception {
        // A frame with no child makes chart() or symptoms() return null, so this keeps polling
        // until both charts exist.
        waitFor(() -> chart(activity) != null && symptoms(activity) != null);
        // the spinner may tell its first choice twice, so the week may come twice
        waitForQuiet(() -> Arrays.asList(chart(activity), symptoms(activity)));
        return activity;
    }

    private static RealTimeLineChart chart(RealTimeActivity activity) {
        ViewGroup frame = activity.findViewById(R.id.realTimeFrame);
        // Null covers both a layout without this frame and a frame not yet filled; child 0 is cast
        // to the line chart type, so any other view placed first would throw.
        return frame == null || frame.getChildCount() == 0 ? null : (RealTimeLineChart) frame.getChildAt(0);
    }

    private static SymptomsBarChart symptoms(RealTimeActivity activity) {
        ViewGroup frame = activity.findViewById(R.id.symptomsFrame);
        return frame == null || frame.getChildCount() == 0 ? null : (SymptomsBarChart) frame.getChildAt(0);
    }

    /** The line chart's labels in name order (the chart draws the particles in hash map order). */
    private static List<String> lines(RealTimeActivity activity) {
        List<String> labels = new ArrayList<>();
        for (Object set : chart(activity).getLineData().getDataSets()) labels.add(((DataSet<?>) set).getLabel());
        // A null comparator sorts in natural String order, e.g. [Ragweed, Birch] becomes [Birch,
        // Ragweed], so assertions can compare against a fixed list.
        labels.sort(null);
        return labels;
    }

    private static Spinner stationSpinner(RealTimeActivity activity) {
        // On this screen the spinner is child 1 of the stationSpinner group; the compare test
        // instead casts the stationSpinner view itself.
        return (Spinner) ((ViewGroup) activity.findViewById(R.id.stationSpinner)).getChildAt(1);
    }

    private static String day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysAgo);
        // Formats the date that lies daysAgo before today, keeping the trailing dot; e.g. day(6) +
        // "-" + day(0) is the seven-day span ending today that the period label must show.
        return new SimpleDateFormat("dd.MM.yyyy.").format(calendar.getTime());
    }

    private static float maxValue(RealTimeLineChart chart) {
        float max = 0;
        // Only the first data set is scanned, and max starts at 0, so a set that is empty or
        // wholly negative reports 0.
        for (Entry entry : ((DataSet<?>) chart.getLineData().getDataSets().get(0)).getValues()) max = Math.max(max, entry.getY());
        return max;
    }

    /** Drags the chart by dx pixels. */
    private static void drag(BarLineChartBase chart, float dx) {
        long time = SystemClock.uptimeMillis();
        // Down at x=100, a move to 100+dx and an up there, 10 ms apart, make one horizontal drag;
        // a positive dx moves the viewport to lower x, e.g. 300 leaves it below 144 in the compare
        // test.
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100 + dx, 50, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 100 + dx, 50, 0));
    }

    @Test
    public void stationChartShowsTheWeekWithTheDiaryAndFollowsTheSpinner() throws Exception {
        // The diary entry dated today must become the only value of the symptoms chart's second
        // data set.
        addSymptoms(new Date(), Symptoms.SEVERE, "sneezing");
        RealTimeActivity activity = openStation(1);

        // Home list row 1 selects spinner position 2, while position 0 hides the card, as checked
        // at the end of this test.
        assertEquals(2, stationSpinner(activity).getSelectedItemPosition());
        assertEquals("Osijek", ((TextView) stationSpinner(activity).getSelectedView()).getText().toString());
        assertEquals(List.of("Ragweed"), lines(activity));
        assertEquals(day(6) + "-" + day(0), text(activity, R.id.periodTextView));
        // The week opens with its lowest visible x at 144; paging left takes it to 120.
        assertEquals(144f, chart(activity).getLowestVisibleX(), 0.01f);
        BarDataSet severe = (BarDataSet) symptoms(activity).getBarData().getDataSets().get(1);
        assertEquals(1, severe.getValues().size());
        assertEquals("sneezing", ((Symptoms) severe.getValues().get(0).getData()).getDescription());
        // The frame must hold just the chart; in the sum test a no-data text follows it as a
        // second child.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.symptomsFrame)).getChildCount());

        RealTimeLineChart osijek = chart(activity);
        stationSpinner(activity).setSelection(3);
        // A new station builds a new chart object, so reference inequality tells the wait that the
        // choice took effect; station 3 is expected to peak lower than Osijek.
        waitFor(() -> chart(activity) != osijek);
        assertTrue(maxValue(chart(activity)) < maxValue(osijek));

        stationSpinner(activity).setSelection(0);
        settle();
        // Position 0 must hide the whole chart card instead of loading a station.
        assertEquals(View.GONE, activity.findViewById(R.id.cardView).getVisibility());
    }

    /** Opens the filter, taps these particle types and closes it with its button. */
    private static void filter(RealTimeActivity activity, String... names) throws Exception {
        // Only rows currently laid out are searched, and every match is clicked, so a name passed
        // twice is tapped twice; the floating button then applies the choice.
        activity.findViewById(R.id.buttonFilter).performClick();
        settle();
        RecyclerView tree = activity.findViewById(R.id.rv);
        for (String name : names) {
            for (int i = 0; i < tree.getChildCount(); i++) {
                View row = tree.getChildAt(i);
                if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(name)) row.performClick();
            }
            // Settling lets the list rebind before the next name is looked up among its children.
            settle();
        }
        activity.findViewById(R.id.fab).performClick();
        settle();
    }

    @Test
    public void filterSelectsTheParticlesOfTheChart() throws Exception {
        RealTimeActivity activity = openStation(0);
        activity.findViewById(R.id.buttonFilter).performClick();
        settle();
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet));
        // The filter opens as an expanded bottom sheet, and back must hide it while leaving the
        // chart in place.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        RecyclerView tree = activity.findViewById(R.id.rv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < tree.getChildCount(); i++) rows.add(((TextView) tree.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        // Categories and particles share one flat list, with each category followed by its
        // particles.
        assertEquals(List.of("Weeds", "Ragweed", "Mugwort", "Grasses", "Grass", "Trees", "Birch"), rows);
        activity.onBackPressed();
        settle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        assertTrue(chart(activity) != null);

        // Mugwort is tapped twice, so it ends unselected again; Birch and Grass join the Ragweed
        // line the station opened with.
        filter(activity, "Birch", "Mugwort", "Mugwort", "Grass");
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        assertEquals(List.of("Birch", "Grass", "Ragweed"), lines(activity));

        // Tapping a selected particle removes it, so two lines remain.
        filter(activity, "Ragweed");
        assertEquals(List.of("Birch", "Grass"), lines(activity));
    }

    @Test
    public void filterBearsACategoryWithoutParticles() throws Exception {
        RealTimeActivity activity = openStation(0);
        FilterFragment filterFragment = (FilterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FilterFragment.class.getName());
        // Replaces the filter's list with a Fungi category that has no particle_types key at all,
        // so that such a category gets shown and tapped.
        filterFragment.showParticles(new Gson().fromJson("[{\"name_eng\": \"Fungi\"}, {\"name_eng\": \"Trees\","
                + " \"particle_types\": [{\"particle_type_code\": \"BETU\", \"name_eng\": \"Birch\","
                + " \"chart_color\": \"#1565C0\"}]}]",
                new TypeToken<List<ParticleCategory>>() {}.getType()));

        filter(activity, "Fungi", "Birch");
        // Tapping Fungi adds no line; only Birch joins Ragweed.
        assertEquals(List.of("Birch", "Ragweed"), lines(activity));
    }

    @Test
    public void filterWorksAfterTheScreenTurns() throws Exception {
        openStation(0);
        // Recreation gives a new activity whose charts must load again before the filter is used
        // through its new views.
        RealTimeActivity activity = awaitCharts(launcher.recreate().get());

        filter(activity, "Birch");
        assertEquals(List.of("Birch", "Ragweed"), lines(activity));
    }

    @Test
    public void sumShowsOneLineOfTheSelectedParticles() throws Exception {
        RealTimeActivity activity = openStation(0);
        filter(activity, "Birch");
        // The separate lines are kept so that the sum can be checked against them point by point.
        List<?> separate = chart(activity).getLineData().getDataSets();

        activity.findViewById(R.id.buttonSum).performClick();
        settle();
        // In sum mode a single set labelled Sum replaces the selected lines, and the button shows
        // its unsum text.
        assertEquals(List.of("Sum"), lines(activity));
        assertEquals(activity.getString(R.string.unsum_button), text(activity, R.id.buttonSum));
        List<Entry> sum = ((DataSet<Entry>) chart(activity).getLineData().getDataSets().get(0)).getValues();
        List<Entry> first = ((DataSet<Entry>) separate.get(0)).getValues();
        List<Entry> second = ((DataSet<Entry>) separate.get(1)).getValues();
        assertEquals(first.size(), sum.size());
        for (int i = 0; i < sum.size(); i++) {
            // A delta of 0 demands exact equality: each y must be first plus second at that index,
            // e.g. 3.5 and 1.5 must give exactly 5.
            assertEquals(first.get(i).getY() + second.get(i).getY(), sum.get(i).getY(), 0f);
        }
        // While the sum is shown, the symptoms frame's second child must be the no-data text.
        assertEquals(activity.getString(R.string.symptoms_no_data),
                ((TextView) ((ViewGroup) activity.findViewById(R.id.symptomsFrame)).getChildAt(1)).getText().toString());

        activity.findViewById(R.id.buttonSum).performClick();
        settle();
        assertEquals(2, lines(activity).size());
        assertEquals(activity.getString(R.string.sum_button), text(activity, R.id.buttonSum));
    }

    @Test
    public void pagingLoadsTheWeekBeforeAndBack() throws Exception {
        RealTimeActivity activity = openStation(0);
        View fabLeft = activity.findViewById(R.id.fabLeft);
        View fabRight = activity.findViewById(R.id.fabRight);

        // The left arrow moves both charts by 24 x units, from 144 to 120; the right arrow returns
        // to 144.
        activity.findViewById(R.id.imageViewArrowLeft).performClick();
        settle();
        assertEquals(120f, chart(activity).getLowestVisibleX(), 0.01f);
        assertEquals(120f, symptoms(activity).getLowestVisibleX(), 0.01f);
        activity.findViewById(R.id.imageViewArrowRight).performClick();
        settle();
        assertEquals(144f, chart(activity).getLowestVisibleX(), 0.01f);

        drag(chart(activity), 400);
        settle();
        // A 400-pixel drag stays short of x 0, so the button for the week before stays hidden.
        assertFalse(fabLeft.isShown());
        drag(chart(activity), 10000);
        settle();
        // A very long drag stops at x 0, where only the left paging button shows and the symptoms
        // chart follows to the same x.
        assertEquals(0f, chart(activity).getLowestVisibleX(), 0f);
        assertTrue(fabLeft.isShown());
        assertFalse(fabRight.isShown());
        assertEquals(chart(activity).getLowestVisibleX(), symptoms(activity).getLowestVisibleX(), 0.01f);

        RealTimeLineChart thisWeek = chart(activity);
        SymptomsBarChart thisWeeksDiary = symptoms(activity);
        // Paging builds new charts, and the period label must move seven days back.
        fabLeft.performClick();
        // the drag below needs the diary chart, which brings the arrows' listener
        waitFor(() -> chart(activity) != thisWeek && symptoms(activity) != thisWeeksDiary);
        assertEquals(day(13) + "-" + day(7), text(activity, R.id.periodTextView));

        // Dragging far the other way reaches the earlier week's end, so the forward button appears
        // and brings back the current week.
        drag(chart(activity), -10000);
        settle();
        assertTrue(fabRight.isShown());
        RealTimeLineChart weekBefore = chart(activity);
        fabRight.performClick();
        waitFor(() -> chart(activity) != weekBefore);
        assertEquals(day(6) + "-" + day(0), text(activity, R.id.periodTextView));
    }

    @Test
    public void arrowsWaitForTheDiaryChart() throws Exception {
        RealTimeActivity activity = startAgreed();
        // The task holds the disk executor until the latch opens; the test relies on this keeping
        // the symptoms chart away while the line chart appears, as asserted below.
        CountDownLatch diaryRead = new CountDownLatch(1);
        Executors.getInstance().disk().execute(() -> {
            try {
                diaryRead.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Polls at most 500 times 20 ms, about 10 s, idling the main looper each round so that
        // posted work runs.
        for (int i = 0; i < 500 && chart(activity) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(chart(activity) != null && symptoms(activity) == null);

        try {
            // Both arrows are clicked while the symptoms chart is missing; they must not throw,
            // and the charts must line up once it arrives.
            activity.findViewById(R.id.imageViewArrowLeft).performClick();
            activity.findViewById(R.id.imageViewArrowRight).performClick();
        } finally {
            // Released in finally so that a throwing click still frees the executor for later
            // work.
            diaryRead.countDown();
        }
        waitFor(() -> symptoms(activity) != null);
        settle();
        // The late symptoms chart must start at the line chart's x, not at its own default.
        assertEquals(chart(activity).getLowestVisibleX(), symptoms(activity).getLowestVisibleX(), 0.01f);
    }

    @Test
    public void compareShowsTwoStationsOnOneScaleMovingTogether() throws Exception {
        RealTimeActivity activity = openStation(0);
        activity.findViewById(R.id.buttonCompare).performClick();
        settle();
        ActionBar actionBar = activity.getSupportActionBar();
        // Compare mode shows the up arrow in the action bar; navigating up must clear it.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ViewGroup top = activity.findViewById(R.id.cardView2);
        ViewGroup bottom = activity.findViewById(R.id.cardView1);
        // The open station moves to the top card as a chart followed by its name label.
        RealTimeLineChart noviSad = (RealTimeLineChart) top.getChildAt(0);
        assertEquals("Novi Sad", ((TextView) top.getChildAt(1)).getText().toString());

        ((Spinner) activity.findViewById(R.id.stationSpinner)).setSelection(2);
        waitFor(() -> bottom.getChildCount() > 0);
        waitForQuiet(() -> Arrays.asList(bottom.getChildAt(0)));
        RealTimeLineChart osijek = (RealTimeLineChart) bottom.getChildAt(0);
        assertEquals("Osijek", ((TextView) bottom.getChildAt(1)).getText().toString());
        assertNotSame(noviSad, osijek);
        // Both charts share one left-axis maximum although Osijek's values peak higher, so they
        // are drawn on one scale.
        assertEquals(osijek.getAxisLeft().getAxisMaximum(), noviSad.getAxisLeft().getAxisMaximum(), 0f);
        assertTrue(maxValue(osijek) > maxValue(noviSad));

        drag(osijek, 300);
        // Dragging the bottom chart must move the top one to the same x.
        assertEquals(osijek.getLowestVisibleX(), noviSad.getLowestVisibleX(), 0.01f);
        assertTrue(osijek.getLowestVisibleX() < 144f);

        Fragment compare = activity.getSupportFragmentManager().findFragmentByTag(CompareFragment.class.getName());
        // Detaching and reattaching rebuilds the fragment's views, and the top card must still
        // name Novi Sad.
        activity.getSupportFragmentManager().beginTransaction().detach(compare).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(compare).commitNow();
        ViewGroup topAgain = activity.findViewById(R.id.cardView2);
        assertEquals("Novi Sad", ((TextView) topAgain.getChildAt(1)).getText().toString());

        activity.onSupportNavigateUp();
        settle();
        assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertTrue(chart(activity) != null);
    }

    @Test
    public void errorsAreShown() throws Exception {
        RealTimeActivity activity = openStation(0);
        RealTimeFragment fragment = (RealTimeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(RealTimeFragment.class.getName());

        // A presenter on the shown fragment asks for a station code the server does not know,
        // which must end in the server error dialog.
        new RealTimePresenter(fragment).getData("unknown", 0);
        settle();
        assertEquals(activity.getString(R.string.server_error), latestMessage());

        String url = System.getProperty(RetrofitUtils.BASE_URL_PROPERTY);
        try {
            // The test relies on localhost port 1 refusing the connection; clearing the singleton
            // makes the next request build a client from the new URL, which must end in the
            // request-error dialog.
            System.setProperty(RetrofitUtils.BASE_URL_PROPERTY, "http://localhost:1/");
            setStatic(RetrofitUtils.class, "instance", null);
            stationSpinner(activity).setSelection(2);
            waitFor(() -> activity.getString(R.string.error_sending_request).equals(latestMessage()));
        } finally {
            // The old URL is put back and the singleton cleared again, so the next request builds
            // its client with that URL.
            System.setProperty(RetrofitUtils.BASE_URL_PROPERTY, url);
            setStatic(RetrofitUtils.class, "instance", null);
        }

    }

    @Test
    public void withoutNetworkNothingIsRequested() throws Exception {
        RealTimeActivity activity = startAgreed();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        settle();
        assertEquals(activity.getString(R.string.connection_not_available), ShadowToast.getTextOfLatestToast());
        // With no station list loaded, the spinner has no adapter, and neither the sum button nor
        // the arrow may bring up a chart.
        assertNull(stationSpinner(activity).getAdapter());
        activity.findViewById(R.id.buttonSum).performClick();
        activity.findViewById(R.id.imageViewArrowRight).performClick();
        assertNull(chart(activity));
    }

    private static String latestMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown; otherwise the message of the latest dialog, whatever
        // raised it.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }
}
