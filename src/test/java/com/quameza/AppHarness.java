package com.quameza;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quameza.about.UserAgreementDialog;
import com.quameza.database.SymptomsDatabase;
import com.quameza.model.Symptoms;
import com.quameza.realtime.RealTimeActivity;
import com.quameza.service.RetrofitUtils;
import com.quameza.stub.QuameZaServer;
import com.quameza.utils.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Runs the app under Robolectric against the stand-in API server of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /**
     * Static, so one server serves every test class in the run. It is started only once.
     */
    protected static QuameZaServer server;

    /** The launcher that startAgreed() started last. */
    protected static ActivityController<RealTimeActivity> launcher;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // Points the app's API base URL at this server before any activity is built.
            server = new QuameZaServer(0);
            System.setProperty(RetrofitUtils.BASE_URL_PROPERTY, server.getUrl());
        }
    }

    @Before
    public void resetSingletons() throws Exception {
        // Dropping the cached PrefData makes each test start from fresh preferences.
        setStatic(PrefData.class, "data", null);
    }

    @After
    public void closeDatabase() throws Exception {
        // Queued disk work finishes before the database is destroyed, so it does not run against a
        // closed instance.
        drainDisk();
        // Read by reflection so destroyInstance is called only when a database was opened.
        Field field = SymptomsDatabase.class.getDeclaredField("symptomsDatabase");
        field.setAccessible(true);
        if (field.get(null) != null) SymptomsDatabase.destroyInstance();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Waits until the work queued on the disk executor so far has run. */
    protected static void drainDisk() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        // This proves earlier tasks ran only if the disk executor runs tasks in order. After 10
        // seconds the wait gives up without failing.
        Executors.getInstance().disk().execute(latch::countDown);
        latch.await(10, TimeUnit.SECONDS);
    }

    /** Runs the main looper, the disk executor and the network until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 10-second budget. The looper is idled before each check so results posted to the main
        // thread are visible.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            drainDisk();
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** Waits until the state has stayed the same for a while (answers that come twice). */
    protected static void waitForQuiet(Supplier<List<?>> state) throws InterruptedException {
        List<?> last = null;
        // Needs three equal reads in a row, each after a settle of at least 300 ms, so it takes at
        // least about 0.9 s. It has no time limit of its own.
        for (int stable = 0; stable < 3; ) {
            settle();
            List<?> now = state.get();
            stable = now.equals(last) ? stable + 1 : 0;
            last = now;
        }
    }

    /** Lets the queued network answers and disk work arrive and runs the main looper. */
    protected static void settle() throws InterruptedException {
        // 10 rounds of at least 30 ms each, so every settle takes at least 300 ms.
        for (int i = 0; i < 10; i++) {
            drainDisk();
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Stores an entry in the diary, as the app does, off the main thread. */
    protected static Symptoms addSymptoms(Date date, String intensity, String description) throws InterruptedException {
        Symptoms symptoms = new Symptoms();
        symptoms.setDate(date);
        symptoms.setIntensity(intensity);
        symptoms.setDescription(description);
        // Inserted on the disk executor and drained, so the entry is stored when this returns.
        Executors.getInstance().disk().execute(() -> SymptomsDatabase
                .getInstance(RuntimeEnvironment.getApplication()).symptomsDao().insert(symptoms));
        drainDisk();
        return symptoms;
    }

    protected static List<Symptoms> diary() throws InterruptedException {
        List<Symptoms> all = new ArrayList<>();
        // Filled on the disk executor, and complete only after the drain below.
        Executors.getInstance().disk().execute(() -> all.addAll(SymptomsDatabase
                .getInstance(RuntimeEnvironment.getApplication()).symptomsDao().getAllSymptoms()));
        drainDisk();
        return all;
    }

    /** The user agreement dialog that the launcher shows once it has settled, or null. */
    protected static UserAgreementDialog agreement(RealTimeActivity activity) throws InterruptedException {
        // The dialog arrives through a fragment transaction, so it is found only after settling.
        settle();
        return (UserAgreementDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(UserAgreementDialog.class.getName());
    }

    /** Starts the launcher, agrees to the user agreement when it is asked and waits for the home list. */
    protected static RealTimeActivity startAgreed() throws InterruptedException {
        launcher = Robolectric.buildActivity(RealTimeActivity.class).setup();
        RealTimeActivity activity = launcher.get();
        UserAgreementDialog agreement = agreement(activity);
        // Preferences decide whether the dialog appears at all. When it does, it is agreed to.
        if (agreement != null) agreement.getDialog().findViewById(R.id.buttonAgree).performClick();
        // The station name appears only once the home list has data from the server.
        waitFor(() -> text(activity, R.id.tvStation) != null);
        return activity;
    }

    /** The text of the first view with this id, or null when there is none. */
    protected static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Assumes the view with this id is a TextView.
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
