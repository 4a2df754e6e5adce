package com.taltatia.shaomiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.taltatia.shaomiao.ui.manger.MutualActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J27: phone–PC transfer; the app's server on port 5001 is reached over loopback. */
public class MutualTest extends AppTest {
    /**
     * Loopback address and port that connect() puts in front of every request path.
     */
    private static final String BASE = "http://127.0.0.1:5001";
    private ActivityController<MutualActivity> controller;
    private MutualActivity mutual;

    @Before
    public void open() throws Exception {
        // setup() runs create, start and resume, so the screen takes taps before any test body
        // runs.
        controller = Robolectric.buildActivity(MutualActivity.class).setup();
        mutual = controller.get();
    }

    /** Leaving the screen stops a running server, so port 5001 is free for the next test. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** 开启传输服务 with the phone on Wi-Fi. */
    private void start() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) mutual.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        Screens.tap(mutual.findViewById(R.id.iv_open));
    }

    @Test
    public void theServerSendsListsAndReceivesFilesUntilTappedAgain() throws Exception {
        start();
        String screen = Screens.texts(mutual);
        assertTrue(screen, screen.contains("http://127.0.0.1:5001") && screen.contains("关闭服务"));
        // The root path serves a page that refers to /upload.
        assertTrue(get("/").contains("/upload"));

        File aaa = new File(Environment.getExternalStorageDirectory(), "AAA");
        aaa.mkdirs();
        Files.write(new File(aaa, "note.txt").toPath(), "old".getBytes());
        new File(aaa, ".hidden").createNewFile();
        // note.txt already exists, so this upload also covers a name clash; the answer names the
        // folder the files went to.
        assertEquals("文件已成功保存到手机：内部存储/AAA/", upload("note.txt", "new", "todo.txt", "more"));
        // the server answers before the upload has all landed
        File landed = new File(aaa, "todo.txt");
        Screens.waitUntil(() -> landed.length() == 4, 5000);

        // A folder path ending in / is answered with a JSON array of the folder's entries.
        JSONArray list = new JSONArray(get(aaa.getPath() + "/"));
        // its answers are for its own page only
        assertEquals(BASE, connect(aaa.getPath() + "/").getHeaderField("Access-Control-Allow-Origin"));
        assertEquals(3, list.length());
        // The clashing upload was saved as anote.txt, and the existing note.txt keeps its name.
        assertEquals("anote.txt", list.getJSONObject(0).getString("name"));
        assertEquals("note.txt", list.getJSONObject(1).getString("name"));
        // Downloading shows that the renamed file holds the uploaded "new".
        assertEquals("new", get(aaa.getPath() + "/anote.txt"));
        assertEquals("more", get(aaa.getPath() + "/todo.txt"));
        // A path climbing two levels above AAA is answered with 404.
        assertEquals(404, status(aaa.getPath() + "/../../"));

        Screens.tap(mutual.findViewById(R.id.iv_open));
        assertEquals("开启传输服务", ((TextView) mutual.findViewById(R.id.iv_open)).getText().toString());
        assertEquals(View.GONE, mutual.findViewById(R.id.iv_ip).getVisibility());
        // Only a refused connection shows that the socket is closed, beyond the relabelled button
        // and the hidden address.
        Screens.waitUntil(MutualTest::refused, 5000);
    }

    @Test
    public void anUploadWithNowhereToGoLeavesTheServerAnswering() throws Exception {
        start();
        File aaa = new File(Environment.getExternalStorageDirectory(), "AAA");
        aaa.createNewFile();// a file, not the folder
        // The answer text is ignored; only the server's state afterwards is checked.
        upload("note.txt", "new");
        // The server still answers a listing of the storage root after the upload that had nowhere
        // to go.
        assertEquals(200, status(aaa.getParent() + "/"));
        // AAA is still empty, so nothing was written into the file.
        assertEquals(0, aaa.length());
    }

    @Test
    public void withoutAllFilesAccessItAsksForItAndStartsNothing() {
        // Setting the MANAGE_EXTERNAL_STORAGE op to errored makes the screen see all-files access
        // as denied.
        shadowOf((AppOpsManager) mutual.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), mutual.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        Screens.tap(mutual.findViewById(R.id.iv_open));
        Screens.waitUntil(() -> Screens.texts(mutual).contains("请开启存储权限"), 5000);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Screens.nextIntent().getAction());
        assertFalse(Screens.texts(mutual).contains("关闭服务"));
        // Nothing is listening on 5001, so the tap started no server.
        assertTrue(refused());
    }

    private static boolean refused() {
        // A successful connect means something listens on 5001. Any IOException, a refusal
        // included, counts as closed.
        try (Socket socket = new Socket("127.0.0.1", 5001)) {
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    private static HttpURLConnection connect(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
        // Five-second connect and read timeouts make a stuck server fail the request instead of
        // hanging the test.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        return connection;
    }

    private static int status(String path) throws IOException {
        // getResponseCode returns error codes such as 404 without throwing, unlike reading the
        // body.
        return connect(path).getResponseCode();
    }

    private static String get(String path) throws IOException {
        return read(connect(path));
    }

    /** One request with a file part for each name and content given in turn. */
    private static String upload(String... namesAndContents) throws IOException {
        // namesAndContents is read in pairs, so it needs an even length. upload("note.txt", "new")
        // makes one part, and an odd count throws ArrayIndexOutOfBoundsException at i + 1.
        HttpURLConnection connection = connect("/upload");
        connection.setDoOutput(true);
        // The boundary declared here must match the --b0undary delimiter lines written into the
        // body below.
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary");
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < namesAndContents.length; i += 2) {
            body.append("--b0undary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"")
                    .append(namesAndContents[i]).append("\"\r\nContent-Type: text/plain\r\n\r\n")
                    .append(namesAndContents[i + 1]).append("\r\n");
        }
        try (OutputStream out = connection.getOutputStream()) {
            // The closing --b0undary-- delimiter ends the body after the last part's CRLF.
            out.write((body + "--b0undary--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    private static String read(HttpURLConnection connection) throws IOException {
        // getInputStream throws IOException for error statuses, so get and upload return text only
        // for a successful answer.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
