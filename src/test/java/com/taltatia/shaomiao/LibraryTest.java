/*
 * Exercises the common library's ImageLoader and BottomListDialog on a bare Activity under
 * Robolectric, with no app screen involved. One test writes a solid red PNG and checks that it
 * ends up drawn in an ImageView. The other shows the dialog, picks its second row, and checks the
 * listener and the dismissal.
 */
package com.taltatia.shaomiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltatia.common.R;
import com.taltatia.common.dialog.botdialog.BottomListDialog;
import com.taltatia.common.imageload.GlideOptions;
import com.taltatia.common.imageload.ImageLoader;
import com.taltatia.common.utils.ClickTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shared library's picture loading and bottom list, which no screen uses yet. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own Activity that has
     * been created and resumed.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void imageLoaderPutsAPictureIntoItsView() throws Exception {
        ImageView view = new ImageView(activity);
        // The 40 by 20 layout gives the view a size before the load starts.
        activity.setContentView(view, new ViewGroup.LayoutParams(40, 20));
        File picture = new File(activity.getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The 20 by 10 bitmap is written out as a PNG in the cache dir, so the loader reads it
            // from a file.
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoader.getInstance().loadImage(activity, new GlideOptions().setFile(picture).setImageView(view));
        Screens.waitUntil(() -> view.getDrawable() instanceof BitmapDrawable, 10000);
        // Every pixel of the source is red, so pixel (0, 0) stays red whatever scaling the loader
        // applies.
        assertEquals(Color.RED, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void theBottomListHandsOnThePickedRowAndCloses() {
        List<Integer> picked = new ArrayList<>();
        BottomListDialog.newInstance(activity).setDataList("拍照", "从相册选择").setOnItemClickListener(picked::add).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling the main looper lets the dialog lay out its list; before that the ListView has no
        // child rows to fetch.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = dialog.findViewById(R.id.iv_list);
        // Position 1 is the second entry given to setDataList, 从相册选择.
        View row = list.getChildAt(1);
        assertEquals("从相册选择", ((TextView) row.findViewById(R.id.item_text)).getText().toString());

        // ClickTool takes a tap only 500 ms after the last one it took, in this test or an earlier one.
        while (!ClickTool.isFastClick()) {
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        }
        // The loop ends on a click that ClickTool has just taken. One more second puts the item
        // tap past its 500 ms window, so the tap is taken too.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        list.performItemClick(row, 1, 1);
        // The listener receives the row's position, 1, exactly once.
        assertEquals(Arrays.asList(1), picked);
        assertFalse(dialog.isShowing());
    }
}
