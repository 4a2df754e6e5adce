package com.huawei.hms.feature.dynamic;

import android.os.IInterface;

/**
 * Stands in for HMS's IObjectWrapper AIDL interface (not served): an object handed to a dynamic
 * module.
 */
public interface IObjectWrapper extends IInterface {
}
