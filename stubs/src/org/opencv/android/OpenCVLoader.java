// Stands in for org.opencv.android.OpenCVLoader of OpenCV's Android build: loads the desktop build's
// native library (org.openpnp:opencv, Linux x86_64 and aarch64) instead.
package org.opencv.android;

import nu.pattern.OpenCV;

public class OpenCVLoader {

    /**
     * Returns true once the native library is loaded, false when it cannot be loaded here.
     */
    public static boolean initDebug() {
        try {
            OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
