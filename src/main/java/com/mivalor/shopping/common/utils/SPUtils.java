/*
 * Reads and writes string preferences in one private file.
 */
package com.mivalor.shopping.common.utils;

import android.content.Context;

/**
 * String preferences, all kept in one SharedPreferences file.
 */
public class SPUtils {
    private static final String FILE_NAME = "shopping";

    public static String getString(Context context, String key, String defValue) {
        // Returns defValue when the key is absent.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply makes the value visible to reads at once and writes it to disk in the background.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
