// Stands in for the app's backend server (AppConfig's API domain, HttpApi2's base); see StubServer.
package com.taltatia.stub.server;

import java.io.IOException;

/**
 * The common/ endpoints that are plain pages.
 */
final class CommonApi {

    /** GET ?name=: the text page of that name; scanservice is the service agreement. */
    static void textRules(Call call) throws IOException {
        if (!"scanservice".equals(call.query("name"))) {
            call.send(404, "text/html; charset=utf-8", page("未找到", "<p>没有这份文本。</p>"));
            return;
        }
        call.send(200, "text/html; charset=utf-8", page("服务协议",
                "<p>欢迎使用本应用。使用前请阅读本协议；使用即表示同意。</p>"
                        + "<h3>一、服务内容</h3><p>本应用提供文档扫描、图片处理和文件格式转换。部分功能需登录，或消耗账号中的券。</p>"
                        + "<h3>二、账号</h3><p>首次使用时按设备生成账号。请妥善保管登录方式；可在“设置”中申请注销账号。</p>"
                        + "<h3>三、内容与隐私</h3><p>上传的图片和文件只用于完成你请求的处理，不作他用。</p>"
                        + "<h3>四、其他</h3><p>本协议如有更新，以应用内公布的版本为准。</p>"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }
}
