package com.huawei.hms.mlkit.imagesuperresolution.common;

import android.os.Bundle;

/**
 * Stands in for HMS ML's image super-resolution options parcel (not served); a plain holder, as
 * the engine runs in this process.
 */
public class IsrOptionsParcel {

    public Bundle bundle;

    public float scale;

    public IsrOptionsParcel(Bundle bundle, float scale) {
        this.bundle = bundle;
        this.scale = scale;
    }
}
