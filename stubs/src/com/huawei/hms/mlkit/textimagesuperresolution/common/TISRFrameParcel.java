package com.huawei.hms.mlkit.textimagesuperresolution.common;

import android.graphics.Bitmap;

/**
 * Stands in for HMS ML's text super-resolution frame parcel (not served). The engine runs in this
 * process, so nothing is marshalled and a plain holder is enough.
 */
public class TISRFrameParcel {

    public int width;

    public int height;

    public int format;

    public int rotation;

    public byte[] bytes;

    public Bitmap bitmap;
}
