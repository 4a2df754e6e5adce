/*
 * Drives the filter, result and upload screens through the jobs that StubServer performs: shadow
 * and handwriting removal, Word and Excel conversion, and the quan that pays for smart jobs. Each
 * test draws a 320x240 page and opens ScanFilterActivity the way the scanner does. The test
 * answers that activity's crop request itself, then taps buttons and dialogs through Screens,
 * waiting up to 20 s for each answer. Outcomes are read from the bitmaps shown, the files under
 * filesDir/office and the share intents. ink counts blue pixels so that pen strokes can be told
 * apart from print. signIn syncs through HomeActivity twice so that the server account and the
 * local user hold the same quan.
 */
package com.taltatia.shaomiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.AppUser;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.shaomiao.ui.home.HomeActivity;
import com.taltatia.shaomiao.ui.scan.CuttingActivity;
import com.taltatia.shaomiao.ui.scan.ScanFilterActivity;
import com.taltatia.shaomiao.ui.scan.ScanResultActivity;
import com.taltatia.shaomiao.ui.scan.ScanUploadActivity;
import com.taltatia.shaomiao.ui.web.WebAppActivity;
import com.taltatia.stub.server.StubServer;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** J13–J16 and ScanUploadActivity: the scan jobs the stand-in server does, from ScanFilterActivity. */
public class ScanServerTest extends AppTest {

    private static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void shadowRemovalReplacesThePreviewWithTheServersPage() throws Exception {
        ScanFilterActivity filter = filter("clear", Bitmap.CompressFormat.JPEG);
        ImageView photo = filter.findViewById(R.id.iv_photo);
        Bitmap cropped = preview(photo);
        Screens.tap(filter.findViewById(R.id.iv_auto));
        // When the answer arrives, a new Bitmap object replaces the preview, so comparing
        // identities with cropped detects it.
        Screens.waitUntil(() -> preview(photo) != cropped, 20000);

        Bitmap page = preview(photo);
        // Before the job, the gradient from page() leaves this pixel at a red of about 128: alpha
        // near 124/255 over 250 at x=5.
        assertTrue(Color.red(page.getPixel(5, 20)) > 220);// the shadowed edge is paper-white
        assertTrue(ink(page) > 100);// and the pen stays: the server's page, not the grey local filter
        assertTrue(filter.findViewById(R.id.iv_ok).isEnabled());
    }

    @Test
    public void plainHandwritingRemovalShowsAndSharesTheCleanedPageFromTheGallery() throws Exception {
        signIn(0);
        ScanFilterActivity filter = filter("clear", Bitmap.CompressFormat.JPEG);
        // Choosing the original means the pen line reaches the server, so the zero ink count below
        // comes from the server's work.
        Screens.tap(filter.findViewById(R.id.iv_yuan));// the colour original, pen strokes and all
        ScanResultActivity result = choose(filter, com.taltatia.common.R.id.dl_cancel);// 普通

        assertTrue(Screens.texts(result).contains("去手写"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.iv_img)).getDrawable()).getBitmap();
        // Zero blue pixels means every pen pixel is gone from the picture the result screen shows.
        assertEquals(0, ink(shown));
        Intent shared = shared(result);
        Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a MediaStore image, so the cleaned page went to the gallery, and
        // reading it back still shows no ink.
        assertTrue(uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        try (InputStream in = app().getContentResolver().openInputStream(uri)) {
            assertEquals(0, ink(BitmapFactory.decodeStream(in)));
        }
    }

    @Test
    public void plainWordIsSavedUnderOfficeAndSharedAsDocx() throws Exception {
        signIn(0);
        ScanResultActivity result = choose(filter("word", Bitmap.CompressFormat.JPEG), com.taltatia.common.R.id.dl_cancel);
        assertTrue(Screens.texts(result).contains("转Word"));
        // The finished .docx must not still be held open by this process once the result screen is
        // up.
        assertClosed(office("word")[0]);
        assertOffice(result, "word", ".docx", DOCX);
    }

