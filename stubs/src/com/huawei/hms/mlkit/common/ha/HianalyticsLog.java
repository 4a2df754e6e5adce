package com.huawei.hms.mlkit.common.ha;

/**
 * Stands in for HMS ML's analytics record (not served). Nothing is reported, so nothing is kept.
 */
public class HianalyticsLog {

    public HianalyticsLog setApiName(String apiName) {
        return this;
    }

    public HianalyticsLog setModuleName(String moduleName) {
        return this;
    }

    public HianalyticsLog setApkVersion(String apkVersion) {
        return this;
    }
}
