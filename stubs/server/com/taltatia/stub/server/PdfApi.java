// Stands in for the app's backend server (AppConfig's API domain, HttpApi2's base); see StubServer.
package com.taltatia.stub.server;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The PDF tools: the viewer page, PDF to HTML, PDF to Word and PDF compression, done with PDFBox
 * and POI. A file that is not a PDF gets the JSON {msg} the app shows.
 */
final class PdfApi {

    private static final String NOT_PDF = "不是有效的PDF文件";
    private static final int JPEG_SIDE = 1000;
    private static final float JPEG_QUALITY = 0.5f;

    /** GET ?file=: a plain viewer page that links the PDF it was given. */
    static void viewer(Call call) throws IOException {
        call.send(200, "text/html; charset=utf-8", page("PDF预览", "",
                "<p><a href=\"" + escape(call.query("file")) + "\">打开PDF文件</a></p>"));
    }

    /**
     * Multipart img (the PDF) and type: each page's text and images as HTML to edit. Type 1 pages
     * also carry a button that hands the edited page to the app (Native saveHtml).
     */
    static void pdf2html(Call call) throws IOException {
        try (PDDocument doc = load(call, "img", 200)) {
            if (doc == null) return;
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < doc.getNumberOfPages(); i++) {
                body.append("<section>");
                for (String line : lines(doc, i)) body.append("<p>").append(escape(line)).append("</p>");
                for (BufferedImage image : images(doc.getPage(i))) {
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", png);
                    body.append("<img style=\"max-width:100%\" src=\"data:image/png;base64,")
                            .append(Base64.getEncoder().encodeToString(png.toByteArray())).append("\">");
                }
                body.append("</section>");
            }
            if ("1".equals(call.field("type"))) {
                body.append("<button contenteditable=\"false\" onclick=\"Native.callNative('saveHtml',"
                        + " document.documentElement.outerHTML, 0)\">保存HTML</button>");
            }
            call.send(200, "text/html; charset=utf-8", page("PDF编辑", " contenteditable=\"true\"", body.toString()));
        }
    }

    /** Multipart pdf: a .docx with a paragraph for each line of text, a page break between pages. */
    static void pdf2word(Call call) throws IOException {
        try (PDDocument doc = load(call, "pdf", 200); XWPFDocument word = new XWPFDocument()) {
            if (doc == null) return;
            for (int i = 0; i < doc.getNumberOfPages(); i++) {
                if (i > 0) word.createParagraph().createRun().addBreak(BreakType.PAGE);
                for (String line : lines(doc, i)) word.createParagraph().createRun().setText(line);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            word.write(out);
            call.send(200, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", out.toByteArray());
        }
    }

    /**
     * Multipart pdf: the same PDF with its page images re-encoded as JPEG, at most 1000 px a side;
     * the original when that is not smaller. Errors come with status 400, since the app saves any
     * 200 reply as the PDF.
     */
    static void pdfCompress(Call call) throws IOException {
        try (PDDocument doc = load(call, "pdf", 400)) {
            if (doc == null) return;
            for (PDPage page : doc.getPages()) {
                PDResources resources = page.getResources();
                for (COSName name : resources.getXObjectNames()) {
                    PDXObject object = resources.getXObject(name);
                    if (object instanceof PDImageXObject) {
                        BufferedImage rgb = rgb(((PDImageXObject) object).getImage());
                        resources.put(name, JPEGFactory.createFromImage(doc, rgb, JPEG_QUALITY));
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            byte[] original = call.part("pdf");
            call.send(200, "application/pdf", out.size() < original.length ? out.toByteArray() : original);
        }
    }

    /** The PDF in the part, or null after answering JSON {msg} with the given status. */
    private static PDDocument load(Call call, String part, int errorStatus) throws IOException {
        byte[] bytes = call.part(part);
        try {
            return Loader.loadPDF(bytes == null ? new byte[0] : bytes);
        } catch (IOException e) {
            call.send(errorStatus, "application/json; charset=utf-8", "{\"msg\":\"" + NOT_PDF + "\"}");
            return null;
        }
    }

    private static List<String> lines(PDDocument doc, int page) throws IOException {
        PDFTextStripper stripper = new PDFTextStripper();
        stripper.setStartPage(page + 1);
        stripper.setEndPage(page + 1);
        List<String> lines = new ArrayList<>();
        for (String line : stripper.getText(doc).split("\\R")) {
            if (!line.isBlank()) lines.add(line.strip());
        }
        return lines;
    }

    /** The images drawn directly on the page (not those inside forms). */
    private static List<BufferedImage> images(PDPage page) throws IOException {
        List<BufferedImage> images = new ArrayList<>();
        PDResources resources = page.getResources();
        for (COSName name : resources.getXObjectNames()) {
            PDXObject object = resources.getXObject(name);
            if (object instanceof PDImageXObject) images.add(((PDImageXObject) object).getImage());
        }
        return images;
    }

    /** The image on white, without alpha, scaled down to at most JPEG_SIDE a side. */
    private static BufferedImage rgb(BufferedImage image) {
        double scale = Math.min(1, (double) JPEG_SIDE / Math.max(image.getWidth(), image.getHeight()));
        int width = Math.max(1, (int) (image.getWidth() * scale));
        int height = Math.max(1, (int) (image.getHeight() * scale));
        BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        return rgb;
    }

    private static String page(String title, String bodyAttributes, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body" + bodyAttributes + ">" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
