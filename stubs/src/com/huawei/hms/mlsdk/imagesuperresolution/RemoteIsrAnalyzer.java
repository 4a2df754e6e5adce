package com.huawei.hms.mlsdk.imagesuperresolution;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hms.mlkit.imagesuperresolution.common.IsrFrameParcel;
import com.huawei.hms.mlkit.imagesuperresolution.common.IsrOptionsParcel;
import com.huawei.hms.mlkit.imagesuperresolution.common.IsrResultParcel;
import com.huawei.hms.mlsdk.common.MLException;

/**
 * Stands in for HMS ML's image super-resolution client and the engine behind it (neither is
 * served): the frame's bitmap is enlarged by the options' scale with filtering. Nothing is loaded
 * or held, so loading, initializing and releasing do nothing.
 */
public class RemoteIsrAnalyzer {

    private static final RemoteIsrAnalyzer INSTANCE = new RemoteIsrAnalyzer();

    public static RemoteIsrAnalyzer getInstance() {
        return INSTANCE;
    }

    public void loadModule(Context context) {
    }

    public void initialize(IsrOptionsParcel options) throws MLException {
    }

    /**
     * The longer side must be within 64..800, as for text super-resolution (RemoteTisrAnalyzer).
     */
    public IsrResultParcel detect(Context context, IsrFrameParcel frame, IsrOptionsParcel options)
            throws MLException {
        int maxLength = Math.max(frame.width, frame.height);
        if (maxLength > 800) {
            throw new MLException("Image size exceeds for max.", 5);
        }
        if (maxLength < 64) {
            throw new MLException("Image size exceeds for min.", 5);
        }
        Bitmap output = Bitmap.createScaledBitmap(frame.bitmap, Math.round(frame.width * options.scale),
                Math.round(frame.height * options.scale), true);
        return new IsrResultParcel(output);
    }

    public void release(Context context) {
    }
}
