/*
 * Tests WebAppActivity and its WebView: applet pages fetched from the server into
 * filesDir/apple/scan/html, the service agreement loaded from the API, and the Native JavaScript
 * bridge. The shadow WebView runs no page, so each test calls WebViewClient callbacks such as
 * onPageFinished, onReceivedError, shouldOverrideUrlLoading and shouldInterceptRequest itself,
 * then reads what was loaded or evaluated. A bridge call takes a method, a JSON argument and an
 * id; the app answers by evaluating NativeCyyz.callJs with that id and success or error.
 * settings() opens a signed-in settings screen, and open() taps a row and follows the
 * WebAppActivity it starts.
 */
package com.taltatia.shaomiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.AppUser;
import com.taltatia.common.config.UserInfo;
import com.taltatia.common.utils.FileUtils;
import com.taltatia.common.view.web.AppletWebView;
import com.taltatia.common.view.web.JsCallNative;
import com.taltatia.shaomiao.ui.home.HomeActivity;
import com.taltatia.shaomiao.ui.setting.SettingMyActivity;
import com.taltatia.shaomiao.ui.web.WebAppActivity;
import com.taltatia.stub.server.AppletApi;
import com.taltatia.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** J8 and J9: the downloaded VIP and quota pages, the service agreement, and the page bridge. */
public class WebPagesTest extends AppTest {

    /**
     * The server's base URL, ending in a slash: the agreement URL is api plus a path, and the VIP
     * check drops that last character.
     */
    private String api;

    @Before
    public void server() throws Exception {
        api = StubServer.start();
        // The screen keeps fetched applets for the life of the process; each test starts without.
        Field names = WebAppActivity.class.getDeclaredField("nameMap");
        // setAccessible is needed because nameMap is private; get(null) reads it as a static
        // field.
        names.setAccessible(true);
        ((Map<?, ?>) names.get(null)).clear();
    }

    @After
    public void rightMd5() {
        AppletApi.md5Override = null;
    }

