package com.taltatia.common.utils;

import android.content.res.Resources;

/**
 * Screen sizes from the system resources, so no Context is needed.
 */
public class SizeUtil {
    private static int statusBarHeight;

    public static void setStatusBarHeight(int height) {
        statusBarHeight = height;
    }

    /**
     * The height stored by the launcher screen, or the system dimension before that.
     */
    public static int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            Resources res = Resources.getSystem();
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBarHeight = res.getDimensionPixelSize(id);
            }
        }
        return statusBarHeight;
    }

    public static int px2dp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