    @Test
    public void plainExcelIsSavedUnderOfficeAndSharedAsXls() throws Exception {
        signIn(0);
        ScanResultActivity result = choose(filter("excel", Bitmap.CompressFormat.JPEG), com.taltatia.common.R.id.dl_cancel);
        assertTrue(Screens.texts(result).contains("转Excel"));
        // The plain Excel job produces the older .xls format, which is shared with its own mime
        // type.
        assertOffice(result, "excel", ".xls", "application/vnd.ms-excel");
    }

    @Test
    public void aPictureTheServerCannotReadIsToastedAndTheButtonsComeBack() throws Exception {
        // WebP decodes on the phone but not on the server, which answers JSON {msg}.
        ScanFilterActivity filter = filter("clear", Bitmap.CompressFormat.WEBP_LOSSLESS);
        ImageView photo = filter.findViewById(R.id.iv_photo);
        Bitmap cropped = preview(photo);
        Screens.tap(filter.findViewById(R.id.iv_auto));
        Screens.waitUntil(() -> Screens.texts(filter).contains("无法识别的图片"), 20000);
        // After a refusal, both buttons work again and the preview is the very same cropped
        // Bitmap, so a failure leaves the picture untouched.
        assertTrue(filter.findViewById(R.id.iv_auto).isEnabled());
        assertTrue(filter.findViewById(R.id.iv_ok).isEnabled());
        assertSame(cropped, preview(photo));
    }

    @Test
    public void withoutQuanSmartWordOpensTheQuotaPage() throws Exception {
        // Zero quan: picking the smart version must start no job.
        signIn(0);
        ScanFilterActivity filter = filter("word", Bitmap.CompressFormat.JPEG);
        Screens.tap(filter.findViewById(R.id.iv_ok));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(com.taltatia.common.R.id.dl_ok));// 智能

