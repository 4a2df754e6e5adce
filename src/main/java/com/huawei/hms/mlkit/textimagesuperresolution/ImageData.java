/*
 * Holds one image as a byte buffer with its width, height, rotation and format, and carries images
 * into and out of the native super-resolution calls. setImageData always records the dimensions
 * but keeps a private copy of the buffer only when its length fits the format. getBuffer hands out
 * a further copy, so callers never share the stored array.
 */
package com.huawei.hms.mlkit.textimagesuperresolution;

import android.graphics.ImageFormat;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.Arrays;

public class ImageData {
    public static final String TAG = "ImageData";

    public byte[] buffer = null;

    public int width = 0;

    public int height = 0;

    public int rotation = 0;

    public int format = 0;

    /**
     * Returns an empty array, not null, when no buffer was accepted; callers test for length zero
     * to detect a rejected image.
     */
    public byte[] getBuffer() {
        return buffer == null ? new byte[0] : Arrays.copyOf(buffer, buffer.length);
    }

    public int getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getWidth() {
        return width;
    }

    public void setImageData(byte[] buffer, int width, int height, int rotation, int format) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
        if (null == buffer) {
            SmartLog.e(TAG, "Create ImageData failed, byte array is null!");
            return;
        }
        if (format == 256 && width * height * 4 != buffer.length) {
            SmartLog.e(TAG, "Create ImageData failed, byte array not equal w * h * 4!");
            return;
        }
        // NV21 needs w*h*1.5 bytes, e.g. 36 for 6x4; the 0.1 tolerance lets the double product
        // compare with the int length.
        if (format == ImageFormat.NV21 && Math.abs(width * height * 1.5 - buffer.length) >= 0.1) {
            SmartLog.e(TAG, "Create ImageData failed, byte array not equal w * h * 1.5!");
            SmartLog.e(TAG, "width:" + width + " height:" + height + " bytes:" + buffer.length);
            return;
        }
        this.buffer = Arrays.copyOf(buffer, buffer.length);
    }
}
