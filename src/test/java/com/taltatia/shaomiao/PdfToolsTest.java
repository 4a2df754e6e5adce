/*
 * Walks each PDF tool from Home's tiles to its result. choose() opens Home and taps a tile. It
 * then answers PdfTurnActivity's system picker with a FileProvider URI for the file, checks that
 * the viewer loaded pdf.js with that file, and taps the tool's button. Each test then follows to
 * EditorActivity or PdfResultActivity and checks what the tool made, mostly the single file under
 * filesDir/office/<type> and the share intent for it. pdf() builds the two-page input with PDFBox,
 * signedIn() runs before every test, and MediaFiles answers media queries for the file list test.
 */
package com.taltatia.shaomiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.AppUser;
import com.taltatia.common.config.UserInfo;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.view.web.AppletWebView;
import com.taltatia.common.view.web.JsCallNative;
import com.taltatia.shaomiao.ui.home.HomeActivity;
import com.taltatia.shaomiao.ui.pdf.EditorActivity;
import com.taltatia.shaomiao.ui.pdf.PdfResultActivity;
import com.taltatia.shaomiao.ui.pdf.PdfTurnActivity;
import com.taltatia.shaomiao.ui.pdf.PdfViewrActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Random;

/** J22-J26: the PDF tools from Home's tiles, through the system picker, the viewer and each tool. */
public class PdfToolsTest extends AppTest {
    /**
     * Files made by pdf(), the tools' output folders and the content resolver's records all go
     * through this Application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        // Runs before every test, so each screen opens with the openid flag set and an empty
        // UserInfo as the signed-in user.
        AppCache.setOpenidOk(true);
        AppUser.setUserInfo(new UserInfo());
    }

    /** Two pages: "Hello PDF" over a noisy picture, then "Second page". */
    private File pdf() throws IOException {
        // The fixed name doc.pdf is also the path MediaFiles reports, and choose() checks that the
        // viewer URL ends with it.
        File file = new File(app.getFilesDir(), "doc.pdf");
        BufferedImage picture = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // Seed 1 gives the same noise on every run. Noise keeps the lossless picture large, which
        // the compress test's half-size check relies on.
        Random random = new Random(1);
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) picture.setRGB(x, y, random.nextInt());
        try (PDDocument doc = new PDDocument()) {
            for (String text : new String[] {"Hello PDF", "Second page"}) {
                PDPage page = new PDPage(new PDRectangle(300, 200));
                doc.addPage(page);
                try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
                    // The page count is 1 only while the first page is being drawn, so only page
                    // one gets the picture, 150 pt square on the right half from the bottom edge.
                    if (doc.getNumberOfPages() == 1) out.drawImage(LosslessFactory.createFromImage(doc, picture), 150, 0, 150, 150);
                    out.beginText();
                    out.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), 24);
                    // PDF coordinates start at the bottom left, so a baseline 160 pt up on a 200
                    // pt page puts the 24 pt title in the top 40 pt of the left half.
                    out.newLineAtOffset(10, 160);
                    out.showText(text);
                    out.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** Clicks once ClickTool's debounce, whose last click may come from an earlier test's clock, lets it. */
    /** Home's tile, 从系统文件中选择 with the file, then the viewer's button, which must read next. */
    private static void choose(int tile, File file, String next) {
        // A new Home is opened on each call, so each tool starts from its tile.
        HomeActivity home = Screens.open(HomeActivity.class, null).get();
        Screens.tap(home.findViewById(tile));
        PdfTurnActivity turn = Screens.follow(PdfTurnActivity.class);
        Screens.tap(turn.findViewById(R.id.iv_system));
        // The tap must have started a picker for a result with ACTION_OPEN_DOCUMENT; its intent is
        // what the result below answers.
        Intent picker = shadowOf(turn).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // The URI uses the authority packageName + ".fileprovider", built from the turn activity's
        // own package name.
        Uri uri = FileProvider.getUriForFile(turn, turn.getPackageName() + ".fileprovider", file);
        shadowOf(turn).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        PdfViewrActivity viewer = Screens.follow(PdfViewrActivity.class);
        // The viewer's web view loaded the pdf.js page from the server address in the shaomiao.api
        // system property, with the file passed in its file query parameter.
        String url = shadowOf(web(viewer)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("shaomiao.api") + "pdfjs/web/viewer.html?file="));
        assertTrue(url, Uri.parse(url).getQueryParameter("file").endsWith("/" + file.getName()));
        TextView button = viewer.findViewById(R.id.iv_next);
        // The viewer's button text names the tool, for example 转Word for the Word tile.
        assertEquals(next, button.getText().toString());
        Screens.tap(button);
    }

    private static AppletWebView web(Activity activity) {
        FrameLayout container = activity.findViewById(R.id.iv_container);
        // The container's last child is taken as the page's web view.
        return (AppletWebView) container.getChildAt(container.getChildCount() - 1);
    }

    private static String shownHtml(EditorActivity editor) {
        Screens.waitUntil(() -> Screens.loaded(editor), 20000);
        // The HTML the editor shows is what it last passed to loadDataWithBaseURL, read once the
        // editor has loaded.
        return shadowOf(web(editor)).getLastLoadDataWithBaseURL().data;
    }

    /** The one file the tool wrote under filesDir/office/<type>. */
    private File output(String type) {
        // listFiles gives null if the folder was never made, and then the length check throws
        // NullPointerException. Any count other than one fails the assert.
        File[] files = new File(app.getFilesDir(), "office/" + type).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    /** 分享 sends the file with the MIME type. */
    private static void assertShares(PdfResultActivity result, File file, String mime) {
        Screens.tap(result.findViewById(R.id.iv_share));
        // The share tap starts an intent that wraps the send intent in EXTRA_INTENT; the send
        // intent's type and stream URI are what get checked.
        Intent send = Screens.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(mime, send.getType());
        // Only the URI's last segment is compared, so the shared file is matched by name.
        assertEquals(file.getName(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    @Test
    public void editShowsThePdfAsHtmlAndSavingStopsAtTheHostsMissingPrintAdapter() throws Exception {
        choose(R.id.iv_pdf_edit, pdf(), "编辑");
        EditorActivity editor = Screens.follow(EditorActivity.class);
        String html = shownHtml(editor);
        // The HTML holds both pages' text and an img tag for the first page's picture.
        assertTrue(html, html.contains("Hello PDF") && html.contains("Second page") && html.contains("<img"));
        assertTrue(html.contains("contenteditable"));

        // Reports progress 100 to the page's chrome client before the save button is read and
        // tapped.
        shadowOf(web(editor)).getWebChromeClient().onProgressChanged(web(editor), 100);
        TextView save = editor.findViewById(R.id.iv_menu);
        assertEquals("保存PDF", save.getText().toString());
        // Robolectric's WebView gives no print adapter (README): WebPdf fails on it.
        NullPointerException noAdapter = assertThrows(NullPointerException.class, () -> Screens.tap(save));
        // The top stack frame must be printPDFFile, so the failure comes from printing and not
        // from an earlier step.
        assertEquals("printPDFFile", noAdapter.getStackTrace()[0].getMethodName());
    }

    @Test
    public void htmlEditsThePdfAndSavesThePageTheEditorHandsBack() throws Exception {
        choose(R.id.iv_pdf_html, pdf(), "转Html编辑");
        EditorActivity editor = Screens.follow(EditorActivity.class);
        String html = shownHtml(editor);
        assertTrue(html, html.contains("Hello PDF") && html.contains("saveHtml"));
        // A window the page opens shows 保存PDF/打印; after the print dialog it can be tapped again.
        AppletWebView page = web(editor);
        // The message targets a main-looper handler and carries a WebViewTransport in obj, as
        // WebChromeClient.onCreateWindow expects.
        Message window = Message.obtain(new Handler(Looper.getMainLooper()));
        window.obj = page.new WebViewTransport();
        shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, window);
        TextView print = editor.findViewById(R.id.iv_menu);
        Screens.tap(print);
        // The print button is enabled again after its tap.
        assertTrue(print.isEnabled());

        // The page's 保存HTML button, as its script would call it.
        ((JsCallNative) shadowOf(page).getJavascriptInterface("Native")).callNative("saveHtml", html, 0);
        PdfResultActivity result = Screens.follow(PdfResultActivity.class);
        assertTrue(Screens.texts(result).contains("转换结果"));
        File saved = output("html");
        // The file is read back as UTF-8 and must equal the HTML the editor showed.
        assertEquals(html, new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        assertShares(result, saved, "text/html");
    }

    @Test
    public void wordGivesADocxOfThePdfsText() throws Exception {
        choose(R.id.iv_pdf_word, pdf(), "转Word");
        PdfResultActivity result = Screens.follow(PdfResultActivity.class);
        Screens.waitUntil(() -> Screens.loaded(result), 20000);
        File docx = output("word");
        try (XWPFWordExtractor text = new XWPFWordExtractor(new XWPFDocument(new FileInputStream(docx)))) {
            // "Hello PDF\n" means the first page's title ends a line of its own in the docx text.
            assertTrue(text.getText(), text.getText().contains("Hello PDF\n") && text.getText().contains("Second page"));
        }
        assertShares(result, docx, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
    }

    @Test
    public void imgPutsEachPageInTheGallery() throws Exception {
        ByteArrayOutputStream[] pictures = {new ByteArrayOutputStream(), new ByteArrayOutputStream()};
        for (int i = 0; i < 2; i++) {
            // The shadow content resolver hands these buffers out for MediaStore image URIs with
            // ids 1 and 2, so each page's JPEG lands in its own buffer.
            shadowOf(app.getContentResolver()).registerOutputStream(
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i + 1)), pictures[i]);
        }
        choose(R.id.iv_pdf_img, pdf(), "转图片");
        PdfResultActivity result = Screens.follow(PdfResultActivity.class);
        assertTrue(Screens.texts(result).contains("转化成功已保存在本地相册"));
        // Pictures go to the gallery, so the result screen hides its share button.
        assertEquals(View.GONE, result.findViewById(R.id.iv_share).getVisibility());

        // The second recorded insert is named doc.pdfPage_1.jpg, built from the input file's name.
        assertEquals("doc.pdfPage_1.jpg", shadowOf(app.getContentResolver()).getInsertStatements().get(1)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        // densityDpi / 72 divides as ints. At 160 dpi the scale is 2, so a 300 by 200 pt page is
        // expected at 600 by 400 px.
        float scale = app.getResources().getDisplayMetrics().densityDpi / 72;
        for (ByteArrayOutputStream picture : pictures) {
            Bitmap page = BitmapFactory.decodeByteArray(picture.toByteArray(), 0, picture.size());
            assertEquals(300 * scale, page.getWidth(), 0);
            assertEquals(200 * scale, page.getHeight(), 0);
            // The title is drawn in black on white paper.
            assertEquals(Color.WHITE, page.getPixel(2, 2) | 0x0f0f0f);
            // Rows 0 to 40 * scale of the left half hold the title and none of the picture, so
            // more than 100 dark pixels means the title text was drawn.
            assertTrue(darkPixels(page, (int) (40 * scale)) > 100);
        }
    }

    @Test
    public void imgOfAFileThatIsNoPdfOffersTheRetry() throws Exception {
        File notPdf = new File(app.getFilesDir(), "notes.pdf");
        Files.write(notPdf.toPath(), "plain text".getBytes("UTF-8"));
        choose(R.id.iv_pdf_img, notPdf, "转图片");
        String texts = Screens.texts(Screens.follow(PdfResultActivity.class));
        // A file that is no PDF shows the retry text and never the success text.
        assertTrue(texts, texts.contains("点击重新加载") && !texts.contains("转化成功"));
    }

    private static int darkPixels(Bitmap page, int rows) {
        int dark = 0;
        for (int y = 0; y < rows; y++) {
            // Only the blue byte is tested: black 0xFF000000 has 0 and counts, while white has
            // 0xFF and does not.
            for (int x = 0; x < page.getWidth() / 2; x++) if ((page.getPixel(x, y) & 0xff) < 64) dark++;
        }
        return dark;
    }

    @Test
    public void compressGivesASmallerPdfOfTheSamePages() throws Exception {
        File source = pdf();
        choose(R.id.iv_pdf_ys, source, "压缩");
        PdfResultActivity result = Screens.follow(PdfResultActivity.class);
        Screens.waitUntil(() -> Screens.loaded(result), 20000);
        File compressed = output("pdf");
        // The compressed PDF must be under half the source's size; the message shows both sizes
        // when it isn't.
        assertTrue(compressed.length() + " of " + source.length(), compressed.length() < source.length() / 2);
        try (PDDocument doc = Loader.loadPDF(compressed)) {
            // Both pages survive compression.
            assertEquals(2, doc.getNumberOfPages());
        }
        assertShares(result, compressed, "application/pdf");
    }

    @Test
    public void aServerErrorShowsItsMessageAndTheRetryConvertsAgain() throws Exception {
        File notPdf = new File(app.getFilesDir(), "notes.pdf");
        Files.write(notPdf.toPath(), "plain text".getBytes("UTF-8"));
        choose(R.id.iv_pdf_word, notPdf, "转Word");
        PdfResultActivity result = Screens.follow(PdfResultActivity.class);
        Screens.waitUntil(() -> Screens.texts(result).contains("点击重新加载"), 20000);
        assertTrue(Screens.texts(result).contains("不是有效的PDF文件"));

        // The file at the result's href extra is overwritten with a real PDF, so the retry has
        // valid input to convert.
        Files.copy(pdf().toPath(), new File(result.getIntent().getStringExtra("href")).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // Tapping tv_msg converts again from the same href and now yields a docx.
        Screens.tap(result.findViewById(com.taltatia.common.R.id.tv_msg));
        Screens.waitUntil(() -> Screens.loaded(result), 20000);
        assertTrue(output("word").getName().endsWith(".docx"));
    }

    @Test
    public void withoutAllFilesAccessTheListAsksForItAndTheRetryListsAgain() {
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        int uid = app.getApplicationInfo().uid;
        // Setting the op to errored for the app's uid makes the list see all-files access as
        // denied.
        shadowOf(ops).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        PdfTurnActivity turn = Screens.open(PdfTurnActivity.class, new Intent().putExtra("type", "edit")).get();
        String texts = Screens.texts(turn);
        assertTrue(texts, texts.contains("选择PDF文件,请开启存储权限\n") && texts.contains("点击重新加载\n"));
        // The screen also opened the all-files access settings page.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Screens.nextIntent().getAction());

        shadowOf(ops).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Screens.tap(turn.findViewById(com.taltatia.common.R.id.tv_msg));
        // After access is allowed, the retry lists again. No media provider is set up in this
        // test, so the list comes back empty.
        assertTrue(Screens.texts(turn).contains("没有找到PDF文件"));
    }

    /** MediaStore's files: one PDF, filesDir/doc.pdf, added at 2048 s and 2 KB long. */
    public static class MediaFiles extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(projection);
            // The row fills the projection the caller asks for in order: path, name, date added
            // and size. MatrixCursor.addRow throws IllegalArgumentException if the projection does
            // not have exactly four columns.
            rows.addRow(new Object[] {new File(getContext().getFilesDir(), "doc.pdf").getPath(), "doc", 2048, 2048});
            return rows;
        }

        /**
         * The provider only answers queries; inserts, deletes and updates change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theListShowsThePdfsOfMediaStoreAndOpensTheTappedOne() {
        // Registers MediaFiles under the media authority, which MediaStore queries use.
        Robolectric.setupContentProvider(MediaFiles.class, "media");
        PdfTurnActivity turn = Screens.open(PdfTurnActivity.class, new Intent().putExtra("type", "word")).get();
        Screens.waitUntil(() -> Screens.texts(turn).contains("doc.pdf\n"), 5000);
        // The 2048-byte size in the row is shown as 2KB.
        assertTrue(Screens.texts(turn).contains(" 2KB\n"));
        RecyclerView list = turn.findViewById(R.id.iv_recycler);
        Screens.tap(list.getChildAt(0));
        // Tapping the first row opens the viewer with that row's path as its href extra.
        assertEquals(new File(app.getFilesDir(), "doc.pdf").getPath(), Screens.follow(PdfViewrActivity.class).getIntent().getStringExtra("href"));
    }
}
