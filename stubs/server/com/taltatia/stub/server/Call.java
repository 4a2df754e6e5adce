// Stands in for the app's backend server (AppConfig's API domain, HttpApi2's base); see StubServer.
package com.taltatia.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One request to the stand-in server and its answer.
 */
final class Call {

    // Envelope codes; CODE_OK is the app's ResponseEntity.CODE_SUCCESS.
    static final int CODE_OK = 200;
    static final int CODE_REFUSED = 400;

    private static final Gson GSON = new Gson();

    private final HttpExchange exchange;
    private Map<String, String> form;

    Call(HttpExchange exchange) {
        this.exchange = exchange;
    }

    /** A request header, "" when absent. */
    String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** A query parameter, "" when absent. */
    String query(String name) {
        return decode(exchange.getRequestURI().getRawQuery()).getOrDefault(name, "");
    }

    /** A field of the url-encoded form body, "" when absent. */
    String form(String name) throws IOException {
        if (form == null) {
            form = decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
        return form.getOrDefault(name, "");
    }

    /**
     * Form field pod: Base64 of AES/CBC/PKCS5Padding JSON, with the key and IV of the settings the
     * app's native library reads. Null when it does not decrypt to a JSON object.
     */
    JsonObject pod() throws IOException {
        String pod = form("pod");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(System.getenv("SHAOMIAO_AES_KEY").getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(System.getenv("SHAOMIAO_AES_IV").getBytes(StandardCharsets.UTF_8)));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(pod));
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    void ok(Object data) throws IOException {
        envelope(CODE_OK, "成功", data);
    }

    /** An error envelope; the app shows msg. */
    void refuse(String msg) throws IOException {
        envelope(CODE_REFUSED, msg, null);
    }

    private void envelope(int code, String msg, Object data) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.add("data", GSON.toJsonTree(data));
        send(200, "application/json; charset=utf-8", GSON.toJson(json));
    }

    void send(int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