    /**
     * Takes the first child of iv_container to be the page's WebView.
     */
    private static WebView web(Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.iv_container)).getChildAt(0);
    }

    private static String loadedUrl(Activity activity) {
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    private static JsCallNative bridge(Activity activity) {
        // The object the app registered under the name Native; calling callNative on it acts as a
        // call from the page's script.
        return (JsCallNative) shadowOf(web(activity)).getJavascriptInterface("Native");
    }

    /** What the app last handed to the page's script. */
    private static String toPage(Activity activity) {
        // Null until the app has evaluated a script; mapping it to an empty string lets startsWith
        // and contains poll without a null check.
        String js = shadowOf(web(activity)).getLastEvaluatedJavascript();
        return js == null ? "" : js;
    }

    /** The settings screen of a user logged in as the app reads it (WeChat login sets the flag). */
    private static SettingMyActivity settings() {
        // Sets the flag and an empty UserInfo directly instead of going through Home, so the
        // settings screen opens signed in.
        AppCache.setOpenidOk(true);
        AppUser.setUserInfo(new UserInfo());
        return Screens.open(SettingMyActivity.class, null).get();
    }

    private static WebAppActivity open(Activity from, int row) {
        // The row tap starts WebAppActivity, which follow() opens from that intent.
        Screens.tap(from.findViewById(row));
        return Screens.follow(WebAppActivity.class);
    }

    /**
     * Goes from Home through 我的 to the VIP row and waits for the downloaded page to load from
     * files. The test then plays the page's part: onPageFinished, a bridge request for the
     * account, and an accountInfo call that makes the app refresh its user.
     */
    @Test
    public void theVipRowLoadsTheDownloadedPageWhoseRequestReachesTheServer() {
        AppCache.setAppMark(RuntimeEnvironment.getApplication());
        HomeActivity home = Screens.open(HomeActivity.class, null).get();
        Screens.waitUntil(() -> Screens.loaded(home), 20000);
        AppCache.setOpenidOk(true);
        Screens.tap(home.findViewById(R.id.iv_my));
        WebAppActivity vip = open(Screens.follow(SettingMyActivity.class), R.id.iv_vip);
        // The URL is set only once the page's package has been fetched, so this waits on the
        // server.
        Screens.waitUntil(() -> loadedUrl(vip) != null, 20000);
        // The page, once loaded, gets the bridge script and its start with the API base.
        shadowOf(web(vip)).getWebViewClient().onPageFinished(web(vip), loadedUrl(vip));
        assertTrue(toPage(vip).contains("callJs: function"));
        // The API base reaches the page without its trailing slash.
        assertTrue(toPage(vip).contains("NativeCyyz.jsLoad({\"api\":\"" + api.substring(0, api.length() - 1)));

        File page = new File(vip.getFilesDir(), "apple/scan/html/vip.html");
        // The page loads from a file URL made of the folder's URI plus the file name.
        assertEquals(Uri.fromFile(page.getParentFile()) + "/vip.html", loadedUrl(vip));
        assertTrue(FileUtils.fileToString(page).contains("暂不支持购买"));
        assertTrue(Screens.loaded(vip));

        // The page asks for its account as vip.html does, and then has the app refresh it.
        StubServer.account(AppCache.getUserUid()).quan = 3;
        // Quota 3 is set on the server only, so a 3 seen by the page or by the app must have come
        // through a request. Id 7 comes back in the answer.
        bridge(vip).callNative("request", "{\"url\":\"scan/getAccountInfo\",\"method\":\"post\",\"data\":\"\","
                + "\"contentType\":\"application/x-www-form-urlencoded\"}", 7);
        // The answer echoes id 7 and carries the server's account JSON as its params.
        Screens.waitUntil(() -> toPage(vip).startsWith("NativeCyyz.callJs({id:7,method:'success',params:{"), 20000);
        assertTrue(toPage(vip).contains("\"quan\":3"));
        // Id -1, as in the other calls here whose result is checked by its effect rather than by a
        // callJs answer.
        bridge(vip).callNative("accountInfo", "", -1);
        // The app's own user info reaches 3 only after accountInfo fetches the account again from
        // the server.
        Screens.waitUntil(() -> AppUser.getUserInfo().getQuan() == 3, 20000);
    }

    /**
     * The MD5 the server reports is overridden so it no longer matches the package. The quota page
     * then shows the error with its retry text, loads nothing and leaves no unpacked folder.
     */
    @Test
    public void aPackageWhoseMd5DiffersIsNotOpened() {
        AppletApi.md5Override = "00000000000000000000000000000000";
        WebAppActivity quan = open(settings(), R.id.iv_quan);
        Screens.waitUntil(() -> Screens.texts(quan).contains("md5 mismatch"), 20000);
        assertTrue(Screens.texts(quan).contains("点击重新加载"));
        assertNull(loadedUrl(quan));
        // The package is checked before anything is written to apple/scan/html.
        assertFalse(new File(quan.getFilesDir(), "apple/scan/html").exists());
    }

    /**
     * With the server stopped, the fetch fails and the screen offers 点击重新加载. After the server
     * restarts, tapping the message view loads quan.html from files.
     */
    @Test
    public void aFailedFetchOffersARetryThatLoadsThePage() throws Exception {
        SettingMyActivity settings = settings();
        StubServer.stop();
        WebAppActivity quan = open(settings, R.id.iv_quan);
        Screens.waitUntil(() -> Screens.texts(quan).contains("点击重新加载"), 20000);
        assertNull(loadedUrl(quan));

        // Restarting the server alone changes nothing; the later tap on tv_msg is what retries.
        StubServer.start();
        Screens.tap(quan.findViewById(com.taltatia.common.R.id.tv_msg));
        Screens.waitUntil(() -> loadedUrl(quan) != null, 20000);
        // Only the end is compared, because the full path depends on the app's files folder.
        assertTrue(loadedUrl(quan).endsWith("/apple/scan/html/quan.html"));
    }

    /**
     * The agreement is not an applet: its URL is the API base plus textRules with
     * name=scanservice, and it is loaded at once with no overlay left.
     */
    @Test
    public void theAgreementRowLoadsTheServersAgreement() {
        WebAppActivity agreement = open(settings(), R.id.iv_xieyi);
        assertEquals(api + "common/textRules?name=scanservice", loadedUrl(agreement));
        assertTrue(Screens.loaded(agreement));

        // When it fails to load, the page shows the error script with its retry.
        shadowOf(web(agreement)).getWebViewClient().onReceivedError(web(agreement),
                request(loadedUrl(agreement), true), new WebResourceError() {
                    // The failure is built by hand, with a host-lookup code and description.
                    public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
                    public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
                });
        // The injected script contains Native.callNative(\'reLoad\', with its quotes escaped by
        // backslashes, so its retry calls the bridge's reLoad.
        assertTrue(toPage(agreement).contains("Native.callNative(\\'reLoad\\'"));
    }

    @Test
    public void aRouteOpensAScreenOrAWebPageAndAnswersThePage() {
        WebAppActivity page = open(settings(), R.id.iv_xieyi);
        bridge(page).callNative("route", "{\"url\":\"takename://com.taltatia.shaomiao/ui/manger/MangerFileActivity?type=pdf\"}", 4);
        // A screen route succeeds with null params.
        Screens.waitUntil(() -> toPage(page).equals("NativeCyyz.callJs({id:4,method:'success',params:null})"), 5000);
        Intent screen = Screens.nextIntent();
        assertEquals("com.taltatia.shaomiao.ui.manger.MangerFileActivity", screen.getComponent().getClassName());
        assertEquals("pdf", screen.getStringExtra("type"));

        // The %20 must reach the loaded URL unchanged.
        String address = api + "common/textRules?name=scanservice&x=a%20b";
        bridge(page).callNative("route", "{\"url\":\"" + address + "\"}", 5);
        Screens.waitUntil(() -> toPage(page).contains("{id:5,method:'success'"), 5000);
        assertEquals(address, loadedUrl(Screens.follow(WebAppActivity.class)));

        bridge(page).callNative("route", "{\"url\":\"no-scheme\"}", 6);
        Screens.waitUntil(() -> toPage(page).equals("NativeCyyz.callJs({id:6,method:'error',params:{\"code\":1,\"msg\":\"格式错误\"}})"), 5000);

        // A class that is not one of the app's screens is not opened.
        bridge(page).callNative("route", "{\"url\":\"takename://com.taltatia.shaomiao/MyApplication\"}", 8);
        // Only the code's start is fixed, so 10 or any longer code beginning with 10 passes.
        Screens.waitUntil(() -> toPage(page).startsWith("NativeCyyz.callJs({id:8,method:'error',params:{\"code\":10"), 5000);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /**
     * shouldOverrideUrlLoading returns true for both links. A page on the API server is loaded
     * into the same WebView, while a link to another site is not loaded there but handed to an
     * ACTION_VIEW intent.
     */
    @Test
    public void aLinkToTheServerStaysInThePageAndOneToAnotherSiteOpensTheBrowser() {
        WebAppActivity page = open(settings(), R.id.iv_xieyi);
        WebViewClient client = shadowOf(web(page)).getWebViewClient();
        String other = api + "common/textRules?name=privacy";
        assertTrue(client.shouldOverrideUrlLoading(web(page), request(other, true)));
        assertEquals(other, loadedUrl(page));

        assertTrue(client.shouldOverrideUrlLoading(web(page), request("https://example.org/", true)));
        // The WebView still shows the server page.
        assertEquals(other, loadedUrl(page));
        Intent browser = Screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/", browser.getDataString());
    }

    /**
     * showToast's title appears among the visible texts, and goBack finishes the screen. closeAll
     * then destroys the screen and shuts down the TextToSpeech it created.
     */
    @Test
    public void thePageShowsAToastAndClosesItsScreen() {
        WebAppActivity page = open(settings(), R.id.iv_xieyi);
        bridge(page).callNative("showToast", "{\"title\":\"已保存\"}", -1);
        Screens.waitUntil(() -> Screens.texts(page).contains("已保存"), 5000);
        bridge(page).callNative("goBack", "", -1);
        Screens.waitUntil(page::isFinishing, 5000);
        // The page's reader (readText) is released with the screen.
        TextToSpeech reader = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Until closeAll runs its destroy, the screen is only finishing, not destroyed.
        Screens.closeAll();
        assertTrue(shadowOf(reader).isShutdown());
    }

    /**
     * shouldInterceptRequest serves files from the pages' folder under FILE_URL_PREFIX, with a
     * MIME type taken from the extension. Under the PDF viewer's host it serves a picked PDF from
     * cacheDir/uri but returns null for a converted PDF in filesDir/office.
     */
    @Test
    public void localFilesAskedForByThePageAreServed() throws Exception {
        WebAppActivity page = open(settings(), R.id.iv_xieyi);
        File script = new File(page.getFilesDir(), "apple/scan/html/app.js");
        script.getParentFile().mkdirs();
        FileUtils.insertToFileWrite(script, "var served = 1;");

        WebResourceResponse response = shadowOf(web(page)).getWebViewClient().shouldInterceptRequest(web(page),
                request(AppletWebView.FILE_URL_PREFIX + script.getAbsolutePath().substring(1), false));
        // text/javascript follows from the .js extension.
        assertEquals("text/javascript", response.getMimeType());
        assertEquals("var served = 1;", new String(response.getData().readAllBytes(), StandardCharsets.UTF_8));

        // The PDF viewer's host serves the PDF picked through the system picker, but no file of the
        // app's own outside the pages' folders.
        File picked = new File(page.getCacheDir(), "uri/doc.pdf");
        picked.getParentFile().mkdirs();
        FileUtils.insertToFileWrite(picked, "%PDF-1.4");
        // The viewer host is followed by the file's absolute path, leading slash included.
        assertEquals("application/pdf", shadowOf(web(page)).getWebViewClient().shouldInterceptRequest(web(page),
                request("http://wzp.laiwxol9saldf" + picked.getAbsolutePath(), false)).getMimeType());
        File converted = new File(page.getFilesDir(), "office/pdf/pdf_1.pdf");
        converted.getParentFile().mkdirs();
        FileUtils.insertToFileWrite(converted, "%PDF-1.4");
        // Null means the client serves nothing for this path and leaves the request to the
        // WebView.
        assertNull(shadowOf(web(page)).getWebViewClient().shouldInterceptRequest(web(page),
                request("http://wzp.laiwxol9saldf" + converted.getAbsolutePath(), false)));
    }

    /**
     * A hand-built request: page says whether it is for the main frame, and the other answers are
     * fixed to a GET with no headers, no redirect and no gesture.
     */
    private static WebResourceRequest request(String url, boolean page) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return page; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }
}
