// Stands in for the app's backend server (AppConfig's API domain, HttpApi2's base); see StubServer.
package com.taltatia.stub.server;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.Document;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Office files holding a scanned picture, made with POI: Word (.docx), Excel 97 (.xls) and
 * Excel (.xlsx).
 */
final class OfficeWork {

    // The picture's width in the document, in points (an A4 page less its margins).
    private static final double PAGE_WIDTH = 450;

    private OfficeWork() {
    }

    /** The office file for type "word" or "excel" (xlsx picks .xlsx over .xls), null for others. */
    static byte[] make(String type, BufferedImage picture, boolean xlsx) throws IOException {
        if ("word".equals(type)) {
            return docx(picture);
        }
        if ("excel".equals(type)) {
            return workbook(picture, xlsx ? new XSSFWorkbook() : new HSSFWorkbook());
        }
        return null;
    }

    static String extension(String type, boolean xlsx) {
        return "word".equals(type) ? ".docx" : xlsx ? ".xlsx" : ".xls";
    }

    private static byte[] docx(BufferedImage picture) throws IOException {
        double scale = Math.min(1, PAGE_WIDTH / picture.getWidth());
        try (XWPFDocument doc = new XWPFDocument()) {
            doc.createParagraph().createRun().addPicture(new ByteArrayInputStream(ImageWork.jpeg(picture)),
                    Document.PICTURE_TYPE_JPEG, "scan.jpg",
                    Units.toEMU(picture.getWidth() * scale), Units.toEMU(picture.getHeight() * scale));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.write(out);
            return out.toByteArray();
        } catch (InvalidFormatException e) {
            throw new IOException(e);
        }
    }

    private static byte[] workbook(BufferedImage picture, Workbook book) throws IOException {
        try (book) {
            Sheet sheet = book.createSheet("扫描");
            int index = book.addPicture(ImageWork.jpeg(picture), Workbook.PICTURE_TYPE_JPEG);
            ClientAnchor anchor = book.getCreationHelper().createClientAnchor();
            anchor.setCol1(0);
            anchor.setRow1(0);
            sheet.createDrawingPatriarch().createPicture(anchor, index).resize();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            book.write(out);
            return out.toByteArray();
        }
    }
}
