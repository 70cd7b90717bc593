/*
 * Stand-in for TakePhoto (org.devio.takephoto; the package is spelled "uitl" as the app imports
 * it), which no registry serves: the FileProvider authority, "<package name>.fileprovider".
 */
package org.devio.takephoto.uitl;

import android.content.Context;

public class TConstant {
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
