/*
 * Walks pictures through the scanner screens under Robolectric. A page is picked in ScanActivity,
 * cropped in CuttingActivity, filtered in ScanFilterActivity, then saved and shared from
 * ScanResultActivity. Painted strokes are erased in AutoClearActivity. Before every test, setUp
 * adds a back camera and grants the camera permission. Pictures are drawn in code and arrive
 * through a registered content URI or a file in the cache directory. Activity results are answered
 * by hand through the shadow of the activity that asked, and then the main looper is idled. The
 * last tests call the OpenCV picture helpers directly, after polling until the native library is
 * loaded.
 */
package com.taltatia.shaomiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.android.material.tabs.TabLayout;
import com.taltatia.common.config.AppCache;
import com.taltatia.common.utils.DocumentCorrectionUtil;
import com.taltatia.shaomiao.ui.home.HomeActivity;
import com.taltatia.shaomiao.ui.image.AutoClearActivity;
import com.taltatia.shaomiao.ui.scan.CardDetector;
import com.taltatia.shaomiao.ui.scan.CuttingActivity;
import com.taltatia.shaomiao.ui.scan.ScanActivity;
import com.taltatia.shaomiao.ui.scan.ScanFilterActivity;
import com.taltatia.shaomiao.ui.scan.ScanResultActivity;
import com.taltatia.shaomiao.ui.scan.ScanTool;
import com.taltatia.shaomiao.ui.user.WechatLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** J12 document scan and J20 paint to erase: a picture from the scanner through its screens; the ID-card cut and picture helpers no screen calls yet. */
public class ScanTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The camera is registered before any screen opens, so ScanActivity has a back camera to
        // bind. The one test that needs a refusal revokes the permission itself.
        addBackCamera();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void aPickedPageIsCroppedFilteredSavedToTheGalleryAndShared() throws Exception {
        ScanActivity scan = scannerFromHome(R.id.iv_clear);
        // CameraX must report the back camera open before the picker is used, so the preview has
        // started.
        Screens.waitUntil(() -> backCameraState() == CameraState.Type.OPEN, 20000);
        TabLayout tabs = scan.findViewById(R.id.tab_layout);
        Screens.tap(tabs.getTabAt(0).view);
        pick(scan, png(page(Color.BLACK, 1)));

        ScanFilterActivity filter = Screens.follow(ScanFilterActivity.class);
        crop(filter);
        // The white page in page() is 400x560, and the accepted crop comes out one pixel smaller
        // in each direction.
        assertEquals("399x559", size(shown(filter, R.id.iv_photo)));

        Uri saved = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The gallery insert is expected at .../1. Bytes written there are captured and served
        // back on read, so the saved JPEG can be decoded.
        shadowOf(app.getContentResolver()).registerOutputStream(saved, gallery);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(saved, () -> new ByteArrayInputStream(gallery.toByteArray()));
        Screens.tap(filter.findViewById(R.id.iv_ok));
        // While openid is not yet confirmed, OK only opens the login screen and nothing reaches
        // the gallery.
        assertEquals(WechatLoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        assertEquals(0, gallery.size());
        AppCache.setOpenidOk(true);
        Screens.tap(filter.findViewById(R.id.iv_ok));

        ScanResultActivity result = Screens.follow(ScanResultActivity.class);
        byte[] jpeg = gallery.toByteArray();
        // The gallery holds a JPEG of the crop at full size.
        assertEquals("399x559", size(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
        assertTrue(Screens.texts(result).startsWith("扫描件\n"));
        assertEquals("399x559", size(shown(result, R.id.iv_img)));
        Screens.tap(result.findViewById(R.id.iv_share));
        Intent chooser = Screens.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("图片分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is the gallery URI itself.
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void paintedStrokesAreErasedAndUndoAndRedoStepThroughTheResults() throws Exception {
        ScanActivity scan = scannerFromHome(R.id.iv_auto_clear);
        Bitmap dotted = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        new Canvas(dotted).drawColor(Color.WHITE);
        // The default paint is black: a 10x10 square at the picture's centre.
        new Canvas(dotted).drawRect(145, 145, 155, 155, new Paint());
        pick(scan, png(dotted));

        AutoClearActivity erase = Screens.follow(AutoClearActivity.class);
        // Idling runs the layout, so the paint view has a size and its centre can be touched.
        shadowOf(Looper.getMainLooper()).idle();
        View paint = erase.findViewById(R.id.iv_paint);
        float x = paint.getWidth() / 2f;
        float y = paint.getHeight() / 2f;
        assertEquals(Color.BLACK, centre(erase));
        // Clearing with nothing painted only shows a message; the square stays.
        Screens.tap(erase.findViewById(R.id.iv_clear));
        assertTrue(Screens.texts(erase).contains("请先涂抹"));
        assertEquals(Color.BLACK, centre(erase));

        stroke(paint, x - 15, y, x + 15, y);
        // Undoing and then redoing the stroke before clearing checks that the clear uses the
        // restored stroke.
        Screens.tap(erase.findViewById(R.id.iv_undo));
        Screens.tap(erase.findViewById(R.id.iv_redo));
        Screens.tap(erase.findViewById(R.id.iv_clear));
        // A red value above 200 means the square was erased to near white.
        assertTrue(Color.red(centre(erase)) > 200);
        // Undo and redo step between the clear's results: back to black, then erased again.
        Screens.tap(erase.findViewById(R.id.iv_undo));
        assertEquals(Color.BLACK, centre(erase));
        Screens.tap(erase.findViewById(R.id.iv_redo));
        assertTrue(Color.red(centre(erase)) > 200);
    }

    @Test
    public void theFiltersWorkOnTheCropAndOriginalShowsTheWholePicture() throws Exception {
        ScanFilterActivity filter = filter(png(page(Color.RED, 1)));
        crop(filter);
        // The stamp at 190..210 by 210..230 lands near 90..110 in crop coordinates, so (100,100)
        // is inside it. Red equal to green there means the default filter turned it grey.
        int stamp = shown(filter, R.id.iv_photo).getPixel(100, 100);
        assertEquals(Color.red(stamp), Color.green(stamp));

        Screens.tap(filter.findViewById(R.id.iv_qu));
        stamp = shown(filter, R.id.iv_photo).getPixel(100, 100);
        // iv_qu keeps the stamp red.
        assertTrue(Color.red(stamp) > Color.green(stamp) + 100);
        Screens.tap(filter.findViewById(R.id.iv_yuan));
        // The original is the whole 600x800 picture, not the crop; enhancing goes back to the crop
        // and is grey again.
        assertEquals("600x800", size(shown(filter, R.id.iv_photo)));
        Screens.tap(filter.findViewById(R.id.iv_qiang));
        Bitmap enhanced = shown(filter, R.id.iv_photo);
        assertEquals("399x559", size(enhanced));
        assertEquals(Color.red(enhanced.getPixel(100, 100)), Color.green(enhanced.getPixel(100, 100)));
    }

    @Test
    public void aReCropRotatesTakesTheWholePictureAndShrinksItTo1600Pixels() throws Exception {
        // At scale 3 the picture is 1800x2400.
        ScanFilterActivity filter = filter(png(page(Color.BLACK, 3)));
        crop(filter);
        Screens.tap(filter.findViewById(R.id.iv_chai));
        CuttingActivity cutting = cutting(filter);
        Screens.tap(cutting.findViewById(R.id.iv_angle));
        Screens.tap(cutting.findViewById(R.id.iv_all));
        Screens.tap(cutting.findViewById(R.id.iv_ok));
        answer(filter, shadowOf(cutting).getResultCode(), shadowOf(cutting).getResultIntent());
        // The whole picture turned onto its side is 2400x1800, and shrinking its longer side to
        // 1600 (a factor of 2/3) gives 1600x1200.
        assertEquals("1600x1200", size(shown(filter, R.id.iv_photo)));
    }

    @Test
    public void aCancelledPickerChangesNothing() {
        ScanActivity scan = Screens.open(ScanActivity.class, new Intent().putExtra("type", "scan")).get();
        Screens.tap(scan.findViewById(R.id.iv_choose));
        // Cancelling the picker must copy nothing into picture_origin and must leave the scanner
        // open.
        answer(scan, Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, Screens.nextIntent().getAction());
        assertEquals(0, new File(app.getCacheDir(), "picture_origin").list().length);
        assertFalse(scan.isFinishing());
    }

    @Test
    public void aDeniedCameraAsksToOpenTheAppsSettings() {
        // Revokes the grant made in setUp, so the scanner has to ask for the camera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = Screens.open(ScanActivity.class, new Intent().putExtra("type", "scan")).get();
        assertTrue(Screens.texts(scan).contains("请开启相机权限!"));
        String[] asked = shadowOf(scan).getLastRequestedPermission().requestedPermissions;
        // The test delivers the denial itself, using the permissions the screen asked for.
        scan.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("权限拒绝", shadowOf(dialog).getTitle().toString());
        // The dialog's positive button opens this app's details page in system settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = Screens.nextIntent();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void anUnreadablePictureEndsTheCropWithoutAResultAndClosesTheFilterScreen() throws Exception {
        ScanFilterActivity filter = filter("not a picture".getBytes());
        CuttingActivity cutting = cutting(filter);
        // OK on a picture that cannot be decoded ends the crop. Once that answer reaches the
        // filter screen, the screen finishes.
        Screens.tap(cutting.findViewById(R.id.iv_ok));
        answer(filter, shadowOf(cutting).getResultCode(), shadowOf(cutting).getResultIntent());
        assertTrue(filter.isFinishing());
    }

    @Test
    public void aPageTurnedWithOneCornerUpIsStraightenedToFillThePicture() {
        Screens.waitUntil(ScanTest::openCvLoaded, 20000);
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(60, 50, 40));
        Path page = new Path();
        // A white diamond with corners at (300,100), (520,420), (300,700) and (80,420) on a dark
        // table.
        page.moveTo(300, 100);
        page.lineTo(520, 420);
        page.lineTo(300, 700);
        page.lineTo(80, 420);
        page.close();
        Paint paper = new Paint();
        paper.setColor(Color.WHITE);
        canvas.drawPath(page, paper);

        // Correction returns a new bitmap of the same 600x800 size, with the page stretched so
        // that its centre is paper.
        Bitmap straight = DocumentCorrectionUtil.correctDocument(photo);
        assertNotSame(photo, straight);
        assertEquals("600x800", size(straight));
        assertEquals(Color.WHITE, straight.getPixel(300, 400));
    }

    @Test
    public void aCardIsCutOutWholeUprightOrTiltedAndABlankPictureHasNone() {
        Screens.waitUntil(ScanTest::openCvLoaded, 20000);
        // Both cutters get a 400x250 card: one turned by 45 degrees, the other upright.
        for (Bitmap cut : new Bitmap[]{ScanTool.sfz(card(45)), CardDetector.extractIDCard(card(0))}) {
            int longer = Math.max(cut.getWidth(), cut.getHeight());
            int shorter = Math.min(cut.getWidth(), cut.getHeight());
            // Either orientation passes, with a few pixels of slack around 400x250.
            assertTrue(size(cut), longer >= 395 && longer <= 410 && shorter >= 245 && shorter <= 260);
            // The card's red is 250, so a red value above 200 at the centre shows the card itself
            // was cut out.
            assertTrue(Color.red(cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2)) > 200);
        }
        // A plain white Mat contains no card, and the result is null.
        assertNull(CardDetector.extractIdCard(new Mat(300, 300, CvType.CV_8UC4, new Scalar(255, 255, 255, 255))));
    }

    @Test
    public void pictureToolsKeepColoursLeaveAStraightPageStraightAndMagnifyNearTheBottomEdge() {
        Screens.waitUntil(ScanTest::openCvLoaded, 20000);
        Bitmap stamp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        new Canvas(stamp).drawColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(stamp).drawRect(60, 60, 140, 140, red);
        int kept = CardDetector.removeBackground(stamp).getPixel(100, 100);
        // Background removal must keep the red stamp red, not turn it white or grey.
        assertTrue(Integer.toHexString(kept), Color.red(kept) > 200 && Color.blue(kept) < 60);

        // a table: ruled lines and a border, with a block of ink above it
        Bitmap table = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(table);
        canvas.drawColor(Color.WHITE);
        // Ruled lines at y = 100, 140, 180 and 220 plus a left border, with a 40x40 block above
        // them at 300..340 by 20..60.
        for (int y = 100; y <= 220; y += 40) {
            canvas.drawRect(50, y, 350, y + 3, new Paint());
        }
        canvas.drawRect(50, 75, 53, 245, new Paint());
        canvas.drawRect(300, 20, 340, 60, new Paint());
        Bitmap corrected = CardDetector.performImageCorrection(table);
        // A straight table stays in place after correction: the block is still black at (320,40)
        // and the area below the table is still white.
        assertEquals(Color.BLACK, corrected.getPixel(320, 40));
        assertEquals(Color.WHITE, corrected.getPixel(200, 270));

        ImageView view = new ImageView(app);
        view.setImageBitmap(table);
        view.layout(0, 0, 400, 300);
        // Even at 5 px from the bottom edge, the magnifier returns a full 100x100 bitmap.
        assertEquals("100x100", size(ScanTool.magnifying(view, 200, 295, 50, 2)));
    }

    /** Home after its account sync, and the scanner one of its tiles opens. */
    private ScanActivity scannerFromHome(int tile) {
        AppCache.setAppMark(app);
        HomeActivity home = Screens.open(HomeActivity.class, null).get();
        // Home must finish loading before its tile is tapped.
        Screens.waitUntil(() -> Screens.loaded(home), 20000);
        Screens.tap(home.findViewById(tile));
        return Screens.follow(ScanActivity.class);
    }

    /** The filter screen as the scanner opens it for a saved picture, once OpenCV is loaded. */
    private ScanFilterActivity filter(byte[] picture) throws Exception {
        Screens.waitUntil(ScanTest::openCvLoaded, 20000);
        // The bytes are written unchanged, so both PNG data and text end up under this .jpg name.
        File file = new File(app.getCacheDir(), "IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        }
        Intent intent = new Intent(app, ScanFilterActivity.class).putExtra("href", file.getPath()).putExtra("type", "scan");
        return Screens.open(ScanFilterActivity.class, intent).get();
    }

    private static boolean openCvLoaded() {
        try {
            // This is a native call; it throws UnsatisfiedLinkError until the library is loaded,
            // so waitUntil polls it.
            Core.getVersionString();
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    private void pick(ScanActivity scan, byte[] content) {
        Uri picked = Uri.parse("content://com.example.documents/picked");
        // A ByteArrayInputStream can be read only once, so each call registers fresh content.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(content));
        Screens.tap(scan.findViewById(R.id.iv_choose));
        answer(scan, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static CuttingActivity cutting(ScanFilterActivity filter) {
        // Peeking leaves the request in the queue, so answer can still take it later.
        Intent asked = shadowOf(filter).peekNextStartedActivityForResult().intent;
        return Screens.open(CuttingActivity.class, asked).get();
    }

    /** Accepts the crop as found on the picture. */
    private static void crop(ScanFilterActivity filter) {
        CuttingActivity cutting = cutting(filter);
        Screens.tap(cutting.findViewById(R.id.iv_ok));
        answer(filter, shadowOf(cutting).getResultCode(), shadowOf(cutting).getResultIntent());
    }

    private static void answer(Activity activity, int code, Intent data) {
        // Replying with the very intent that was asked for lets the activity match the request;
        // idling then runs the result handler.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, code, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Down, a move through the midpoint and up, 10 ms apart, make one continuous stroke.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /** The colour at the centre of the erase screen's picture, as drawn at its size on screen. */
    private static int centre(AutoClearActivity erase) {
        View image = erase.findViewById(R.id.iv_image);
        // Draws the view at its on-screen size, so the colour is the one shown after scaling, not
        // the one in the source bitmap.
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        return drawn.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    private static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /** A white page lying on a dark table, with lines of ink and a small stamp in the given colour; 600x800 times scale. */
    private static Bitmap page(int stamp, int scale) {
        Bitmap bitmap = Bitmap.createBitmap(600 * scale, 800 * scale, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas keeps every coordinate below in 600x800 units at any scale.
        canvas.scale(scale, scale);
        canvas.drawColor(Color.rgb(60, 50, 40));
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(100, 120, 500, 680, paint);
        paint.setColor(Color.BLACK);
        // Eight black bars, at y from 340 to 620, each 320x8.
        for (int y = 340; y < 640; y += 40) {
            canvas.drawRect(140, y, 460, y + 8, paint);
        }
        paint.setColor(stamp);
        // A 20x20 stamp at (190,210), inside the white page at 100..500 by 120..680.
        canvas.drawRect(190, 210, 210, 230, paint);
        return bitmap;
    }

    /** A pale card of 400x250 on a dark table, turned by the given degrees about the picture's centre. */
    private static Bitmap card(float degrees) {
        Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 40, 40));
        canvas.rotate(degrees, 400, 400);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(250, 220, 200));
        // 400x250, centred on the rotation point (400,400).
        canvas.drawRect(200, 275, 600, 525, paint);
        return bitmap;
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private CameraState.Type backCameraState() {
        try {
            CameraState state = ProcessCameraProvider.getInstance(app).get()
                    .getCameraInfo(CameraSelector.DEFAULT_BACK_CAMERA).getCameraState().getValue();
            // The state is null until CameraX has published a first value.
            return state == null ? null : state.getType();
        } catch (Exception e) {
            // Checked exceptions from the provider future become an AssertionError, so the test
            // fails right here.
            throw new AssertionError(e);
        }
    }

    private void addBackCamera() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics camera = shadowOf(characteristics);
        camera.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        camera.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        camera.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        // capture (BLOB), analysis (YUV_420_888) and preview (IMPLEMENTATION_DEFINED) sizes; the preview's fits the screen
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        // Each of the two sizes is added in all three output formats.
        for (Size size : new Size[]{new Size(1600, 1200), new Size(320, 240)}) {
            sizes.addOutputSize(0x21, size).addOutputSize(0x23, size).addOutputSize(0x22, size);
        }
        camera.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        // The camera is registered as "0" with the camera service, where CameraX can find it.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", characteristics);
    }
}
