package com.huawei.hms.mlsdk.common;

import android.util.SparseArray;

/**
 * Stands in for HMS ML's MLAnalyzer (not served): the base of every analyzer.
 */
public abstract class MLAnalyzer<T> {

    public abstract SparseArray<T> analyseFrame(MLFrame frame);
}
