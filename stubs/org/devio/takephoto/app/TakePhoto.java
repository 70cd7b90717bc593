/*
 * Stand-in for TakePhoto (org.devio.takephoto), which no registry serves: takes a picture with the
 * camera or picks one from the gallery, and reports the picture's file through TakeResultListener.
 */
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.model.TResult;

/**
 * This is only part of the library's interface: cropping, multiple picks, compression and
 * onSaveInstanceState are absent here.
 */
public interface TakePhoto {
    void onCreate(Bundle savedInstanceState);

    /** Must be given the host activity's results. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Opens the camera, which writes the picture to outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Opens the gallery to pick one picture. */
    void onPickFromGallery();

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
