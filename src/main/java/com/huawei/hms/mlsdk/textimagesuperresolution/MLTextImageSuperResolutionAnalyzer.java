/*
 * Runs text image super-resolution on MLFrame bitmaps through the RemoteTisrAnalyzer singleton,
 * pairing each TISRFrameParcel with a TISROptionsParcel built from a static bundle. getAnalyzer
 * must be called first, because it builds the analyzer, loads the module, stores the bundle and
 * initializes the remote delegate. analyseFrame puts the result at index 0 of a SparseArray, or
 * returns an empty array on MLException. asyncAnalyseFrame runs the same conversion and detect in
 * a background Task, and stop releases the remote analyzer and its module.
 */
package com.huawei.hms.mlsdk.textimagesuperresolution;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.textimagesuperresolution.common.TISRFrameParcel;
import com.huawei.hms.mlkit.textimagesuperresolution.common.TISROptionsParcel;
import com.huawei.hms.mlkit.textimagesuperresolution.common.TISRResultParcel;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

/**
 * TISR analyzer.
 *
 */
public class MLTextImageSuperResolutionAnalyzer extends MLAnalyzer<MLTextImageSuperResolution> {

    /**
     * Set by each getAnalyzer call and read by every instance's analyses, so all analyzers use the
     * bundle from the latest call.
     */
    private static Bundle bundle;

    private MLApplication application;

    private MLTextImageSuperResolutionAnalyzer(MLApplication application) {
        this.application = application;
    }

    protected static synchronized MLTextImageSuperResolutionAnalyzer getAnalyzer(MLApplication application) {
        // There is no cache, so every call creates a fresh instance and repeats module loading and
        // initialization; initialize returns 0 at once if the delegate is already initialized.
        MLTextImageSuperResolutionAnalyzer analyzer = new MLTextImageSuperResolutionAnalyzer(application);
        RemoteTisrAnalyzer.getInstance().loadModule(application.getAppContext());
        Bundle newBundle = application.toBundle();
        newBundle.putString("com.huawei.hms.client.service.name:ml-computer-vision", "ml-computer-vision-textimagesuperresolution:3.11.0.303");
        MLTextImageSuperResolutionAnalyzer.bundle = newBundle;
        TISROptionsParcel options = new TISROptionsParcel(bundle);
        int result = RemoteTisrAnalyzer.getInstance().initialize(options);
        // A non-zero result is only logged, because detect calls initialize again before each
        // analysis while the delegate is not yet initialized.
        if (result != 0) {
            SmartLog.e("SDK_TISR_Analyzer", "Initial failed.");
        }
        return analyzer;
    }

    /**
     * Analyzes a frame synchronously and returns the superresolution result at index 0.
     *
     * @param frame Frame object of a bitmap.
     * @return Result set of the analysis.
     * If the analysis fails, a zero-length SparseArray is returned.
     */
    @Override
    public SparseArray<MLTextImageSuperResolution> analyseFrame(MLFrame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("Missing frame.");
        }
        frame.initialize();
        frame = frame.getFrame(false, true);

        TISROptionsParcel options = new TISROptionsParcel(bundle);
        SparseArray<MLTextImageSuperResolution> results = new SparseArray<>();
        // toFrameParcel throws MLException for an invalid frame, so an invalid frame also ends in
        // an empty array, as do null results and remote failures.
        try {
            TISRResultParcel parcelResult = RemoteTisrAnalyzer.getInstance().detect(application.getAppContext(), toFrameParcel(frame), options);
            MLTextImageSuperResolution result = convertResult(parcelResult);
            results.put(0, result);
        } catch (MLException e){
            SmartLog.e("SDK_TISR_Analyzer", e.getMessage());
        }
        return results;
    }

    /**
     * Analyzes a frame asynchronously.
     *
     * @param frame Frame object of a bitmap.
     * @return Task that yields the superresolution result.
     */
    public Task<MLTextImageSuperResolution> asyncAnalyseFrame(MLFrame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("Missing frame.");
        }
        frame.initialize();
        final MLFrame preparedFrame = frame.getFrame(false, true);
        // Parceling and detect run in the callable, so the MLException from an invalid frame, an
        // out-of-range size or a failed detect is thrown from call() and not to this method's
        // caller.
        return Tasks.callInBackground(new Callable<MLTextImageSuperResolution>() {
            @Override
            public MLTextImageSuperResolution call() throws Exception {
                TISROptionsParcel options = new TISROptionsParcel(bundle);
                TISRFrameParcel parcel = toFrameParcel(preparedFrame);
                TISRResultParcel result = RemoteTisrAnalyzer.getInstance().detect(application.getAppContext(), parcel, options);
                return convertResult(result);
            }
        });
    }

    public void stop() {
        RemoteTisrAnalyzer.getInstance().release(application.getAppContext());
    }

    private static final MLTextImageSuperResolution convertResult(TISRResultParcel result)
            throws MLException {
        // A null parcel becomes an MLException with code 2.
        if (result == null) {
            throw new MLException("Image super resolution failed due to no result.", 2);
        }
        return new MLTextImageSuperResolution(result.bitmap);
    }

    private TISRFrameParcel toFrameParcel(MLFrame frame) throws MLException {
        // Any failure while building the parcel is rethrown as MLException code 2, so this method
        // never hands detect a null parcel.
        MLFrame.Property property = frame.acquireProperty();
        try {
            TISRFrameParcel frameParcel = new TISRFrameParcel();
            frameParcel.width = frame.readBitmap().getWidth();
            frameParcel.height = frame.readBitmap().getHeight();
            frameParcel.format = property.getFormatType();
            frameParcel.rotation = property.getQuadrant();
            // array() throws when there is no accessible backing array. The catch then throws
            // MLException.
            ByteBuffer bytes = frame.getByteBuffer();
            if (bytes != null) {
                frameParcel.bytes = bytes.array();
            }
            frameParcel.bitmap = frame.readBitmap();
            return frameParcel;
        } catch (Exception e) {
            Log.e("SDK_TISR_Analyzer", e.toString());
            throw new MLException("Image super resolution failed due to invalid frame.", 2);
        }
    }
}
