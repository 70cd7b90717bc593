/*
 * Tells the user how to grant a permission that was denied.
 */
package com.mivalor.shopping.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtils {

    /**
     * Denied for good ("don't ask again"): a dialog leading to the app's settings page; otherwise
     * a toast.
     */
    public static void showPermissionHint(final Context context, boolean shouldShowRationale, String permission) {
        // The caller passes the rationale flag. true means the permission can still be requested
        // again, so a toast is enough.
        if (shouldShowRationale) {
            ToastUtils.toastLong(context, "请授予相关权限，否则无法正常使用该功能");
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("权限提示")
                .setMessage("权限已被禁止，请在设置中开启相关权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> context.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null))))
                .show();
    }
}
