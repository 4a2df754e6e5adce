package com.huawei.hms.mlsdk.internal.client;

import java.util.Arrays;

/**
 * Stands in for HMS ML's Objects helper (not served).
 */
public class Objects {

    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }
}
