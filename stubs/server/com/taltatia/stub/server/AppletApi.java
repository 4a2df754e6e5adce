// Stands in for the app's backend server (AppConfig's API domain, HttpApi2's base); see StubServer.
package com.taltatia.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The applets: web pages the app downloads as a zip. "scan" holds the VIP and quota pages, which
 * show the caller's account and sell nothing.
 */
public final class AppletApi {

    /** For tests only: when set, the md5 answered instead of the zip's. The server never sets it. */
    public static volatile String md5Override;

    // The app unzips it into its folder html/, so the pages end up as html/vip.html and html/quan.html.
    private static final byte[] SCAN = zip(
            "vip.html", page("会员", "'会员到期：' + (a.vip > 0 ? new Date(a.vip * 1000).toLocaleDateString() : '未开通')"),
            "quan.html", page("券", "'剩余券数：' + a.quan"));

    /** Form name: the applet of that name {name, aliasName, md5, uploadPath, href}. */
    static void getAppletDetail(Call call) throws IOException {
        if (!"scan".equals(call.form("name"))) {
            call.refuse("没有这个应用");
            return;
        }
        Applet applet = new Applet();
        applet.name = "scan";
        applet.aliasName = "会员与券";
        applet.md5 = md5Override != null ? md5Override : md5(SCAN);
        applet.uploadPath = StubServer.store("scan.zip", SCAN);
        applet.href = "vip.html";
        call.ok(applet);
    }

    private static final class Applet {
        String name;
        String aliasName;
        String md5;
        String uploadPath;
        String href;
    }

    /**
     * A page that asks the server for the caller's account through the app's bridge and shows the
     * line the expression `show` makes of it (a).
     */
    private static String page(String title, String show) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>"
                + "<p id=\"account\">正在读取账号…</p><p>暂不支持购买。</p>"
                + "<button onclick=\"NativeCyyz.call('goBack')\">返回</button><script>"
                + "function onNativeLoad() {"
                + " NativeCyyz.call('request', {url: 'scan/getAccountInfo', method: 'post', data: '',"
                + " contentType: 'application/x-www-form-urlencoded'}, function (err, res) {"
                + " var a = res && res.data;"
                + " document.getElementById('account').textContent = err ? err.msg : a ? " + show + " : res.msg;"
                + " });"
                + "}</script></body></html>";
    }

    private static byte[] zip(String... namesAndTexts) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
