package com.taltatia.stub.shadows;

import android.graphics.Bitmap;
import android.renderscript.Allocation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the RenderScript runtime's memory behind an Allocation, which Robolectric only
 * fakes: the allocation keeps the bytes copied into it and the pixels a script wrote to it, and
 * copies those pixels out to a bitmap.
 */
@Implements(Allocation.class)
public class ShadowAllocation {

    byte[] bytes;

    int[] pixels;

    @Implementation
    protected void copyFrom(byte[] data) {
        bytes = data.clone();
    }

    @Implementation
    protected void copyTo(Bitmap bitmap) {
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
}
