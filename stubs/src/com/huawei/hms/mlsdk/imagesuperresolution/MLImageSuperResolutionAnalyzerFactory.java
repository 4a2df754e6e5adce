package com.huawei.hms.mlsdk.imagesuperresolution;

import com.huawei.hms.mlsdk.common.MLApplication;

/**
 * Stands in for HMS ML's image super-resolution analyzer factory (not served).
 */
public class MLImageSuperResolutionAnalyzerFactory {

    private final MLApplication application;

    private MLImageSuperResolutionAnalyzerFactory(MLApplication application) {
        this.application = application;
    }

    public static MLImageSuperResolutionAnalyzerFactory getInstance() {
        return new MLImageSuperResolutionAnalyzerFactory(MLApplication.getInstance());
    }

    public MLImageSuperResolutionAnalyzer getImageSuperResolutionAnalyzer(MLImageSuperResolutionAnalyzerSetting setting) {
        return MLImageSuperResolutionAnalyzer.getAnalyzer(application, setting);
    }
}
