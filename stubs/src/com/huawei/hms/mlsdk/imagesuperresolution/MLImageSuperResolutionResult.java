package com.huawei.hms.mlsdk.imagesuperresolution;

import android.graphics.Bitmap;

/**
 * Stands in for HMS ML's image super-resolution result (not served): the enlarged bitmap.
 */
public class MLImageSuperResolutionResult {

    private final Bitmap bitmap;

    public MLImageSuperResolutionResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
