package com.huawei.hms.mlsdk.common;

import android.content.Context;
import android.os.Bundle;

import com.taltatia.common.Init;

/**
 * Stands in for HMS ML's MLApplication (not served): the app whose context the analyzers use,
 * taken from the app's own Init.
 */
public class MLApplication {

    private static final MLApplication INSTANCE = new MLApplication();

    public static MLApplication getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return Init.getContext();
    }

    /**
     * The app's package name identifies it among cached analyzers.
     */
    public String getUniqueKey() {
        return getAppContext().getPackageName();
    }

    /**
     * A fresh bundle for each caller to add its service name to.
     */
    public Bundle toBundle() {
        return new Bundle();
    }
}
