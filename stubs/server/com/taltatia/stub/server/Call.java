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
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private final HttpExchange exchange;
    private Map<String, String> form;
    private Map<String, byte[]> parts;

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

    /** A part of the multipart/form-data body (a field's text or a file's bytes), null when absent. */
    byte[] part(String name) throws IOException {
        if (parts == null) {
            parts = new HashMap<>();
            String type = header("Content-Type");
            int at = type.indexOf("boundary=");
            if (at >= 0) {
                split(exchange.getRequestBody().readAllBytes(), "--" + type.substring(at + 9).replace("\"", ""));
            }
        }
        return parts.get(name);
    }

    /** A multipart text field, "" when absent. */
    String field(String name) throws IOException {
        byte[] part = part(name);
        return part == null ? "" : new String(part, StandardCharsets.UTF_8);
    }

    private void split(byte[] body, String boundary) {
        // ISO-8859-1 maps each byte to one char, so string offsets are byte offsets.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(boundary);
        while (at >= 0) {
            int start = at + boundary.length();
            int next = text.indexOf(boundary, start);
            int head = text.indexOf("\r\n\r\n", start);
            if (next < 0 || head < 0 || head > next) {
                return;
            }
            Matcher name = PART_NAME.matcher(text.substring(start, head));
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(body, head + 4, next - 2));
            }
            at = next;
        }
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
        send(status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    void send(int status, String contentType, byte[] bytes) throws IOException {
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
