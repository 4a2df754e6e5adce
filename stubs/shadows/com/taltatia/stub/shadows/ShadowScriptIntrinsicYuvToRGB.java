package com.taltatia.stub.shadows;

import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicYuvToRGB;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stands in for RenderScript's YUV-to-RGB intrinsic, which Robolectric only fakes: forEach turns
 * the input allocation's NV21 bytes into opaque RGBA pixels of the output allocation's size, with
 * the BT.601 video-range formulas.
 */
@Implements(ScriptIntrinsicYuvToRGB.class)
public class ShadowScriptIntrinsicYuvToRGB {

    private Allocation input;

    @Implementation
    protected void setInput(Allocation allocation) {
        input = allocation;
    }

    @Implementation
    protected void forEach(Allocation output) {
        byte[] nv21 = ((ShadowAllocation) Shadow.extract(input)).bytes;
        int width = output.getType().getX();
        int height = output.getType().getY();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The V/U pairs follow the Y plane, one pair for each 2x2 block.
                int vu = width * height + (y / 2) * width + (x & ~1);
                float c = 1.164f * ((nv21[y * width + x] & 0xff) - 16);
                int v = (nv21[vu] & 0xff) - 128;
                int u = (nv21[vu + 1] & 0xff) - 128;
                pixels[y * width + x] = 0xff000000 | clamp(c + 1.596f * v) << 16
                        | clamp(c - 0.813f * v - 0.391f * u) << 8 | clamp(c + 2.018f * u);
            }
        }
        ((ShadowAllocation) Shadow.extract(output)).pixels = pixels;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
