/*
 * Joins an array into one string with Android's TextUtils.
 */
package com.taltatia.common.utils;

import android.text.TextUtils;

public class StringUtils {

    public static String join(String[] parts, String sep) {
        return TextUtils.join(sep, parts);
    }
}
