package com.taltatia.common.utils;

import android.util.Log;

import com.taltatia.common.config.AppConfig;

public class LogUtils {

    /**
     * Logs only in debug or non-release builds.
     */
    public static void log(String tag, String msg) {
        if (AppConfig.isIsDebug() || !AppConfig.isIsRelease()) {
            Log.d(tag, msg);
        }
    }
}
