package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;
import android.os.IInterface;

/**
 * Stands in for HMS ML's IInitializer (not served): the loader of a dynamic module.
 */
public interface IInitializer {

    IInterface getDynamicDelegate();

    Context getDynamicContext();
}
