package com.taltatia.common.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click debouncing shared by the whole app: a click within MIN_DELAY of the last allowed one is
 * dropped.
 */
public final class ClickTool {
    private static final long MIN_DELAY = 500;
    private static long lastClickTime;

    /**
     * Returns true when the click is allowed, i.e. it is not a fast repeat.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_DELAY) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static void setViewClicks(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Declares no members besides these two, so anonymous subclasses keep calling their outer
     * class's methods unqualified.
     */
    public static abstract class OnMultiClickListener implements View.OnClickListener {
        public abstract void onMultiClick(View v);

        @Override
        public void onClick(View v) {
            if (isFastClick()) {
                onMultiClick(v);
            }
        }
    }
}
