// Stands in for the app's backend server (AppConfig's API domain, HttpApi2's base); see StubServer.
package com.taltatia.stub.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The picture work of the scan endpoints, with the JDK: shadows flattened against an estimate of
 * the paper, and coloured pen strokes turned into the paper.
 */
final class ImageWork {

    private ImageWork() {
    }

    /** The picture in these bytes, or null when they are none the JDK reads. */
    static BufferedImage read(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] jpeg(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha: ImageIO writes nothing for such an image unless it is drawn onto plain RGB
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        rgb.createGraphics().drawImage(image, 0, 0, Color.WHITE, null);
        ImageIO.write(rgb, "jpg", out);
        return out.toByteArray();
    }

    /** Each channel divided by the paper's brightness there, so shadows and uneven light go. */
    static BufferedImage flatten(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = src.getRGB(0, 0, w, h, null, 0, w);
        int[] paper = paper(px, w, h);
        for (int i = 0; i < px.length; i++) {
            int rgb = 0;
            for (int shift = 16; shift >= 0; shift -= 8) {
                int v = px[i] >> shift & 0xff;
                int p = Math.max(1, paper[i] >> shift & 0xff);
                rgb |= Math.min(255, v * 255 / p) << shift;
            }
            px[i] = rgb;
        }
        return image(px, w, h);
    }

    /** Pixels of strong colour (blue, red, green ink) become the paper around them. */
    static BufferedImage clearInk(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = src.getRGB(0, 0, w, h, null, 0, w);
        int[] paper = paper(px, w, h);
        for (int i = 0; i < px.length; i++) {
            int r = px[i] >> 16 & 0xff;
            int g = px[i] >> 8 & 0xff;
            int b = px[i] & 0xff;
            int max = Math.max(r, Math.max(g, b));
            int min = Math.min(r, Math.min(g, b));
            if (max > 60 && (max - min) * 4 > max) {
                px[i] = paper[i];
            }
        }
        return image(px, w, h);
    }

    /**
     * The paper's colour at each pixel: the brightest of each block (a sixteenth of the longer
     * side, wider than any stroke), spread between block centres bilinearly.
     */
    private static int[] paper(int[] px, int w, int h) {
        int n = Math.max(8, Math.max(w, h) / 16);
        int bw = (w + n - 1) / n;
        int bh = (h + n - 1) / n;
        int[][] max = new int[3][bw * bh];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int block = y / n * bw + x / n;
                for (int c = 0; c < 3; c++) {
                    max[c][block] = Math.max(max[c][block], px[y * w + x] >> (16 - 8 * c) & 0xff);
                }
            }
        }
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            double fy = Math.min(bh - 1, Math.max(0, (y + 0.5) / n - 0.5));
            int y0 = (int) fy;
            int y1 = Math.min(bh - 1, y0 + 1);
            double ty = fy - y0;
            for (int x = 0; x < w; x++) {
                double fx = Math.min(bw - 1, Math.max(0, (x + 0.5) / n - 0.5));
                int x0 = (int) fx;
                int x1 = Math.min(bw - 1, x0 + 1);
                double tx = fx - x0;
                int rgb = 0;
                for (int c = 0; c < 3; c++) {
                    double top = max[c][y0 * bw + x0] * (1 - tx) + max[c][y0 * bw + x1] * tx;
                    double bottom = max[c][y1 * bw + x0] * (1 - tx) + max[c][y1 * bw + x1] * tx;
                    rgb |= (int) Math.round(top * (1 - ty) + bottom * ty) << (16 - 8 * c);
                }
                out[y * w + x] = rgb;
            }
        }
        return out;
    }

    private static BufferedImage image(int[] px, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        return out;
    }
}
