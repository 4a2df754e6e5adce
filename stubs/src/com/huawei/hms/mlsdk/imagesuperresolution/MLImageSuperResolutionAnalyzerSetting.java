package com.huawei.hms.mlsdk.imagesuperresolution;

/**
 * Stands in for HMS ML's image super-resolution setting (not served): the scale factor.
 */
public class MLImageSuperResolutionAnalyzerSetting {

    private final float scale;

    private MLImageSuperResolutionAnalyzerSetting(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MLImageSuperResolutionAnalyzerSetting
                && Float.compare(scale, ((MLImageSuperResolutionAnalyzerSetting) obj).scale) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(scale);
    }

    public static class Factory {

        // 1x unless set, the SDK's default.
        private float scale = 1.0f;

        public Factory setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public MLImageSuperResolutionAnalyzerSetting create() {
            return new MLImageSuperResolutionAnalyzerSetting(scale);
        }
    }
}
