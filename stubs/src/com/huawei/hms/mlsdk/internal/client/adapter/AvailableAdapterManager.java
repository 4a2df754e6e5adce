package com.huawei.hms.mlsdk.internal.client.adapter;

import android.content.Context;

import com.huawei.hms.mlkit.textimagesuperresolution.TextSuperResolutionJNI;
import com.huawei.hms.mlsdk.dynamic.IInitializer;

/**
 * Stands in for HMS ML's AvailableAdapterManager (not served). HMS checks and downloads modules
 * from HMS Core; here the only module checked is the text super-resolution engine in the app,
 * which is available when its native libraries load.
 */
public class AvailableAdapterManager {

    private static final AvailableAdapterManager INSTANCE = new AvailableAdapterManager();

    public static AvailableAdapterManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is downloaded: the module ships with the app.
     */
    public void notifyDownloadIfNeeded(Context context, IInitializer initializer) {
    }

    public boolean isAvailable(Context context, IInitializer initializer) {
        return new TextSuperResolutionJNI().loadLibrary();
    }

    public void release(Context context) {
    }
}
