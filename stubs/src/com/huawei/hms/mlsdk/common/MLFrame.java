package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import java.nio.ByteBuffer;

/**
 * Stands in for HMS ML's MLFrame (not served). The app only makes frames from bitmaps, so a frame
 * is its bitmap: it has no byte buffer, no buffer format and no rotation.
 */
public class MLFrame {

    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap);
    }

    /**
     * A bitmap frame needs no preparation.
     */
    public void initialize() {
    }

    /**
     * The bitmap is already all a frame holds, so the frame itself is returned.
     */
    public MLFrame getFrame(boolean bitmapOnly, boolean nv21BufferOnly) {
        return this;
    }

    public Property acquireProperty() {
        return new Property();
    }

    public Bitmap readBitmap() {
        return bitmap;
    }

    public ByteBuffer getByteBuffer() {
        return null;
    }

    public static class Creator {

        private Bitmap bitmap;

        public Creator setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public MLFrame create() {
            return new MLFrame(bitmap);
        }
    }

    public static class Property {

        public int getFormatType() {
            return ImageFormat.UNKNOWN;
        }

        public int getQuadrant() {
            return 0;
        }
    }
}
