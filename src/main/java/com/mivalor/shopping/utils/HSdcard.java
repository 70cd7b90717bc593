/*
 * Wraps Environment calls that report external storage state and its root directory, and defines a
 * fixed cache subpath.
 */
package com.mivalor.shopping.utils;

import android.os.Environment;

import java.io.File;

public class HSdcard {

    /** Sdcard whether to include */
    public static boolean isHaveSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /** Sdcard root directory */
    public static File getSdcardRoot() {
        return Environment.getExternalStorageDirectory();
    }

    /** Sdcard root directory path */
    public static String getSdcardRootPath() {
        File sdroot = getSdcardRoot();
        // Falls back to an empty string when no root directory is returned.
        return sdroot != null ? sdroot.getAbsolutePath() : "";

    }

    /**
     * Cache folder.
     */
    public static final String CachePath = "/mivalor/client/";
}
