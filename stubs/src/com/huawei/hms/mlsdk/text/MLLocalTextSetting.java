/*
 * Unlike HMS ML's class, this stub has no getOCRMode or getLanguage getters.
 */
package com.huawei.hms.mlsdk.text;

/**
 * Stands in for HMS ML's on-device text recognition setting (not served).
 */
public class MLLocalTextSetting {

    private final int ocrMode;

    private final String language;

    private MLLocalTextSetting(int ocrMode, String language) {
        this.ocrMode = ocrMode;
        this.language = language;
    }

    public static class Factory {

        private int ocrMode;

        private String language;

        public Factory setOCRMode(int ocrMode) {
            this.ocrMode = ocrMode;
            return this;
        }

        public Factory setLanguage(String language) {
            this.language = language;
            return this;
        }

        public MLLocalTextSetting create() {
            return new MLLocalTextSetting(ocrMode, language);
        }
    }
}
