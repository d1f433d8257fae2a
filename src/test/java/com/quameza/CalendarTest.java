/*
 * Checks the symptom calendar screen under Robolectric: the month view marks diary entries in the
 * colour of their intensity and moves by month, and a picked day decides whether the add and show
 * buttons appear. The symptoms form stores at most one entry per hour, the day list deletes an
 * entry only after confirmation, and forecast mode colours days by the pollen limits of the chosen
 * location and particle, keeping both choices for the next opening. Entries are written through
 * the harness before the screen opens, and each check reads views, calendar events, dialogs,
 * toasts or the database.
 */
package com.quameza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.quameza.calendar.CalendarActivity;
import com.quameza.model.Symptoms;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarTest extends AppHarness {

    private static CalendarActivity open() throws Exception {
        // settle after setup lets the screen's database reads and server answers arrive before the
        // test looks at the calendar.
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        settle();
        return activity;
    }

    private static CompactCalendarView calendar(CalendarActivity activity) {
        return activity.findViewById(R.id.calendarView);
    }

    /** Picks a day in the calendar, as a tap on it does. */
    private static void pick(CalendarActivity activity, Date day) throws Exception {
        // The calendar keeps its day listener in a private controller, so reflection reaches it
        // through the field names compactCalendarController and listener; if the library renames
        // these fields, pick breaks.
        Field controllerField = CompactCalendarView.class.getDeclaredField("compactCalendarController");
        controllerField.setAccessible(true);
        Object controller = controllerField.get(calendar(activity));
        Field listenerField = controller.getClass().getDeclaredField("listener");
        listenerField.setAccessible(true);
        ((CompactCalendarView.CompactCalendarViewListener) listenerField.get(controller)).onDayClick(day);
    }

    private static Date daysFromNow(int days) {
        // Counted from now and keeping the current time of day; near the end of a month the result
        // lies in the next month, which the forecast test allows for.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    private static String monthText(Date date) {
        // A full English month name followed by a four-digit year, the form the period header is
        // compared against.
        return new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(date);
    }

    private static int color(CalendarActivity activity, int id) {
        return ContextCompat.getColor(activity, id);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message of the latest dialog is read from the platform's standard message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void monthViewMarksTheDiaryAndMovesByMonth() throws Exception {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // The 15th exists in every month, so moving back one month and then setting day 15 always
        // gives a valid date.
        lastMonth.set(Calendar.DAY_OF_MONTH, 15);
        addSymptoms(new Date(), Symptoms.MILD, "itchy eyes");
        addSymptoms(lastMonth.getTime(), Symptoms.SEVERE, "asthma");
        CalendarActivity activity = open();

        // The header starts on the current month.
        assertEquals(monthText(new Date()), text(activity, R.id.periodTextView));
        List<Event> today = calendar(activity).getEvents(new Date());
        assertEquals(1, today.size());
        // Today's mild entry shows as a single event in the mild colour.
        assertEquals(color(activity, R.color.symptoms_mild), today.get(0).getColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonShow).getVisibility());

        activity.findViewById(R.id.imageViewArrowLeft).performClick();
        settle();
        assertEquals(monthText(lastMonth.getTime()), text(activity, R.id.periodTextView));
        // After moving back one month, the 15th carries the severe entry's colour.
        List<Event> fifteenth = calendar(activity).getEvents(lastMonth.getTime());
        assertEquals(1, fifteenth.size());
        assertEquals(color(activity, R.color.symptoms_severe), fifteenth.get(0).getColor());
        // Today's event is gone: only entries of the shown month are loaded as events.
        assertTrue(calendar(activity).getEvents(new Date()).isEmpty());

        pick(activity, lastMonth.getTime());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonAdd).getVisibility());
        // A picked day that has an entry shows both buttons.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonShow).getVisibility());
        lastMonth.add(Calendar.DATE, 1);
        pick(activity, lastMonth.getTime());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonAdd).getVisibility());
        // The next day has no entry, so show turns INVISIBLE while add stays visible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonShow).getVisibility());

        activity.findViewById(R.id.imageViewArrowRight).performClick();
        // Two steps right go from last month past this month to next month.
        activity.findViewById(R.id.imageViewArrowRight).performClick();
        settle();
        Calendar nextMonth = Calendar.getInstance();
        nextMonth.add(Calendar.MONTH, 1);
        assertEquals(monthText(nextMonth.getTime()), text(activity, R.id.periodTextView));
        pick(activity, nextMonth.getTime());
        // A future day allows neither adding nor showing.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonAdd).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonShow).getVisibility());
    }

    @Test
    public void addSymptomsStoresOneEntryAnHour() throws Exception {
        CalendarActivity activity = open();
        Date today = new Date();
        pick(activity, today);
        activity.findViewById(R.id.buttonAdd).performClick();
        settle();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // A new entry starts on the current hour with zero minutes; at 14:35, for instance, it
        // shows "14:00".
        assertEquals(String.format("%02d:00", hour), text(activity, R.id.textViewTime));

        activity.findViewById(R.id.buttonChange).performClick();
        settle();
        // The change button opens the time picker under the tag "TimePickerDialog"; the test calls
        // the form's onTimeSet with 7:00:00 directly instead of working the picker.
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog picker =
                (com.wdullaer.materialdatetimepicker.time.TimePickerDialog) activity.getSupportFragmentManager()
                        .findFragmentByTag("TimePickerDialog");
        assertNotNull(picker);
        com.quameza.symptoms.SymptomsFragment form = (com.quameza.symptoms.SymptomsFragment) activity
                .getSupportFragmentManager().findFragmentByTag(com.quameza.symptoms.SymptomsFragment.class.getName());
        form.onTimeSet(picker, 7, 0, 0);
        assertEquals("07:00", text(activity, R.id.textViewTime));

        activity.findViewById(R.id.radioButtonSevere).performClick();
        ((TextView) activity.findViewById(R.id.editTextDesc)).setText("sneezing");
        activity.findViewById(R.id.buttonSave).performClick();
        settle();
        // After a save the screen goes back to the calendar.
        assertNotNull(calendar(activity));
        List<Symptoms> diary = diary();
        assertEquals(1, diary.size());
        assertEquals(Symptoms.SEVERE, diary.get(0).getIntensity());
        assertEquals("sneezing", diary.get(0).getDescription());
        Calendar saved = Calendar.getInstance();
        saved.setTime(diary.get(0).getDate());
        // The entry is stored at 07:00 today, the time chosen in the picker.
        assertEquals(7, saved.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, saved.get(Calendar.MINUTE));
        // The calendar shows the new entry as one event on today.
        assertEquals(1, calendar(activity).getEvents(today).size());

        // a second entry at the same hour is refused
        pick(activity, today);
        activity.findViewById(R.id.buttonAdd).performClick();
        settle();
        ((com.quameza.symptoms.SymptomsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(com.quameza.symptoms.SymptomsFragment.class.getName())).onTimeSet(picker, 7, 0, 0);
        activity.findViewById(R.id.buttonSave).performClick();
        settle();
        // The refusal comes as a symptoms_exist dialog, and nothing more is stored.
        assertEquals(activity.getString(R.string.symptoms_exist), dialogMessage());
        assertEquals(1, diary().size());

        // cancel goes back and stores nothing
        ShadowDialog.getLatestDialog().dismiss();
        // Cancel stores nothing and returns to the calendar, so the diary still holds the one
        // entry.
        activity.findViewById(R.id.buttonCancel).performClick();
        settle();
        assertNotNull(calendar(activity));
        assertEquals(1, diary().size());
    }

    @Test
    public void dayListDeletesAfterConfirmation() throws Exception {
        addSymptoms(new Date(), Symptoms.MILD, "itchy eyes");
        CalendarActivity activity = open();
        activity.findViewById(R.id.buttonShow).performClick();
        settle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Today's single entry gives one row in the list.
        assertEquals(1, list.getChildCount());
        TextView intensity = list.getChildAt(0).findViewById(R.id.textViewIntensity);
        assertEquals(activity.getString(R.string.symptoms_mild), intensity.getText().toString());
        // The intensity label uses the same mild colour as the calendar event.
        assertEquals(color(activity, R.color.symptoms_mild), intensity.getCurrentTextColor());
        // The list shows the stored date as day.month.year hours:minutes in the default locale.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy HH:mm").format(diary().get(0).getDate()),
                text(activity, R.id.textViewDate));
        assertEquals("itchy eyes", text(activity, R.id.textViewDesc));

        list.getChildAt(0).findViewById(R.id.buttonDelete).performClick();
        android.app.AlertDialog confirmation = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.delete_symptoms_dialog), shadowOf(confirmation).getMessage().toString());
        // The negative button cancels, so both the list and the database keep the entry.
        confirmation.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, diary().size());

        list.getChildAt(0).findViewById(R.id.buttonDelete).performClick();
        // The positive button deletes the entry from the list and from the database.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, diary().size());
    }

    /** Chooses in the dialog of this button the item at this position. */
    private static void choose(CalendarActivity activity, int button, int position) throws Exception {
        activity.findViewById(button).performClick();
        // An AndroidX alert dialog with a list, whose item is clicked by position.
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(items).performItemClick(position);
        settle();
    }

    /** Taps this particle type in the filter sheet. */
    private static void tapParticle(CalendarActivity activity, String name) throws Exception {
        RecyclerView tree = activity.findViewById(R.id.rv);
        // Only rows already laid out are children, so the wanted name must be on screen; every row
        // with that name is tapped.
        for (int i = 0; i < tree.getChildCount(); i++) {
            View row = tree.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(name)) row.performClick();
        }
        settle();
    }

    @Test
    public void forecastColoursTheDaysOfTheChosenLocationAndParticle() throws Exception {
        CalendarActivity activity = open();
        Date tomorrow = daysFromNow(1);
        // Forecast days start tomorrow; when tomorrow falls in the next month, one step right
        // shows it.
        if (!monthText(tomorrow).equals(text(activity, R.id.periodTextView))) {
            activity.findViewById(R.id.imageViewArrowRight).performClick();
        }
        ((android.widget.CompoundButton) activity.findViewById(R.id.switchForecast)).setChecked(true);
        // Switching forecast on shows the forecast controls.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.forecastLayout).getVisibility());

        activity.findViewById(R.id.buttonChangeParticle).performClick();
        // Choosing a particle before a location only shows the choose_location_first toast.
        assertEquals(activity.getString(R.string.choose_location_first), ShadowToast.getTextOfLatestToast());

        // In this list position 1 is "Novi Sad area", while position 0 clears the location.
        choose(activity, R.id.buttonChangeLocation, 1);
        assertEquals("Novi Sad area", text(activity, R.id.textViewLocation));
        activity.findViewById(R.id.buttonChangeParticle).performClick();
        settle();
        RecyclerView tree = activity.findViewById(R.id.rv);
        // That location's particle tree has four rows.
        assertEquals(4, tree.getChildCount());
        tapParticle(activity, "Ragweed");
        tapParticle(activity, "Birch");
        // After tapping Ragweed and then Birch, only Birch is shown once fab confirms, so the
        // later tap wins.
        activity.findViewById(R.id.fab).performClick();
        settle();

        assertEquals("Birch", text(activity, R.id.textViewParticle));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.limitsLayout).getVisibility());
        // The limits layout shows each band's range, from "1 - 15" for the first to "> 120" for
        // the fifth.
        assertEquals("1 - 15", text(activity, R.id.limit1Values));
        assertEquals("> 120", text(activity, R.id.limit5Values));
        // Birch near Novi Sad: 12 tomorrow (under the first limit), 20 the day after
        List<Event> first = calendar(activity).getEvents(tomorrow);
        assertEquals(1, first.size());
        // 12 lies in the first band of 1 to 15, so tomorrow takes the limit1 colour.
        assertEquals(color(activity, R.color.forecast_limit1), first.get(0).getColor());
        Date afterTomorrow = daysFromNow(2);
        // Only events of the shown month are loaded, so the day after tomorrow, with 20 in the
        // second band, is checked only when it falls in the same month.
        if (monthText(afterTomorrow).equals(monthText(tomorrow))) {
            assertEquals(color(activity, R.color.forecast_limit2), calendar(activity).getEvents(afterTomorrow).get(0).getColor());
        }
        // Today gets no event in forecast mode.
        assertTrue(calendar(activity).getEvents(new Date()).isEmpty());

        // both choices come back when the calendar is opened again
        CalendarActivity again = open();
        // The chosen location and particle are both stored and come back when a new calendar
        // screen opens.
        assertEquals("Novi Sad area", text(again, R.id.textViewLocation));
        assertEquals("Birch", text(again, R.id.textViewParticle));

        // "---" clears the location
        choose(again, R.id.buttonChangeLocation, 0);
        assertEquals(again.getString(R.string.not_selected), text(again, R.id.textViewLocation));
        // Clearing the location also clears the particle, and both read not_selected.
        assertEquals(again.getString(R.string.not_selected), text(again, R.id.textViewParticle));
    }
}
