// Stands in for SmartCropper's me.pqpo.smartcropperlib.SmartCropper (not served on any Maven repository).
package me.pqpo.smartcropperlib;

import android.content.Context;

public class SmartCropper {

    /**
     * The original loads an edge-detection model, which is not here. CropImageView finds the
     * corners with OpenCV instead, so there is nothing to build.
     */
    public static void buildImageDetector(Context context) {
    }
}
