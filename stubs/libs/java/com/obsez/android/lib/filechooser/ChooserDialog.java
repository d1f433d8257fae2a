/*
 * Stand-in for obsez filechooser's ChooserDialog (com.obsez.android.lib.filechooser), which no
 * registry here serves: only the members QuameZa calls. It browses folders in a list shown with
 * the committed DirAdapter; a picked file is handed to the listener.
 */
package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ListView;

import com.obsez.android.lib.filechooser.internals.DirAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooserDialog {

    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    private Context context;
    private File currentDir;
    private int titleRes;
    private int okRes;
    private int cancelRes;
    private Result result;
    private AlertDialog dialog;
    private final List<File> entries = new ArrayList<>();
    private DirAdapter adapter;

    public ChooserDialog with(Context context) {
        this.context = context;
        return this;
    }

    public ChooserDialog withStartFile(String startFile) {
        currentDir = new File(startFile);
        return this;
    }

    public ChooserDialog withResources(int titleRes, int okRes, int cancelRes) {
        this.titleRes = titleRes;
        this.okRes = okRes;
        this.cancelRes = cancelRes;
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    public ChooserDialog build() {
        adapter = new DirAdapter(context, entries, R.layout.li_row_textview);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            if (file.getName().equals("..")) {
                open(currentDir.getParentFile());
            } else if (file.isDirectory()) {
                open(file);
            } else {
                dialog.dismiss();
                result.onChoosePath(file.getAbsolutePath(), file);
            }
        });
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(listView)
                .setPositiveButton(okRes, (d, which) -> result.onChoosePath(currentDir.getAbsolutePath(), currentDir))
                .setNegativeButton(cancelRes, null)
                .create();
        open(currentDir);
        return this;
    }

    /** Lists the folder: ".." first where it has a parent, then its folders and files by name. */
    private void open(File dir) {
        if (dir == null) return;
        currentDir = dir;
        entries.clear();
        if (dir.getParentFile() != null) entries.add(new File(dir, ".."));
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            entries.addAll(Arrays.asList(files));
        }
        adapter.notifyDataSetChanged();
    }

    public ChooserDialog show() {
        dialog.show();
        return this;
    }
}
