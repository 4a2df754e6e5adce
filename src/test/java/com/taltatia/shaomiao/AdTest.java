/*
 * Robolectric test that loads an interstitial through CsjManger on a bare activity and records the
 * listener's callbacks in the order they arrive. It then clicks the dialog's close view and checks
 * both the callback sequence and the dialog state.
 */
package com.taltatia.shaomiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.taltatia.shaomiao.commun.AdListener;
import com.taltatia.shaomiao.commun.CsjManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J28: the interstitial that ScanFilter, PdfViewr and Mutual load is a placeholder that shows and closes. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Test
    public void anInterstitialShowsAndClosesThroughItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // onFail adds its message, so a failure shows up in the assertion as that text.
        List<String> events = new ArrayList<>();
        new CsjManger().loadInteraction(activity, new AdListener() {
            @Override
            public void onSuccess() {
                events.add("show");
            }

            @Override
            public void onClose() {
                events.add("close");
            }

            @Override
            public void onFail(String msg) {
                events.add(msg);
            }
        });
        // The load may finish asynchronously, so the test waits for the first callback, with 5000
        // as the limit.
        Screens.waitUntil(() -> !events.isEmpty(), 5000);
        // There must be exactly one event, a show, with no failure and no early close.
        assertEquals(Arrays.asList("show"), events);

        // The ad is expected to be the dialog opened most recently.
        Dialog ad = ShadowDialog.getLatestDialog();
        ArrayList<View> close = new ArrayList<>();
        ad.getWindow().getDecorView().findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        // Idling the main looper runs the work the click posted, so the close callback and the
        // dismissal have happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("show", "close"), events);
        assertFalse(ad.isShowing());
    }
}
