package com.huawei.hms.mlkit.textimagesuperresolution.common;

import android.os.Bundle;

/**
 * Stands in for HMS ML's text super-resolution options parcel (not served); a plain holder, as the
 * engine runs in this process.
 */
public class TISROptionsParcel {

    public Bundle bundle;

    public TISROptionsParcel(Bundle bundle) {
        this.bundle = bundle;
    }
}
