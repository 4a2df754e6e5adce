package com.huawei.hms.mlkit.imagesuperresolution;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

/**
 * Image converter, based on RenderScript YUV2RGB kernel
 */
public class YuvToBitmapConverter {

    public Type.Builder inputTypeBuilder;

    public Type.Builder outputTypeBuilder;

    public Allocation inputAllocation;

    public Allocation outputAllocation;

    // RS context
    public Context context;

    // RS APIs
    public RenderScript renderScript;

    public ScriptIntrinsicYuvToRGB yuvToRgbScript;

    /**
     * YuvToBitmapConverter construct method
     *
     * @param context context used to create the RenderScript instance
     */
    public YuvToBitmapConverter(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        // Keeps the application context when one exists, so the long-lived RenderScript instance
        // is not tied to a shorter-lived context. Falls back to the caller's context otherwise.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            this.context = context;
        } else {
            this.context = applicationContext;
        }

        this.renderScript = RenderScript.create(this.context);
        // Four 8-bit channels per output element, which matches the RGBA_8888 output allocation
        // below.
        this.yuvToRgbScript = ScriptIntrinsicYuvToRGB.create(this.renderScript, Element.U8_4(this.renderScript));
    }

    /**
     * convert image to bitmap
     *
     * @param data   YUV data
     * @param width  bitmap width
     * @param height bitmap height
     * @return rgb bitmap
     */
    public Bitmap convertToBitmap(byte[] data, int width, int height) {
        // Input is a flat byte allocation sized to the whole buffer; the intrinsic reads it as
        // NV21 for the given width and height.
        this.inputTypeBuilder = new Type.Builder(this.renderScript, Element.U8(this.renderScript)).setX(data.length);
        this.inputAllocation = Allocation.createTyped(this.renderScript, this.inputTypeBuilder.create(), Allocation.USAGE_SCRIPT);
        // Both allocations are rebuilt on every call, so consecutive calls may use different
        // sizes. The fields hold only the last call's objects, destroyed once the bitmap is out.
        this.outputTypeBuilder = new Type.Builder(this.renderScript, Element.RGBA_8888(this.renderScript)).setX(width).setY(height);
        this.outputAllocation = Allocation.createTyped(this.renderScript, this.outputTypeBuilder.create(), Allocation.USAGE_SCRIPT);
        this.inputAllocation.copyFrom(data);
        this.yuvToRgbScript.setInput(this.inputAllocation);
        this.yuvToRgbScript.forEach(this.outputAllocation);

        // ARGB_8888 uses four bytes per pixel, like the output allocation, so copyTo sizes agree.
        Bitmap rgbBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.outputAllocation.copyTo(rgbBitmap);
        this.inputAllocation.destroy();
        this.outputAllocation.destroy();
        return rgbBitmap;
    }

}
