// Stands in for the app's backend server (AppConfig's API domain, HttpApi2's base); see StubServer.
package com.taltatia.stub.server;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The picture endpoints: shadow and handwriting removal, picture to Word or Excel. The smart ones
 * (scan/qushou, scan/toImgDocx) cost the caller one quan and are refused without one.
 */
final class ScanApi {

    private static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    private static final String XLS = "application/vnd.ms-excel";
    private static final String UNREADABLE = "无法识别的图片";

    // Documents made by common/img2word, fetched by name through common/getWord.
    private static final Map<String, byte[]> WORDS = new ConcurrentHashMap<>();

    private ScanApi() {
    }

    /** Multipart path (picture), type shadow|handler: the processed JPEG, or JSON {msg}. */
    static void imgToImg(Call call) throws IOException {
        BufferedImage picture = ImageWork.read(call.part("path"));
        String type = call.field("type");
        if (picture == null) {
            error(call, UNREADABLE);
        } else if (type.equals("shadow")) {
            call.send(200, "image/jpeg", ImageWork.jpeg(ImageWork.flatten(picture)));
        } else if (type.equals("handler")) {
            call.send(200, "image/jpeg", ImageWork.jpeg(ImageWork.clearInk(picture)));
        } else {
            error(call, "参数错误");
        }
    }

    /** Multipart path, type word|excel: a .docx or .xls holding the picture, or JSON {msg}. */
    static void imgToOffice(Call call) throws IOException {
        BufferedImage picture = ImageWork.read(call.part("path"));
        String type = call.field("type");
        byte[] office = picture == null ? null : OfficeWork.make(type, picture, false);
        if (office == null) {
            error(call, picture == null ? UNREADABLE : "参数错误");
            return;
        }
        call.send(200, type.equals("word") ? DOCX : XLS, office);
    }

    /** Smart handwriting removal, multipart img: envelope data = the URL of the cleaned JPEG. */
    static void qushou(Call call) throws IOException {
        BufferedImage picture = ImageWork.read(call.part("img"));
        Account account = payer(call);
        if (account == null) {
            return;
        }
        if (picture == null) {
            call.refuse(UNREADABLE);
            return;
        }
        String url = StubServer.store(UUID.randomUUID() + ".jpg", ImageWork.jpeg(ImageWork.clearInk(picture)));
        account.quan--;
        call.ok(url);
    }

    /** Smart picture to office, multipart img, type word|excel: data = the URL of a .docx or .xlsx. */
    static void toImgDocx(Call call) throws IOException {
        BufferedImage picture = ImageWork.read(call.part("img"));
        String type = call.field("type");
        Account account = payer(call);
        if (account == null) {
            return;
        }
        byte[] office = picture == null ? null : OfficeWork.make(type, picture, true);
        if (office == null) {
            call.refuse(picture == null ? UNREADABLE : "参数错误");
            return;
        }
        String url = StubServer.store(UUID.randomUUID() + OfficeWork.extension(type, true), office);
        account.quan--;
        call.ok(url);
    }

    /** Multipart img, type word|excel: data = the name to fetch the .docx or .xls by. */
    static void img2word(Call call) throws IOException {
        BufferedImage picture = ImageWork.read(call.part("img"));
        String type = call.field("type");
        byte[] office = picture == null ? null : OfficeWork.make(type, picture, false);
        if (office == null) {
            call.refuse(picture == null ? UNREADABLE : "参数错误");
            return;
        }
        String name = UUID.randomUUID() + OfficeWork.extension(type, false);
        WORDS.put(name, office);
        call.ok(name);
    }

    /** GET ?name=: the document img2word made under that name. */
    static void getWord(Call call) throws IOException {
        String name = call.query("name");
        byte[] office = WORDS.get(name);
        if (office == null) {
            call.send(404, "application/json; charset=utf-8", msg("文件不存在"));
            return;
        }
        call.send(200, name.endsWith(".docx") ? DOCX : XLS, office);
    }

    /** The caller's account when it holds a quan; otherwise the refusal is sent and null returned. */
    private static Account payer(Call call) throws IOException {
        Account account = AccountApi.ACCOUNTS.get(call.header("user-id"));
        if (account == null) {
            call.refuse("账号不存在");
            return null;
        }
        if (account.quan <= 0) {
            call.refuse("券不足，请先购买");
            return null;
        }
        return account;
    }

    private static void error(Call call, String msg) throws IOException {
        call.send(200, "application/json; charset=utf-8", msg(msg));
    }

    private static String msg(String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("msg", msg);
        return json.toString();
    }
}
