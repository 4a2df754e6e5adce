package com.huawei.hms.mlsdk.common;

/**
 * Stands in for HMS ML's MLException (not served). No caller reads the code, so only the message
 * is kept.
 */
public class MLException extends Exception {

    public MLException(String message, int code) {
        super(message);
    }
}
