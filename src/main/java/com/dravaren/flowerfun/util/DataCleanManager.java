/*
 * Sums and clears files under the app's internal cache dir and, if external storage is mounted,
 * its external cache dir. Both public methods walk the same dir list from cacheDirs and recurse
 * through subfolders.
 */
package com.dravaren.flowerfun.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache: the internal cache dir and, when mounted, the external one.
 */
public class DataCleanManager {

    /** The total size as text, e.g. "0.0Byte", "12.5KB" or "1.2MB". */
    public static String getTotalCacheSize(Context context) {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            size += sizeOf(dir);
        }
        String[] units = {"Byte", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until under 1024 or at GB: 1,572,864 bytes becomes 1536 then 1.5, giving
        // "1.5MB". Sizes past that stay in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US forces a dot as decimal separator whatever the device locale.
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /** Deletes the contents of the cache dirs, keeping the dirs themselves. */
    public static void clearAllCache(Context context) {
        for (File dir : cacheDirs(context)) {
            deleteContents(dir);
        }
    }

    private static File[] cacheDirs(Context context) {
        boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // The second entry is null when storage is unmounted; sizeOf and deleteContents both treat
        // null as empty.
        return new File[]{context.getCacheDir(), mounted ? context.getExternalCacheDir() : null};
    }

    private static long sizeOf(File file) {
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file, so a file counts its own length and a null
            // entry counts 0.
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File f : files) {
            size += sizeOf(f);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteContents(f);
                // Children are emptied before the entry itself, since a directory must be empty to
                // delete; a failed delete is ignored.
                f.delete();
            }
        }
    }
}
