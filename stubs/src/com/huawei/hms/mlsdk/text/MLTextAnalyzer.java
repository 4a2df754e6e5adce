package com.huawei.hms.mlsdk.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for HMS ML's on-device text analyzer (not served): the frame's bitmap goes to the
 * tesseract command (Debian's tesseract-ocr, with tesseract-ocr-chi-sim for Chinese), and each
 * paragraph of its output becomes one block.
 */
public class MLTextAnalyzer extends MLAnalyzer<MLText.Block> {

    private static final String TAG = "MLTextAnalyzer";

    private final Context context;

    private final String language;

    private MLTextAnalyzer(Context context, String language) {
        this.context = context;
        this.language = language;
    }

    /**
     * Returns the paragraphs in reading order; an empty array when there is no text or tesseract
     * fails.
     */
    @Override
    public SparseArray<MLText.Block> analyseFrame(MLFrame frame) {
        SparseArray<MLText.Block> blocks = new SparseArray<>();
        // Chinese pages also carry Latin letters and digits.
        String languages = "zh".equals(language) ? "chi_sim+eng" : "eng";
        File png = null;
        try {
            png = File.createTempFile("ocr", ".png", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(png)) {
                frame.readBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", languages)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text;
            try (InputStream in = process.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (process.waitFor() != 0) {
                SmartLog.e(TAG, "tesseract exited with " + process.exitValue());
                return blocks;
            }
            // Paragraphs are separated by blank lines.
            for (String paragraph : text.split("\\n\\s*\\n")) {
                paragraph = paragraph.trim();
                if (!paragraph.isEmpty()) {
                    blocks.put(blocks.size(), new MLText.Block(paragraph));
                }
            }
        } catch (IOException | InterruptedException e) {
            SmartLog.e(TAG, "Recognition failed: " + e);
        } finally {
            if (png != null) {
                png.delete();
            }
        }
        return blocks;
    }

    /**
     * Nothing stays open between frames.
     */
    public void stop() throws IOException {
    }

    public static class Factory {

        private final Context context;

        private String language;

        public Factory(Context context) {
            this.context = context;
        }

        /**
         * The mode tunes HMS's engine for camera streams; tesseract has no such mode.
         */
        public Factory setLocalOCRMode(int mode) {
            return this;
        }

        public Factory setLanguage(String language) {
            this.language = language;
            return this;
        }

        public MLTextAnalyzer create() {
            return new MLTextAnalyzer(context, language);
        }
    }
}
