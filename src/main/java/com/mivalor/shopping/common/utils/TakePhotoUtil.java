/*
 * Camera and album picks through TakePhoto, plus image downscaling.
 */
package com.mivalor.shopping.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.uitl.TConstant;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Wraps one activity for TakePhoto picks; compressImage does not need an instance.
 */
public class TakePhotoUtil {
    /**
     * The longest side allowed after compressImage.
     */
    private static final int MAX_SIDE = 1280;
    private Activity activity;

    public TakePhotoUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * mode 1: camera, into a new file in the cache dir; mode 0: album.
     */
    public void takePhoto(int mode, TakePhoto takePhoto) {
        if (mode == 1) {
            // Uses the external cache when it exists and the internal cache when it is
            // unavailable.
            File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
            // The time in the name gives each capture a new file.
            File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
            // The authority comes from TConstant.getFileProviderName, and the camera writes to the
            // file through this content URI.
            Uri uri = FileProvider.getUriForFile(activity, TConstant.getFileProviderName(activity), file);
            takePhoto.onPickFromCapture(uri);
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    /**
     * Scales the picture down to at most 1280 px a side and writes it as JPEG into the cache dir.
     * Returns the new path, or the original one when it cannot be read or written.
     */
    public static String compressImage(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the size without loading the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // sample doubles until the longest side divided by it is at most 1280. For example, 4000 x
        // 3000 gives 4000, then 2000, then 1000, so sample is 4. For an unreadable file the size
        // is -1, the loop does not run, and sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // New options clear inJustDecodeBounds so that the next call decodes the pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            // A file that cannot be decoded keeps its original path.
            return path;
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream whether or not compress throws.
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // Quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
        return out.getPath();
    }
}
