package com.huawei.hms.mlkit.imagesuperresolution.common;

import android.graphics.Bitmap;

/**
 * Stands in for HMS ML's image super-resolution result parcel (not served); a plain holder, as the
 * engine runs in this process.
 */
public class IsrResultParcel {

    public Bitmap bitmap;

    public IsrResultParcel(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
