package com.huawei.hms.mlkit.textimagesuperresolution.common;

import android.graphics.Bitmap;

/**
 * Stands in for HMS ML's text super-resolution result parcel (not served); a plain holder, as the
 * engine runs in this process. resCode 0 means success.
 */
public class TISRResultParcel {

    public Bitmap bitmap;

    public int resCode;

    public TISRResultParcel(Bitmap bitmap, int resCode) {
        this.bitmap = bitmap;
        this.resCode = resCode;
    }
}
