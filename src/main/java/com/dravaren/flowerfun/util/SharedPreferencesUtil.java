/*
 * Reads and writes booleans in one private preferences file; each call fetches the
 * SharedPreferences anew.
 */
package com.dravaren.flowerfun.util;

import android.content.Context;

/**
 * Boolean flags kept in the "config" preferences file, such as "first_open".
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "config";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates memory at once and writes the file in the background, so a read right
        // after already sees the new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
