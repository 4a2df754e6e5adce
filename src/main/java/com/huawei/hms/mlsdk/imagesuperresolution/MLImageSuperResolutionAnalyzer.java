/*
 * Runs image super-resolution on MLFrame bitmaps: each frame becomes an IsrFrameParcel, which goes
 * with an IsrOptionsParcel (built from the shared bundle and the setting's scale) to the
 * RemoteIsrAnalyzer singleton. getAnalyzer must run first, because it caches one analyzer per
 * application key and setting, loads the module, stores the static bundle and initializes the
 * remote side. analyseFrame returns the result synchronously in a SparseArray, and
 * asyncAnalyseFrame runs the same parceling and detect in a background Task. stop releases the
 * remote analyzer for the application's context.
 */
package com.huawei.hms.mlsdk.imagesuperresolution;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.imagesuperresolution.common.IsrFrameParcel;
import com.huawei.hms.mlkit.imagesuperresolution.common.IsrOptionsParcel;
import com.huawei.hms.mlkit.imagesuperresolution.common.IsrResultParcel;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Image superresolution analyzer.
 *
 */
public class MLImageSuperResolutionAnalyzer extends MLAnalyzer<MLImageSuperResolutionResult> {

    /**
     * Analyzer instances cached per application and setting.
     */
    private static Map<AppSettingHolder<MLImageSuperResolutionAnalyzerSetting>, MLImageSuperResolutionAnalyzer> analyzers =
            new HashMap<>();

    /**
     * Shared by every instance and replaced on each getAnalyzer call, so analyses on any instance
     * build their options from the bundle of the most recent getAnalyzer call; it stays null until
     * getAnalyzer has run once.
     */
    private static Bundle bundle;

    private MLApplication application;

    private MLImageSuperResolutionAnalyzerSetting setting;

    private MLImageSuperResolutionAnalyzer(MLApplication application, MLImageSuperResolutionAnalyzerSetting setting) {
        this.application = application;
        this.setting = setting;
    }

    /**
     * Acquires an image superresolution analyzer instance.
     *
     * @param application Application instance.
     * @param setting     Image superresolution analyzer specified configuration.
     * @return Image superresolution analyzer.
     */
    protected static synchronized MLImageSuperResolutionAnalyzer getAnalyzer(MLApplication application,
        final MLImageSuperResolutionAnalyzerSetting setting) {
        // The cache key pairs the application's unique key with the setting, so a later call with
        // an equal pair gets the same instance back; the method is synchronized because the static
        // map and bundle are shared.
        AppSettingHolder<MLImageSuperResolutionAnalyzerSetting> key = AppSettingHolder.create(application.getUniqueKey(), setting);
        MLImageSuperResolutionAnalyzer analyzer = analyzers.get(key);
        if (analyzer == null) {
            analyzer = new MLImageSuperResolutionAnalyzer(application, setting);
            analyzers.put(key, analyzer);
        }
        // These steps run on every call, cache hit or not, so each call reloads the module,
        // rebuilds the bundle and re-initializes with this setting's scale.
        RemoteIsrAnalyzer.getInstance().loadModule(application.getAppContext());
        Bundle newBundle = application.toBundle();
        newBundle.putString("com.huawei.hms.client.service.name:ml-computer-vision", "ml-computer-vision-imagesuperresolution:3.7.0.302");
        MLImageSuperResolutionAnalyzer.bundle = newBundle;
        IsrOptionsParcel options = new IsrOptionsParcel(bundle, setting.getScale());
        try {
            // A failed initialization is only logged, and the analyzer is still returned to the
            // caller.
            RemoteIsrAnalyzer.getInstance().initialize(options);
        } catch (MLException e) {
            SmartLog.e("MLImageSuperResolutionAnalyzer", "Initial failed." + e.getMessage());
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
    public SparseArray<MLImageSuperResolutionResult> analyseFrame(MLFrame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("Missing frame.");
        }
        // Frame preparation runs on the caller's thread before the remote call.
        frame.initialize();
        frame = frame.getFrame(false, true);

        IsrOptionsParcel options = new IsrOptionsParcel(bundle, setting.getScale());
        SparseArray<MLImageSuperResolutionResult> results = new SparseArray<>();
        // Only MLException is caught, so a null result or a remote failure leaves the array empty,
        // while other exceptions propagate to the caller.
        try {
            IsrResultParcel parcelResult = RemoteIsrAnalyzer.getInstance().detect(application.getAppContext(), toFrameParcel(frame), options);
            MLImageSuperResolutionResult result = convertResult(parcelResult);
            results.put(0, result);
        } catch (MLException e){
            SmartLog.e("MLImageSuperResolutionAnalyzer", e.getMessage());
        }
        return results;
    }

    /**
     * Analyzes a frame asynchronously.
     *
     * @param frame Frame object of a bitmap.
     * @return Task that yields the superresolution result.
     */
    public Task<MLImageSuperResolutionResult> asyncAnalyseFrame(MLFrame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("Missing frame.");
        }
        frame.initialize();
        final MLFrame preparedFrame = frame.getFrame(false, true);
        // Options, parceling and the remote detect run inside the callable, so an MLException
        // raised there is thrown from call() and not to the caller of asyncAnalyseFrame.
        return Tasks.callInBackground(new Callable<MLImageSuperResolutionResult>() {
            @Override
            public MLImageSuperResolutionResult call() throws Exception {
                IsrOptionsParcel options = new IsrOptionsParcel(bundle, setting.getScale());
                IsrFrameParcel parcel = toFrameParcel(preparedFrame);
                IsrResultParcel result = RemoteIsrAnalyzer.getInstance().detect(application.getAppContext(), parcel, options);
                return convertResult(result);
            }
        });
    }

    public void stop() {
        RemoteIsrAnalyzer.getInstance().release(application.getAppContext());
    }

    private static final MLImageSuperResolutionResult convertResult(IsrResultParcel result)
            throws MLException {
        // A null parcel becomes an MLException with code 2, which analyseFrame catches and the
        // async path throws from call().
        if (result == null) {
            throw new MLException("Image super resolution failed due to no result.", 2);
        }
        return new MLImageSuperResolutionResult(result.bitmap);
    }

    private IsrFrameParcel toFrameParcel(MLFrame frame) {
        // Width and height come from the bitmap and format and rotation from the frame property;
        // raw bytes are copied in only when the frame has a byte buffer.
        MLFrame.Property property = frame.acquireProperty();
        try {
            IsrFrameParcel frameParcel = new IsrFrameParcel();
            frameParcel.width = frame.readBitmap().getWidth();
            frameParcel.height = frame.readBitmap().getHeight();
            frameParcel.format = property.getFormatType();
            frameParcel.rotation = property.getQuadrant();
            ByteBuffer bytes = frame.getByteBuffer();
            if (bytes != null) {
                frameParcel.bytes = bytes.array();
            }
            frameParcel.bitmap = frame.readBitmap();
            return frameParcel;
        } catch (Exception e) {
            Log.e("MLImageSuperResolutionAnalyzer", e.toString());
            return null;
        }
    }
}