        // Instead of a job, the quan page opens in WebAppActivity, and no Word file is written.
        Intent quota = Screens.nextIntent();
        assertEquals(WebAppActivity.class.getName(), quota.getComponent().getClassName());
        assertEquals("quan.html", quota.getStringExtra("page"));
        assertEquals(0, office("word").length);
    }

    @Test
    public void aQuanTheTestGivesPaysForSmartExcel() throws Exception {
        signIn(1);
        ScanResultActivity result = choose(filter("excel", Bitmap.CompressFormat.JPEG), com.taltatia.common.R.id.dl_ok);
        assertClosed(office("xlsx")[0]);
        assertOffice(result, "xlsx", ".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        // The single quan is spent on both sides: in the local user info and in the server
        // account.
        assertEquals(0, AppUser.getUserInfo().getQuan());
        assertEquals(0, StubServer.account(AppCache.getUserUid()).quan);
    }

    @Test
    public void theServerRefusesSmartHandwritingWhenTheAccountHasNoQuanLeft() throws Exception {
        signIn(1);
        StubServer.account(AppCache.getUserUid()).quan = 0;// spent on another phone
        ScanFilterActivity filter = filter("clear", Bitmap.CompressFormat.JPEG);
        Screens.tap(filter.findViewById(R.id.iv_ok));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(com.taltatia.common.R.id.dl_ok));// 智能
        // The refusal comes from the server. The local count stays at 1 because the local count
        // did not show the shortage.
        Screens.waitUntil(() -> Screens.texts(filter).contains("券不足"), 20000);
        assertTrue(filter.findViewById(R.id.iv_ok).isEnabled());
        assertEquals(1, AppUser.getUserInfo().getQuan());
    }

    @Test
    public void scanUploadStartedWithItsExtrasFetchesTheWordFileAndSharesIt() throws Exception {
        // a PNG with alpha, as Android writes one
        File picture = save(page(), new File(app().getCacheDir(), "upload/page.png"), Bitmap.CompressFormat.PNG);
        // ScanUploadActivity takes the picture path as href and the job as type, the same as the
        // filter screen does.
        ScanUploadActivity upload = Screens.open(ScanUploadActivity.class,
                new Intent(app(), ScanUploadActivity.class).putExtra("href", picture.getPath()).putExtra("type", "word"))
                .get();
        Screens.waitUntil(() -> Screens.loaded(upload), 20000);
        assertTrue(Screens.texts(upload).contains("转Word"));
        assertTrue(((ImageView) upload.findViewById(R.id.iv_img)).getDrawable() != null);
        assertOffice(upload, "word", ".docx", DOCX);
    }

    @Test
    public void scanUploadThatFailsOffersItsRetryAndSharesNothing() throws Exception {
        File unreadable = new File(app().getCacheDir(), "upload/page.png");
        unreadable.getParentFile().mkdirs();
        // Text saved as page.png, so the server cannot read the picture.
        Files.write(unreadable.toPath(), "not a picture".getBytes());
        ScanUploadActivity refused = upload(unreadable);
        Screens.waitUntil(() -> Screens.texts(refused).contains("点击重新加载"), 20000);
        // After a failure, share starts nothing.
        Screens.tap(refused.findViewById(R.id.iv_share));
        assertNull(Screens.nextIntent());

        // the server goes away once it has made the document, before the screen fetches it
        ScanUploadActivity upload = upload(save(page(), new File(app().getCacheDir(), "upload2/page.png"), Bitmap.CompressFormat.PNG));
        // Polls every 20 ms, for at most 20 s, until the main looper has queued work. Only then
        // does it stop the server, so the stop falls between the document being made and the
        // screen fetching it.
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        StubServer.stop();
        Screens.waitUntil(() -> Screens.texts(upload).contains("点击重新加载"), 20000);
    }

    /**
     * Opens the Word upload for a picture without waiting; each caller waits for the state it
     * needs.
     */
    private static ScanUploadActivity upload(File picture) {
        return Screens.open(ScanUploadActivity.class,
                new Intent(app(), ScanUploadActivity.class).putExtra("href", picture.getPath()).putExtra("type", "word"))
                .get();
    }

    /** The device account synced through Home with this quan, logged in as after WeChat. */
    private static void signIn(int quan) {
        AppCache.setAppMark(app());
        sync();// makes the account on the server
        // The server's quan is set after the first sync because the account exists only from then
        // on; the second sync copies the quan into the local user info.
        StubServer.account(AppCache.getUserUid()).quan = quan;
        sync();
        // Without this flag, the filter screen's OK button opens the login screen instead of
        // starting a job, as ScanTest's first test shows.
        AppCache.setOpenidOk(true);
    }

    /**
     * Opens a fresh HomeActivity and waits until it reports itself loaded, which is when its
     * account sync has finished.
     */
    private static void sync() {
        HomeActivity home = Screens.open(HomeActivity.class, null).get();
        Screens.waitUntil(() -> Screens.loaded(home), 20000);
    }

    /** ScanFilterActivity as ScanActivity opens it, with its crop answered as CuttingActivity does. */
    private static ScanFilterActivity filter(String type, Bitmap.CompressFormat cropFormat) throws IOException {
        File origin = save(page(), new File(app().getCacheDir(), "picture_origin/IMG_1.jpg"), Bitmap.CompressFormat.JPEG);
        ScanFilterActivity filter = Screens.open(ScanFilterActivity.class,
                new Intent(app(), ScanFilterActivity.class).putExtra("href", origin.getPath()).putExtra("type", type))
                .get();
        // Opening the filter screen at once asks for a crop; the test checks that CuttingActivity
        // is the target and answers in its place.
        Intent crop = Screens.nextIntent();
        assertEquals(CuttingActivity.class.getName(), crop.getComponent().getClassName());
        // cropFormat decides what the server receives; WEBP_LOSSLESS gives the picture the server
        // cannot read.
        File cut = save(page(), new File(app().getCacheDir(), "image/cut"), cropFormat);
        shadowOf(filter).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("href", cut.getPath()));
        return filter;
    }

    /** 确定 then one button of the 选择版本 dialog, up to the result screen. */
    private static ScanResultActivity choose(ScanFilterActivity filter, int button) {
        Screens.tap(filter.findViewById(R.id.iv_ok));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(button));
        // A started activity is the sign that the server job finished; the test then follows that
        // activity to the result screen.
        Screens.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, 20000);
        return Screens.follow(ScanResultActivity.class);
    }

    /** ClickTool drops a click within 500 ms of the last one, whichever test made it. */
    /** The intent inside the chooser that the share button opens. */
    private static Intent shared(Activity screen) {
        Screens.tap(screen.findViewById(R.id.iv_share));
        Intent chooser = Screens.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static File[] office(String dir) {
        File[] files = new File(app().getFilesDir(), "office/" + dir).listFiles();
        // listFiles returns null when the directory does not exist; an empty array is returned
        // instead, so a count of 0 can be asserted.
        return files == null ? new File[0] : files;
    }

    /** The job left one file in filesDir/office/dir, holding the picture; 分享 sends it as mime. */
    private static void assertOffice(Activity screen, String dir, String extension, String mime) throws IOException {
        File[] files = office(dir);
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(extension));
        byte[] picture;
        try (InputStream in = new FileInputStream(files[0])) {
            // .docx is read with XWPFDocument, while .xls and .xlsx both go through
            // WorkbookFactory, which detects which of the two it has.
            if (extension.equals(".docx")) {
                XWPFDocument doc = new XWPFDocument(in);
                assertEquals(1, doc.getAllPictures().size());
                picture = doc.getAllPictures().get(0).getData();
            } else {
                Workbook book = WorkbookFactory.create(in);
                assertEquals(1, book.getAllPictures().size());
                picture = book.getAllPictures().get(0).getData();
            }
        }
        Bitmap decoded = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        // Comparing the product, 76800, also lets a page turned to 240x320 pass.
        assertEquals(320 * 240, decoded.getWidth() * decoded.getHeight());// the page sent, whole
        Intent send = shared(screen);
        assertEquals(mime, send.getType());
        // The shared stream URI must end in the stored file's name.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/" + files[0].getName()));
    }

    /** No open file of this process (Linux lists them under /proc/self/fd) has a path starting with file's. */
    private static void assertClosed(File file) throws IOException {
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                String target;
                try {
                    // Each fd entry is a symlink to the open file; an fd closed between listing
                    // and reading is skipped.
                    target = Files.readSymbolicLink(fd).toString();
                } catch (IOException closedMeanwhile) {
                    continue;
                }
                assertFalse(target + " is still open", target.startsWith(file.getPath()));
            }
        }
    }

    private static Bitmap preview(ImageView photo) {
        // Returns the drawable's own Bitmap object, which the tests compare by identity.
        return ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }

    /** A printed page with a blue pen line, shadowed towards its left edge. */
    private static Bitmap page() {
        // The 320x240 size is what assertOffice expects to find embedded in the document.
        Bitmap page = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.rgb(250, 250, 245));
        Paint paint = new Paint();
        // The default paint is black: bars of 30x8 in 4 rows (y 40 to 160) by 7 columns (x 20 to
        // 260), 28 in total, which ink does not count.
        for (int y = 40; y < 200; y += 40) {
            for (int x = 20; x < 300; x += 40) {
                canvas.drawRect(x, y, x + 30, y + 8, paint);
            }
        }
        // For this blue, blue minus red is 170, well above ink's threshold of 60.
        paint.setColor(Color.rgb(30, 60, 200));
        paint.setStrokeWidth(4);
        canvas.drawLine(40, 200, 280, 140, paint);
        Paint shadow = new Paint();
        // Goes from half-transparent black at x=0 to transparent at x=160 and is drawn over the
        // left half only.
        shadow.setShader(new LinearGradient(0, 0, 160, 0, 0x80000000, 0, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, 160, 240, shadow);
        return page;
    }

    /** How many pixels are plainly blue ink. */
    private static int ink(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // Print is grey or black, so blue minus red is near 0 there. Even under the
                // darkest shadow the pen keeps about half of its 170, so it still counts.
                if (Color.blue(pixel) - Color.red(pixel) > 60) {
                    count++;
                }
            }
        }
        return count;
    }

    private static File save(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value; it only matters for the JPEG and WebP pages.
            bitmap.compress(format, 95, out);
        }
        return file;
    }
}
