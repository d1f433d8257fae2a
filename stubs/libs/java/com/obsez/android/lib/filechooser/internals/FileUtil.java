/*
 * Stand-in for obsez filechooser's FileUtil (com.obsez.android.lib.filechooser), which no registry
 * here serves: only the member QuameZa's DirAdapter calls.
 */
package com.obsez.android.lib.filechooser.internals;

import java.text.DecimalFormat;

public class FileUtil {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String getReadableFileSize(long size) {
        if (size <= 0) return "0 B";
        int group = Math.min(UNITS.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + UNITS[group];
    }
}
