/*
 * Lets the user export all stored symptoms to a JSON file, or replace them with the contents of
 * one, depending on the action extra in the starting intent. onCreate picks the mode, wires the
 * buttons, and either asks for storage permission or fills in the default path.
 * onRequestPermissionsResult fills that path once permission is granted, and the chooser dialog
 * can replace it. actionOnClick does the file and database work on the disk executor and posts its
 * toasts back through the main executor. attachBaseContext applies the language saved in PrefData.
 */
package com.quameza.exportimport;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.obsez.android.lib.filechooser.ChooserDialog;
import com.quameza.PrefData;
import com.quameza.R;
import com.quameza.database.SymptomsDatabase;
import com.quameza.model.Symptoms;
import com.quameza.utils.ContextWrapper;
import com.quameza.utils.Executors;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.List;
import java.util.Locale;

public class ExportImportActivity extends AppCompatActivity {

    /**
     * Intent extra key; its value is EXPORT or IMPORT.
     */
    public static final String ACTION = "action";
    public static final String EXPORT = "export";
    public static final String IMPORT = "import";

    private Button buttonChooseFolder;
    private EditText editTextFolder;
    private Button buttonExportImport;

    /**
     * Path of the JSON file to read or write. It is set from the default Documents path or from
     * the chooser, and text typed by hand into editTextFolder does not change it.
     */
    private String file_path;
    private String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_import);

        editTextFolder = findViewById(R.id.editTextFolder);
        buttonChooseFolder = findViewById(R.id.buttonChooseFolder);
        buttonExportImport = findViewById(R.id.buttonExportImport);

        if (getIntent() != null) {
            // Any value other than IMPORT selects export mode below.
            action = getIntent().getExtras().getString(ACTION);
        } else {
            action = EXPORT;
        }

        if (action.equals(IMPORT)) {
            setTitle(R.string.title_activity_import);
            buttonExportImport.setText(R.string.import_button);
        } else {
            setTitle(R.string.title_activity_export);
            buttonExportImport.setText(R.string.export_button);
        }

        buttonChooseFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseOnClick();
            }
        });

        buttonExportImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionOnClick();
            }
        });

        // Request code 12 links this request to onRequestPermissionsResult. Until permission is
        // granted, file_path stays unset and both buttons only show the no-permission toast.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // We can request the permission.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    12);

        } else {
            // The default file is QuameZaData.json in the public Documents folder.
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            file_path = file.getAbsolutePath();
            file_path = file_path + "/QuameZaData.json";
            editTextFolder.setText(file_path);
        }
    }

    private void chooseOnClick() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            openDialog();

        } else {
            Toast.makeText(this, getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        // Only the answer to this activity's request code 12 is handled. A denial or a cancelled
        // request, which gives empty arrays, leaves the path unset.
        if (requestCode == 12) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                file_path = file.getAbsolutePath();
                file_path = file_path + "/QuameZaData.json";
                editTextFolder.setText(file_path);
            }
        }
    }

    private void openDialog() {
        // The chooser starts in the public Documents folder. The picked path replaces both
        // file_path and the text shown.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

        new ChooserDialog().with(this)
                .withStartFile(file.getAbsolutePath())
                .withResources(R.string.title_choose_folder, R.string.choose, R.string.cancel)
                .withChosenListener(new ChooserDialog.Result() {
                    @Override
                    public void onChoosePath(String path, File pathFile) {
                        file_path = path;
                        editTextFolder.setText(file_path);
                    }
                })
                .build()
                .show();
    }

    /**
     * Permission and storage state are checked on the main thread. Reading, JSON work and database
     * calls run on the disk executor, and every outcome is posted back through the main executor
     * because toasts must be shown from the UI thread.
     */
    private void actionOnClick() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            if (action.equals(IMPORT)) {
                // If storage is neither mounted nor mounted read-only, the click does nothing and
                // shows no message.
                if (isExternalStorageReadable()) {
                    final File file = new File(file_path);

                    if (file.exists()) {
                        Executors.getInstance().disk().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    FileInputStream fileInputStream = new FileInputStream(file);
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream));
                                    List<Symptoms> symptoms = null;
                                    try {
                                        // The whole file is parsed as one JSON array of Symptoms
                                        // before the database is touched. If parsing throws,
                                        // parse_error is shown and symptoms stays null, so no_data
                                        // is shown as well and the stored rows are left as they
                                        // were.
                                        symptoms = new Gson().fromJson(reader, new TypeToken<List<Symptoms>>() {
                                        }.getType());
                                    } catch (Exception e) {
                                        Executors.getInstance().main().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(ExportImportActivity.this, getString(R.string.parse_error), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        e.printStackTrace();
                                    }
                                    // Only a non-null list replaces the table. An empty file gives
                                    // null and only shows no_data, while "[]" deletes every row,
                                    // inserts none and still shows done.
                                    if (symptoms != null) {
                                        SymptomsDatabase.getInstance(ExportImportActivity.this).symptomsDao().deleteAllSymptoms();
                                        for (Symptoms symptom : symptoms) {
                                            SymptomsDatabase.getInstance(ExportImportActivity.this).symptomsDao().insert(symptom);
                                        }
                                        Executors.getInstance().main().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(ExportImportActivity.this, getString(R.string.done), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        Executors.getInstance().main().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(ExportImportActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                    reader.close();
                                } catch (IOException e) {
                                    Executors.getInstance().main().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(ExportImportActivity.this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(this, getString(R.string.no_file), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Export runs only when external storage is mounted read-write. Otherwise the
                // click does nothing.
                if (isExternalStorageWritable()) {

                    final File file = new File(file_path);

                    // Any existing file at the path is deleted first, so the export fully replaces
                    // its contents.
                    if (file.exists()) {
                        file.delete();
                    }

                    Executors.getInstance().disk().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                PrintWriter writer = new PrintWriter(fileOutputStream);
                                // Every row is read through the DAO and written as indented JSON
                                // in the same List<Symptoms> shape that import parses, so an
                                // exported file can be imported back.
                                List<Symptoms> symptoms = SymptomsDatabase.getInstance(ExportImportActivity.this).symptomsDao().getAllSymptoms();
                                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                                gson.toJson(symptoms, writer);
                                writer.flush();
                                writer.close();
                                fileOutputStream.close();
                                Executors.getInstance().main().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ExportImportActivity.this, getString(R.string.done), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (IOException e) {
                                Executors.getInstance().main().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ExportImportActivity.this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

        } else {
            Toast.makeText(this, getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writing requires storage mounted read-write.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Reading also accepts storage mounted read-only.
     */
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)
                || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // When a language is saved, it becomes the process-wide default Locale and the base
        // context is wrapped so resources load in that language. Null keeps the system locale.
        String lang = PrefData.getInstance(newBase).getLocale();
        if (lang != null) {
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            super.attachBaseContext(ContextWrapper.wrap(newBase, locale));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}
