/*
 * Tests the scan flows end to end on Robolectric. Each test opens home, taps a tile to reach the
 * scan screen, and feeds a generated page through the document picker; for clarity, the page also
 * passes through the crop screen. The test then checks either the recognised text or the enlarged
 * picture saved to the gallery. The helpers chain in the order scan, pick, filter, ok and
 * assertEnlarged, each returning what the next one needs. State passes through AppCache flags and
 * Robolectric shadows, and AppTest starts every test fresh and closes its screens.
 */
package com.taltatia.shaomiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.taltatia.common.config.AppCache;
import com.taltatia.shaomiao.ui.home.HomeActivity;
import com.taltatia.shaomiao.ui.scan.CuttingActivity;
import com.taltatia.shaomiao.ui.scan.ScanActivity;
import com.taltatia.shaomiao.ui.scan.ScanFilterActivity;
import com.taltatia.shaomiao.ui.scan.ScanOcrActivity;
import com.taltatia.shaomiao.ui.scan.ScanResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** J17-J19: text recognition, and clarity (pictures enlarged 3x into the gallery). */
public class ClarityOcrTest extends AppTest {

    @Test
    public void ocrShowsThePictureAndItsChineseAndLatinText() throws Exception {
        // The OCR tile takes the picked picture straight to ScanOcrActivity, with no crop step.
        pick(scan(R.id.iv_ocr), page(700, 300));
        ScanOcrActivity ocr = Screens.follow(ScanOcrActivity.class);
        TextView text = ocr.findViewById(R.id.iv_text);
        Screens.waitUntil(() -> text.getText().length() > 0, 30000);
        // Whitespace is removed because recognition may split or join words, so "Hello OCR 2024"
        // is matched as HelloOCR2024.
        String found = text.getText().toString().replaceAll("\\s", "");
        // The recognised text is the failure message, so a miss shows what was actually found.
        assertTrue(found, found.contains("扫描文字识别") && found.contains("HelloOCR2024"));
        // An intrinsic width of 700 shows that the page reached the screen at its own width.
        assertEquals(700, ((ImageView) ocr.findViewById(R.id.iv_img)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void clarityOfALargePictureEnlargesItThreeTimesIntoTheGallery() throws Exception {
        // Over 800 px it goes through text super-resolution, a quarter at a time.
        ScanFilterActivity filter = filter(scan(R.id.iv_clarity), page(1000, 700));
        // The result screen's title, 图片变清晰, shows which path handled the picture.
        assertEnlarged(filter, ok(filter, "图片变清晰"));
    }

    @Test
    public void textClarityFromItsTabEnlargesAPictureOfUpTo800pxWhole() throws Exception {
        ScanActivity scan = scan(R.id.iv_clarity);
        ((TabLayout) scan.findViewById(R.id.tab_layout)).getTabAt(6).view.performClick();
        // After the switch to the tab at index 6, a 700 px wide page is enlarged whole. The title
        // 文本变清晰 checks that this path ran.
        ScanFilterActivity filter = filter(scan, page(700, 300));
        assertEnlarged(filter, ok(filter, "文本变清晰"));
    }

    @Test
    public void aPictureTooSmallToEnlargeKeepsTheUserOnTheFilterScreen() throws Exception {
        // A 60 by 40 page is the case that is too small to enlarge.
        ScanFilterActivity filter = filter(scan(R.id.iv_clarity), page(60, 40));
        // The user is marked logged in, as in ok, so picture size is the only difference from the
        // success tests.
        AppCache.setOpenidOk(true);
        Screens.tap(filter.findViewById(R.id.iv_ok));
        // Nothing was started, the screen is still open, and the button is enabled again after the
        // refusal.
        assertNull(Screens.nextIntent());
        assertFalse(filter.isFinishing());
        assertTrue(filter.findViewById(R.id.iv_ok).isEnabled());
    }

    /** White page with a line of Chinese and a line of Latin text. */
    private static Bitmap page(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text is a sixth of the page height, so a 300 px page has 50 px letters and a 40 px page
        // about 6.7 px letters.
        paint.setTextSize(height / 6f);
        // The Chinese line starts at 5% of the width and 40% of the height. The Latin line starts
        // at 25% and 70%, so the two lines stay apart.
        canvas.drawText("扫描文字识别", width / 20f, height * 0.4f, paint);
        canvas.drawText("Hello OCR 2024", width / 4f, height * 0.7f, paint);
        return bitmap;
    }

    /** Home with its device account, then the scan screen of a tile. */
    private static ScanActivity scan(int tile) {
        AppCache.setAppMark(RuntimeEnvironment.getApplication());
        // Camera permission is granted up front, so opening the scan screen meets no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = Screens.open(HomeActivity.class, null).get();
        // Tiles are tapped only after home has loaded, with 20000 as the limit for the wait.
        Screens.waitUntil(() -> Screens.loaded(home), 20000);
        Screens.tap(home.findViewById(tile));
        return Screens.follow(ScanActivity.class);
    }

    /** Clicks as a user would, past the app's debounce of fast repeat clicks. */
    /** Chooses the picture in the document picker that the scan screen opens. */
    private static void pick(ScanActivity scan, Bitmap picture) throws Exception {
        // The picture is written as a PNG into the scan screen's cache so it can be returned as a
        // file uri.
        File file = new File(scan.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Screens.tap(scan.findViewById(R.id.iv_choose));
        // The picker intent is only captured, not launched; its result is delivered by hand below.
        Intent picker = Screens.nextIntent();
        // Delivers RESULT_OK with the file uri to the scan screen, as if the user had chosen that
        // file.
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Picks the picture and crops it whole on the crop screen the filter screen opens. */
    private static ScanFilterActivity filter(ScanActivity scan, Bitmap picture) throws Exception {
        pick(scan, picture);
        // The scan screen opens the filter screen, which in turn opens the crop screen.
        ScanFilterActivity filter = Screens.follow(ScanFilterActivity.class);
        CuttingActivity cut = Screens.follow(CuttingActivity.class);
        Screens.tap(cut.findViewById(R.id.iv_all));
        Screens.tap(cut.findViewById(R.id.iv_ok));
        // Robolectric does not hand the crop screen's result back by itself, so its code and
        // intent are passed to the filter screen here.
        shadowOf(filter).receiveResult(cut.getIntent(), shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
        return filter;
    }

    /** Taps 确定 logged in; returns the picture saved to the gallery once the result screen shows. */
    private static Bitmap ok(ScanFilterActivity filter, String title) {
        AppCache.setOpenidOk(true);
        ShadowContentResolver gallery = shadowOf(filter.getContentResolver());
        // Resetting the insert counter makes the saved picture's uri known before the tap.
        gallery.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // With no media provider, Robolectric's resolver numbers inserts on from this id.
        gallery.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        // The tap saves the enlarged picture, and the stream registered above collects its bytes
        // in saved.
        Screens.tap(filter.findViewById(R.id.iv_ok));
        ScanResultActivity result = Screens.follow(ScanResultActivity.class);
        assertTrue(Screens.texts(result).contains(title));
        // Decoding the collected bytes gives the picture exactly as the gallery received it.
        return BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
    }

    /** The saved picture is the filter screen's picture at 3x, pixel for pixel near enough. */
    private static void assertEnlarged(ScanFilterActivity filter, Bitmap saved) {
        ImageView photo = filter.findViewById(R.id.iv_photo);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // Both sides must be exactly three times the shown picture, for example 700 by 300 saved
        // as 2100 by 900.
        assertEquals(shown.getWidth() * 3, saved.getWidth());
        assertEquals(shown.getHeight() * 3, saved.getHeight());
        // The reference is a filtered 3x scale of the shown picture.
        Bitmap expected = Bitmap.createScaledBitmap(shown, saved.getWidth(), saved.getHeight(), true);
        long difference = 0;
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                // Only the green channel is compared. For black text on a white page, all channels
                // move together, so one channel is enough.
                difference += Math.abs(Color.green(saved.getPixel(x, y)) - Color.green(expected.getPixel(x, y)));
            }
        }
        // The check allows under 2 levels per pixel on average; at 2100 by 900, that is a total
        // under 3,780,000.
        assertTrue(difference + " off", difference < 2L * saved.getWidth() * saved.getHeight());
    }
}
