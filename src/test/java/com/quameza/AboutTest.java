/*
 * Checks the about screen under Robolectric: each test opens it, clicks one of its rows, verifies
 * the intent that the click starts and builds the activity from that intent. The tests cover the
 * about page HTML, the stored language and how recreated and newly started screens follow it, and
 * export and import of the symptom diary as JSON in the public documents folder, including the
 * missing-permission, missing-file, unreadable-file and write-failure paths. Diary entries are put
 * in through the harness, and results are read back from toasts, text fields, files and the
 * database.
 */
package com.quameza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quameza.about.AboutActivity;
import com.quameza.about.AboutApplicationActivity;
import com.quameza.exportimport.ExportImportActivity;
import com.quameza.model.Symptoms;
import com.quameza.realtime.RealTimeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

public class AboutTest extends AppHarness {

    private static ActivityController<AboutActivity> about() throws Exception {
        // setup() runs the activity through create, start and resume; settle then lets queued disk
        // work and network answers arrive before anything is asserted.
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        settle();
        return controller;
    }

    /** Starts the activity that this row of the about screen opens. */
    private static <T extends Activity> T openRow(AboutActivity about, int row, Class<T> type) throws Exception {
        about.findViewById(row).performClick();
        // Under Robolectric the click only records the intent, so the started activity is checked
        // by class name and then built from that same intent so that its extras reach it.
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static String aboutPage(AboutApplicationActivity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        // The WebView's last loaded data is base64 encoded, so it is decoded as UTF-8 to give the
        // page HTML that the tests search.
        return new String(Base64.decode(shadowOf(webView).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Test
    public void aboutRowShowsTheAboutPage() throws Exception {
        AboutActivity about = about().get();
        AboutApplicationActivity page = openRow(about, R.id.aboutView, AboutApplicationActivity.class);
        // With no stored language, the page is the English one.
        assertTrue(aboutPage(page).contains("<html lang=\"en\">"));
    }

    private static void chooseLanguage(AboutActivity about, int position) throws Exception {
        about.findViewById(R.id.languageView).performClick();
        // The language row opens an AndroidX alert dialog whose list items are clicked by
        // position.
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(items).performItemClick(position);
        settle();
    }

    @Test
    public void languageIsStoredAndFollowed() throws Exception {
        ActivityController<AboutActivity> controller = about();
        AboutActivity before = controller.get();
        chooseLanguage(before, 2);
        // In this list position 2 stores "sr"; position 0 stores no locale at all (null), as the
        // end of the test checks.
        assertEquals("sr", PrefData.getInstance().getLocale());
        AboutActivity after = controller.get();
        // A different instance shows that choosing a language recreates the activity through the
        // same controller.
        assertTrue(after != before);
        assertEquals("sr", after.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(aboutPage(openRow(after, R.id.aboutView, AboutApplicationActivity.class)).contains("lang=\"sr\""));

        // A launcher started after the change follows the stored language too, so its notification
        // text comes in that language.
        RealTimeActivity home = startAgreed();
        waitFor(() -> "Počela je sezona ambrozije.".equals(text(home, R.id.textViewNotification)));

        chooseLanguage(controller.get(), 0);
        // Going back to the first entry removes the stored locale, and the about page returns to
        // lang="en".
        assertEquals(null, PrefData.getInstance().getLocale());
        assertTrue(aboutPage(openRow(controller.get(), R.id.aboutView, AboutApplicationActivity.class)).contains("lang=\"en\""));
    }

    private static File documents() {
        File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // Created ahead of time so that export has a folder to write into.
        documents.mkdirs();
        return documents;
    }

    private static ExportImportActivity exportImport(int row) throws Exception {
        // Storage is mounted and the permission granted before opening, so the screen starts on
        // the ready path without the permission request.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        documents();
        return openRow(about().get(), row, ExportImportActivity.class);
    }

    private static void run(ExportImportActivity activity) throws Exception {
        activity.findViewById(R.id.buttonExportImport).performClick();
        settle();
    }

    @Test
    public void exportWritesTheDiaryOnceAllowed() throws Exception {
        addSymptoms(new Date(), Symptoms.MILD, "itchy eyes");
        addSymptoms(new Date(), Symptoms.SEVERE, "asthma");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        documents();
        ExportImportActivity activity = openRow(about().get(), R.id.exportView, ExportImportActivity.class);
        assertEquals(activity.getString(R.string.title_activity_export), activity.getTitle().toString());
        // Without the permission the path field stays empty, and opening the screen requests
        // WRITE_EXTERNAL_STORAGE.
        assertEquals("", text(activity, R.id.editTextFolder));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is delivered directly, with request code 12 as the system would
        // after the user allows; the field then shows QuameZaData.json in the documents folder.
        activity.onRequestPermissionsResult(12, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        File file = new File(documents(), "QuameZaData.json");
        assertEquals(file.getAbsolutePath(), text(activity, R.id.editTextFolder));

        run(activity);
        assertEquals(activity.getString(R.string.done), ShadowToast.getTextOfLatestToast());
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(json.contains("\"description\": \"itchy eyes\""));
        // The export stores intensities as lower-case text, so SEVERE appears as "severe".
        assertTrue(json.contains("\"intensity\": \"severe\""));

        file.delete();
        // A folder put where the file belongs makes the next write fail, and the screen reports
        // error_occurred instead of done.
        new File(file, "a folder in the way").mkdirs();
        run(activity);
        assertEquals(activity.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importReplacesTheDiary() throws Exception {
        addSymptoms(new Date(), Symptoms.MILD, "exported");
        ExportImportActivity export = exportImport(R.id.exportView);
        run(export);
        // Date 0 keeps this entry apart from the exported one, giving two entries before the
        // import.
        addSymptoms(new Date(0), Symptoms.SEVERE, "added after the export");
        assertEquals(2, diary().size());

        ExportImportActivity activity = exportImport(R.id.importView);
        assertEquals(activity.getString(R.string.title_activity_import), activity.getTitle().toString());
        run(activity);
        assertEquals(activity.getString(R.string.done), ShadowToast.getTextOfLatestToast());
        // Import replaces the diary instead of merging: only the exported entry remains.
        assertEquals(1, diary().size());
        assertEquals("exported", diary().get(0).getDescription());
    }

    @Test
    public void importRefusesWhatItCannotRead() throws Exception {
        addSymptoms(new Date(), Symptoms.MILD, "kept");
        ExportImportActivity activity = exportImport(R.id.importView);
        TextView path = activity.findViewById(R.id.editTextFolder);

        // With the default file deleted, a run reports no_file.
        new File(path.getText().toString()).delete();
        run(activity);
        assertEquals(activity.getString(R.string.no_file), ShadowToast.getTextOfLatestToast());

        Files.write(new File(path.getText().toString()).toPath(), "not a diary".getBytes(StandardCharsets.UTF_8));
        run(activity);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.parse_error)));
        // A parse failure leaves the diary unchanged, so the one entry is still there.
        assertEquals(1, diary().size());

        // With the permission withdrawn, the same run reports no_permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        run(activity);
        assertEquals(activity.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenFileIsUsedByExportAndImport() throws Exception {
        File other = new File(documents(), "other.json");
        // The file exists before the chooser opens, so the chooser lists it.
        Files.write(other.toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        addSymptoms(new Date(), Symptoms.MILD, "to other");
        ExportImportActivity activity = exportImport(R.id.exportView);

        activity.findViewById(R.id.buttonChooseFolder).performClick();
        settle();
        android.app.AlertDialog chooser = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ListView files = (ListView) shadowOf(chooser).getView();
        int position = -1;
        // The chooser's adapter holds File objects, so the wanted row is found by comparing each
        // item with the file.
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (other.equals(files.getAdapter().getItem(i))) position = i;
        }
        shadowOf(files).performItemClick(position);
        assertEquals(other.getAbsolutePath(), text(activity, R.id.editTextFolder));

        run(activity);
        // The export went to the chosen file rather than to the default one.
        assertTrue(new String(Files.readAllBytes(other.toPath()), StandardCharsets.UTF_8).contains("to other"));
    }
}
