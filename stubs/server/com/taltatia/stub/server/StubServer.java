// Stands in for the app's backend server (AppConfig's API domain, HttpApi2's base); see StubServer.
package com.taltatia.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app's backend (AppConfig's API domain and HttpApi2's base): one HTTP server on a
 * free loopback port, started in process by the tests and the start command. It answers unpaid.
 */
public final class StubServer {

    interface Handler {
        void handle(Call call) throws IOException;
    }

    // One handler method per path; the path is taken relative to the base URL.
    private static final Map<String, Handler> ROUTES = new HashMap<>();

    static {
        ROUTES.put("scan/syncLoginInfo", AccountApi::syncLoginInfo);
        ROUTES.put("scan/getAccountInfo", AccountApi::getAccountInfo);
        ROUTES.put("scan/loginAccount", AccountApi::loginAccount);
        ROUTES.put("scan/toZhu", AccountApi::toZhu);
        ROUTES.put("scan/getLoginToken", AccountApi::getLoginToken);
        ROUTES.put("scan/registerLoginAccount", AccountApi::registerLoginAccount);
        ROUTES.put("scan/wechatLogin", AccountApi::wechatLogin);
        ROUTES.put("scan/changeLogin", AccountApi::changeLogin);
        ROUTES.put("common/textRules", CommonApi::textRules);
        ROUTES.put("scan/imgToImg", ScanApi::imgToImg);
        ROUTES.put("scan/imgToOffice", ScanApi::imgToOffice);
        ROUTES.put("scan/qushou", ScanApi::qushou);
        ROUTES.put("scan/toImgDocx", ScanApi::toImgDocx);
        ROUTES.put("common/img2word", ScanApi::img2word);
        ROUTES.put("common/getWord", ScanApi::getWord);
        ROUTES.put("pdfjs/web/viewer.html", PdfApi::viewer);
        ROUTES.put("scan/pdf2html", PdfApi::pdf2html);
        ROUTES.put("scan/pdf2word", PdfApi::pdf2word);
        ROUTES.put("pdf/pdfCompress", PdfApi::pdfCompress);
        ROUTES.put("android/getAppletDetail", AppletApi::getAppletDetail);
    }

    // Files the app downloads later by URL (files/<name>), kept in memory.
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private static HttpServer server;
    private static int port;

    /**
     * Starts the server unless it runs and points the app's two bases at it (system properties
     * shaomiao.api and shaomiao.service). After stop() it comes back on the same port, because the
     * app keeps its base for the life of the process. Returns "http://127.0.0.1:<port>/".
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            // The build reserves a port and points the app there before it starts (pom.xml).
            String given = System.getProperty("shaomiao.api");
            if (port == 0 && given != null && given.startsWith("http://127.0.0.1:")) {
                port = URI.create(given).getPort();
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StubServer::dispatch);
            server.start();
            port = server.getAddress().getPort();
        }
        String base = "http://127.0.0.1:" + port + "/";
        System.setProperty("shaomiao.api", base);
        System.setProperty("shaomiao.service", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * For tests only, to change an account (e.g. its quan): the one of this device UID or token,
     * or null. The server never calls it.
     */
    public static Account account(String uid) {
        return AccountApi.ACCOUNTS.get(uid);
    }

    /** Keeps bytes for the app to download and answers their URL. */
    static String store(String name, byte[] bytes) {
        FILES.put(name, bytes);
        return "http://127.0.0.1:" + port + "/files/" + name;
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        String path = exchange.getRequestURI().getPath().substring(1);
        Handler handler = ROUTES.get(path);
        try {
            if (path.startsWith("files/") && FILES.containsKey(path.substring(6))) {
                call.send(200, "application/octet-stream", FILES.get(path.substring(6)));
            } else if (handler == null) {
                call.send(404, "text/plain; charset=utf-8", "not found");
            } else {
                handler.handle(call);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            call.send(500, "text/plain; charset=utf-8", e.toString());
        } finally {
            exchange.close();
        }
    }
}
