package com.huawei.hms.mlsdk.text;

/**
 * Stands in for HMS ML's MLText (not served): recognised text, here one block per paragraph.
 */
public class MLText {

    public static class Block {

        private final String stringValue;

        Block(String stringValue) {
            this.stringValue = stringValue;
        }

        public String getStringValue() {
            return stringValue;
        }
    }
}
