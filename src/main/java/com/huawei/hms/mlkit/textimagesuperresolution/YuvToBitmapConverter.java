/*
 * Converts an NV21 YUV byte array into an ARGB_8888 Bitmap with RenderScript's YUV-to-RGB
 * intrinsic. The RenderScript context and intrinsic are created once per converter and reused,
 * while the input and output allocations are rebuilt and destroyed on every conversion.
 */
package com.huawei.hms.mlkit.textimagesuperresolution;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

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

    public YuvToBitmapConverter(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        // Prefers the application context, falling back to the given one only when
        // getApplicationContext returns null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            this.context = context;
        } else {
            this.context = applicationContext;
        }

        this.renderScript = RenderScript.create(this.context);
        this.yuvToRgbScript = ScriptIntrinsicYuvToRGB.create(this.renderScript, Element.U8_4(this.renderScript));
    }


    public Bitmap convertToBitmap(byte[] data, int bitmapWidth, int bitmapHeight) {
        // The input is a flat byte allocation sized to the whole buffer, e.g. 36 bytes for a 6x4
        // NV21 image, and the output is a 2-D RGBA grid of bitmapWidth by bitmapHeight, so the
        // caller must pass sizes that match the data.
        this.inputTypeBuilder = new Type.Builder(this.renderScript, Element.U8(this.renderScript)).setX(data.length);
        this.inputAllocation = Allocation.createTyped(this.renderScript, this.inputTypeBuilder.create(), Allocation.USAGE_SCRIPT);
        this.outputTypeBuilder = new Type.Builder(this.renderScript, Element.RGBA_8888(this.renderScript)).setX(bitmapWidth).setY(bitmapHeight);
        this.outputAllocation = Allocation.createTyped(this.renderScript, this.outputTypeBuilder.create(), Allocation.USAGE_SCRIPT);
        this.inputAllocation.copyFrom(data);
        this.yuvToRgbScript.setInput(this.inputAllocation);
        this.yuvToRgbScript.forEach(this.outputAllocation);

        Bitmap rgbBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        this.outputAllocation.copyTo(rgbBitmap);
        // Both allocations are destroyed once copyTo has filled the bitmap, so after return the
        // fields refer only to released objects.
        this.inputAllocation.destroy();
        this.outputAllocation.destroy();
        return rgbBitmap;
    }

}
