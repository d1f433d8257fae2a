/*
 * Backs a directory listing, turning each File in the list into a row that shows a name, a folder
 * or file icon, a size for files and a modification date. The list passed in is kept as m_entries
 * and also handed to ArrayAdapter, so the position that getView receives indexes both. A null
 * entry is drawn as a ".." row.
 */
package com.obsez.android.lib.filechooser.internals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsez.android.lib.filechooser.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DirAdapter extends ArrayAdapter<File> {
    /**
     * One formatter is shared by every adapter instance; a date renders like 2021/03/05 14:07:09.
     */
    static final SimpleDateFormat _formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    List<File> m_entries;

    public DirAdapter(Context context, List<File> data, int resource) {
        // The row layout must contain a TextView with id text1, since ArrayAdapter writes the
        // item's text into it.
        super(context, resource, R.id.text1, data);
        m_entries = data;
    }

    public DirAdapter(Context context, List<File> data, int resource,
                      int textViewResourceId) {

        super(context, resource, textViewResourceId, data);
        m_entries = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The row root is cast to ViewGroup, so a layout whose root is a plain View would throw
        // here. The lookups below assume the layout also has txt_size and txt_date.
        ViewGroup view = (ViewGroup) super.getView(position, convertView, parent);
        if (view == null) return null;

        TextView text1 = view.findViewById(R.id.text1);
        TextView textSize = view.findViewById(R.id.txt_size);
        TextView textDate = view.findViewById(R.id.txt_date);
        ImageView imageView = view.findViewById(R.id.icon);

        File file = m_entries.get(position);
        // A null entry has no name, size or date, so it shows ".", "." with a folder icon and
        // blank size and date.
        if (file == null) {
            text1.setText("..");
            text1.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_folder), null, null, null);
            textSize.setText("");
            textDate.setText("");
        } else if (file.isDirectory()) {
            text1.setText(m_entries.get(position).getName());
            text1.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_folder), null, null, null);
            textSize.setText("");
            textDate.setText(_formatter.format(new Date(file.lastModified())));
        } else {
            text1.setText(m_entries.get(position).getName());
            text1.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_file), null, null, null);
            // Only regular files get a size; directories leave the size field blank.
            textSize.setText(FileUtil.getReadableFileSize(file.length()));
            textDate.setText(_formatter.format(new Date(file.lastModified())));
        }

        return view;
    }

}
