/*
 * Keeps at most one toast alive in a static field, so each new message cancels the previous one
 * instead of queuing behind it.
 */
package com.mivalor.shopping.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new one replaces the one still showing.
 */
public class ToastUtils {
    private static Toast toast;

    public static void toastLong(Context context, String msg) {
        toastCancel();
        // The application context is used so the static field never holds on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void toastCancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
