/*
 * Stand-in for TakePhoto (org.devio.takephoto), which no registry serves: the outcome handed to
 * TakeResultListener (the image is null on failure).
 */
package org.devio.takephoto.model;

public class TResult {
    private final TImage mImage;

    private TResult(TImage image) {
        mImage = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return mImage;
    }
}
