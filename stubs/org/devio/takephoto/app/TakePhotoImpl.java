/*
 * Stand-in for TakePhoto (org.devio.takephoto), which no registry serves. Starts the camera
 * (MediaStore.ACTION_IMAGE_CAPTURE writing to the given Uri) or the gallery (ACTION_PICK) for a
 * result; when the result comes back it copies the picture (unless it is already a file) into the
 * cache dir and hands the file's path to the listener as a TResult.
 */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_GALLERY = 1002;

    private final Activity mActivity;
    private final TakeResultListener mListener;
    /**
     * Held only in memory. The library saves the capture Uri in the saved state and reads it back
     * in onCreate, which this onCreate skips. So a capture result that reaches a recreated
     * activity finds it null and ends in takeFail.
     */
    private Uri mOutputUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // nothing to restore: no state of this object is saved
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        mOutputUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        Uri uri = requestCode == REQUEST_CAPTURE ? mOutputUri : (data == null ? null : data.getData());
        if (uri == null) {
            mListener.takeFail(TResult.of(null), "没有获取到图片");
            return;
        }
        try {
            mListener.takeSuccess(TResult.of(TImage.of(toFilePath(uri))));
        } catch (IOException e) {
            mListener.takeFail(TResult.of(null), "图片读取失败");
        }
    }

    private String toFilePath(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(mActivity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
