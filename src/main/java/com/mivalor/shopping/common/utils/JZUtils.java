/*
 * Small screen, keyboard, clipboard and image helpers that all work from a Context or Activity.
 */
package com.mivalor.shopping.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.OutputStream;

public class JZUtils {

    public static void copyString(Context context, String text) {
        // "text" is the clip's label, not its content.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.toastLong(context, "复制成功");
    }

    /**
     * px to dp.
     */
    public static int getDipWithPx(Context context, int px) {
        // Adding 0.5 before truncating rounds to the nearest whole number. For example, with
        // density 2.75, 11 px gives 4.0 + 0.5 and so 4.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp to px.
     */
    public static int getPxWithDip(Context context, int dip) {
        // For example, with density 2.75, 10 dp gives 27.5 + 0.5 and so 28 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void hideKeyBoard(Activity activity) {
        // Falls back to the decor view when nothing has focus, so a window token is still
        // available.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Turns null into "" so the result can go straight into text views.
     */
    public static String safeStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * What the view currently draws, or null while it has no size.
     */
    public static Bitmap viewToBitMap(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so a view that has not been laid out
        // yet returns null.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The view draws its current state in its own coordinates, without its position on screen.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void saveImageToAlbum(Activity activity, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The millisecond time keeps each saved file's name distinct.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // Any exception thrown while inserting, opening or writing ends in the catch block and
            // the failure toast.
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream out = activity.getContentResolver().openOutputStream(uri);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            ToastUtils.toastLong(activity, "已保存到相册");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toastLong(activity, "保存失败");
        }
    }
}
