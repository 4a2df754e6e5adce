package com.huawei.hms.ml.common.utils;

import android.util.Log;

/**
 * Stands in for HMS ML's SmartLog (not served): writes to android.util.Log.
 */
public class SmartLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
