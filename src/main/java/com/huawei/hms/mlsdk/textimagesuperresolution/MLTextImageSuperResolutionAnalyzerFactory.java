package com.huawei.hms.mlsdk.textimagesuperresolution;

import com.huawei.hms.mlsdk.common.MLApplication;

/**
 * Used to create an image superresolution analyzer.
 *
 */
public class MLTextImageSuperResolutionAnalyzerFactory {

    private final MLApplication application;

    private MLTextImageSuperResolutionAnalyzerFactory(MLApplication application) {
        this.application = application;
    }

    /**
     * Acquires your own {@link MLTextImageSuperResolutionAnalyzerFactory} instances.
     *
     * @return MLTextImageSuperResolutionAnalyzerFactory instance.
     */
    public static MLTextImageSuperResolutionAnalyzerFactory getInstance() {
        // Each call builds a new factory bound to the current MLApplication instance.
        return new MLTextImageSuperResolutionAnalyzerFactory(MLApplication.getInstance());
    }

    /**
     * Creates an image superresolution analyzer using default analyzer configurations.
     * @return Image superresolution analyzer.
     */
    public MLTextImageSuperResolutionAnalyzer getTextImageSuperResolutionAnalyzer() {
        // Returns a new analyzer each time, and loads and initializes the module again.
        return MLTextImageSuperResolutionAnalyzer.getAnalyzer(this.application);
    }
}
