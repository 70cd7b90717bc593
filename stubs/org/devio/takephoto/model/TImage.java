/*
 * Stand-in for TakePhoto (org.devio.takephoto), which no registry serves: the picture taken, as a
 * file path.
 */
package org.devio.takephoto.model;

public class TImage {
    private final String mOriginalPath;

    private TImage(String originalPath) {
        mOriginalPath = originalPath;
    }

    public static TImage of(String originalPath) {
        return new TImage(originalPath);
    }

    public String getOriginalPath() {
        return mOriginalPath;
    }
}
