/*
 * Timers and log records are dropped without any effect.
 */
package com.huawei.hms.mlkit.common.ha;

import android.content.Context;
import android.os.Bundle;

/**
 * Stands in for HMS ML's analytics reporter (not served): reports nothing.
 */
public class HianalyticsLogProvider {

    private static final HianalyticsLogProvider INSTANCE = new HianalyticsLogProvider();

    public static HianalyticsLogProvider getInstance() {
        return INSTANCE;
    }

    public void initTimer(String name) {
    }

    public void reportAndCancelTimer(String name) {
    }

    public HianalyticsLog logBegin(Context context, Bundle bundle) {
        return new HianalyticsLog();
    }

    public void logEnd(HianalyticsLog log) {
    }
}
