/*
 * Image helpers that turn a Bitmap into an OpenCV Mat, run a filter chain and turn the result back
 * into a Bitmap. Several of the static filters end in sharpenImage. clarity sends an image through
 * a Huawei ML super-resolution analyzer. A small image goes in whole. A large one is cut into four
 * quadrants, each quadrant is enhanced, and mergeMat joins them again. magnifying draws an
 * ImageView into a bitmap and returns an enlarged square cut from around a touch point. No
 * instance state is kept between calls, and each analyzer is stopped inside the method that
 * creates it.
 */
package com.taltatia.shaomiao.ui.scan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.SparseArray;
import android.widget.ImageView;

import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imagesuperresolution.MLImageSuperResolutionAnalyzer;
import com.huawei.hms.mlsdk.imagesuperresolution.MLImageSuperResolutionAnalyzerFactory;
import com.huawei.hms.mlsdk.imagesuperresolution.MLImageSuperResolutionAnalyzerSetting;
import com.huawei.hms.mlsdk.imagesuperresolution.MLImageSuperResolutionResult;
import com.huawei.hms.mlsdk.textimagesuperresolution.MLTextImageSuperResolution;
import com.huawei.hms.mlsdk.textimagesuperresolution.MLTextImageSuperResolutionAnalyzer;
import com.huawei.hms.mlsdk.textimagesuperresolution.MLTextImageSuperResolutionAnalyzerFactory;
import com.taltatia.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;

public class ScanTool {

    /**
     * Empty: there is nothing held between calls to release.
     */
    public void close(){

    }
    /**
     * Returns null whenever CardDetector.extractIdCard1 returns null. Otherwise the output bitmap
     * takes its size from the returned Mat, not from the input bitmap.
     */
    public static Bitmap sfz(Bitmap bitmap) {
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        Mat result = CardDetector.extractIdCard1(mat);
        if (result == null) {
            return null;
        } else {
            Bitmap bitmap3 = Bitmap.createBitmap(result.width(), result.height(),
                    Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(result, bitmap3);
            return bitmap3;
        }
    }
    /**
     * Drops alpha and splits the image into its three colour channels, then cleans each channel
     * separately with danlv. It merges them, raises contrast in HSV and finishes with
     * sharpenImage.
     */
    public static Bitmap caiSe(Bitmap bitmap) {
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        //分离色彩通道
        Mat mat1 = new Mat();
        // 转换图像为RGB格式
        Imgproc.cvtColor(mat, mat1, Imgproc.COLOR_RGBA2RGB);
        List<Mat> mats = new ArrayList<>();
        Core.split(mat1, mats);

        // Each channel gets its own background estimate in danlv, so a tinted paper background is
        // flattened per colour.
        List<Mat> matsDanlv = new ArrayList<>();
        //单通道处理
        for (int i = 0; i < mats.size(); i++) {
            Mat mat2 = mats.get(i);
            Mat danlv = danlv(mat2);
            matsDanlv.add(danlv);
        }
        //合并通道
        Mat mat2 = new Mat();
        Core.merge(matsDanlv, mat2);
        Mat mat3 = new Mat();
        Imgproc.cvtColor(mat2, mat3, Imgproc.COLOR_RGB2HSV);
        Mat mat4 = new Mat();
        // convertTo computes src * alpha + beta on every channel, H, S and V alike, saturating
        // 8-bit results. For example, V 240 becomes 264 and is clipped to 255. The -1 depth
        // argument keeps the 8-bit type.
        double alpha = 1.1;  // 对比度增益因子
        double beta = 0.0;  // 亮度增量
        // 对每个像素应用对比度增强方程式
        mat3.convertTo(mat4, -1, alpha, beta);
        //拉质
        Mat mat5 = new Mat();
        Imgproc.cvtColor(mat4, mat5, Imgproc.COLOR_HSV2RGB);
        Bitmap bitmap1 = Bitmap.createBitmap(mat5.width(), mat5.height(),
                Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat5, bitmap1);
        return sharpenImage(bitmap1);
    }

    /**
     * The kernel has 5 at its centre and -1 at each of its four neighbours, so its weights add to
     * 1. A flat area of 100 stays 100, while a pixel of 120 among neighbours of 100 gives 600 -
     * 400 = 200. bitmapToMat yields RGBA, so alpha is filtered too, but an alpha that is 255
     * everywhere stays 255.
     */
    private static Bitmap sharpenImage(Bitmap bmp) {
        // 将Bitmap转换为Mat对象
        Mat mat = new Mat();
        Utils.bitmapToMat(bmp, mat);
        // 定义图像处理核心
        Mat kernel = new Mat(3, 3, CvType.CV_32F, new Scalar(0));
        kernel.put(1, 1, new double[]{5.0f});
        kernel.put(0, 1, new double[]{-1.0f});
        kernel.put(2, 1, new double[]{-1.0f});
        kernel.put(1, 0, new double[]{-1.0f});
        kernel.put(1, 2, new double[]{-1.0f});
        // 对图像进行锐化处理
        Mat result = new Mat();
        // Passing mat.depth() keeps 8-bit output, so negative or over-255 sums are clamped.
        // filter2D keeps the size, which matches the bitmap made from bmp's width and height.
        Imgproc.filter2D(mat, result, mat.depth(), kernel);
        // 将处理结果转换为Bitmap对象
        Bitmap resultBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(result, resultBmp);
        return resultBmp;
    }

    //黑白线
    public static Bitmap heibai(Bitmap bitmap) {
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        //分离色彩通道
        Mat mat1 = new Mat();
        // 转换图像为RGB格式
        Imgproc.cvtColor(mat, mat1, Imgproc.COLOR_RGBA2RGB);
        List<Mat> mats = new ArrayList<>();
        Core.split(mat1, mats);
        List<Mat> matsDanlv = new ArrayList<>();
        //单通道处理
        for (int i = 0; i < mats.size(); i++) {
            Mat mat2 = mats.get(i);
            // 对原图像进行膨胀操作
            int kernelSize = 7;
            Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new org.opencv.core.Size(kernelSize,kernelSize));
            Mat dilatedSrc = new Mat();
            Imgproc.dilate(mat2, dilatedSrc, kernel);
            // 对膨胀后的图像进行中值滤波
            Mat medianBlurred = new Mat();
            int kernelSize2 = 21;
            // medianBlur needs an odd aperture above 1; 21 meets that.
            Imgproc.medianBlur(dilatedSrc, medianBlurred, kernelSize2);
            // 做差得到MASK
            Mat diff = new Mat();
            Mat mask = new Mat();
            Core.absdiff(mat2, medianBlurred, diff);
            Core.bitwise_not(diff, mask);
            // 灰度均衡处理，使颜色均匀分布
            Mat dst_img = new Mat();
            Core.normalize(mask, dst_img, 0, 255, Core.NORM_MINMAX, CvType.CV_8UC1);
            matsDanlv.add(dst_img);
        }
        //合并通道
        Mat mat2 = new Mat();
        Core.merge(matsDanlv, mat2);
        Mat mat3 = new Mat();
        Imgproc.cvtColor(mat2, mat3, Imgproc.COLOR_RGB2HSV);
        Mat mat4 = new Mat();
        double alpha = 1.1;  // 对比度增益因子
        double beta = 0.0;  // 亮度增量
        // 对每个像素应用对比度增强方程式
        mat3.convertTo(mat4, -1, alpha, beta);
        //拉质
        Mat mat5 = new Mat();
        Imgproc.cvtColor(mat4, mat5, Imgproc.COLOR_HSV2RGB);
        Mat mat6 = new Mat();
        // The grey Mat has a single channel; matToBitmap expands it into the ARGB bitmap.
        Imgproc.cvtColor(mat5, mat6, Imgproc.COLOR_RGB2GRAY);
        Bitmap bitmap1 = Bitmap.createBitmap(mat6.width(), mat6.height(),
                Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat6, bitmap1);
        return sharpenImage(bitmap1);
    }

    /**
     * Fifteen 3x3 dilations followed by fifteen 3x3 erosions close the image with a reach of 15
     * pixels each side. This removes dark details narrower than about 31 pixels and leaves a
     * background estimate. Subtracting the source gives how much darker each pixel is than that
     * background. For example, a background of 220 gives 0, then 255 after inversion, while a
     * stroke of 60 gives 160, then 95. NORM_MINMAX then stretches the smallest value to 0 and the
     * largest to 255.
     */
    public static Mat danlv(Mat mat) {
        // 对原图像进行膨胀和腐蚀操作
        int kernelSize = 3;
        Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new org.opencv.core.Size(kernelSize,kernelSize));
        Mat dilatedSrc = new Mat();
        Imgproc.morphologyEx(mat, dilatedSrc, Imgproc.MORPH_DILATE, kernel, new org.opencv.core.Point(-1, -1), 15);
        Mat medianBlurred = new Mat();
        Imgproc.morphologyEx(dilatedSrc, medianBlurred, Imgproc.MORPH_ERODE, kernel, new org.opencv.core.Point(-1, -1), 15);
        // 做差得到MASK
        Mat diff = new Mat();
        Mat mask = new Mat();
        // Core.subtract saturates at 0 for 8-bit Mats, so no value wraps even where the source
        // exceeds the estimate.
        Core.subtract(medianBlurred, mat, diff);
        Core.bitwise_not(diff, mask);
        // 灰度均衡处理，使颜色均匀分布
        Mat dst_img = new Mat();
        Core.normalize(mask, dst_img, 0, 255, Core.NORM_MINMAX, CvType.CV_8UC1);
        return dst_img;
    }

    //去背2，类似黑白线
    public static Bitmap qu_bei2(Bitmap bitmap){
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        Mat mat1 = new Mat();
        // 对图像进行灰度化处理
        Imgproc.cvtColor(mat, mat1, Imgproc.COLOR_RGBA2GRAY);
        // 对原图像进行膨胀和腐蚀操作
        int kernelSize = 3;
        Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new org.opencv.core.Size(kernelSize,kernelSize));
        Mat dilatedSrc = new Mat();
        Imgproc.morphologyEx(mat1, dilatedSrc, Imgproc.MORPH_DILATE, kernel, new org.opencv.core.Point(-1, -1), 15);
        Mat medianBlurred = new Mat();
        Imgproc.morphologyEx(dilatedSrc, medianBlurred, Imgproc.MORPH_ERODE, kernel, new org.opencv.core.Point(-1, -1), 15);
        // 做差得到MASK
        Mat diff = new Mat();
        Mat mask = new Mat();
        Core.subtract(medianBlurred, mat1, diff);
        Core.bitwise_not(diff, mask);


        Mat mat2 = new Mat();
        double alpha = 1.1;  // 对比度增益因子
        double beta = 0.0;  // 亮度增量
        // 对每个像素应用对比度增强方程式
        mask.convertTo(mat2, -1, alpha, beta);
        Bitmap bitmap1 = Bitmap.createBitmap(mat2.width(), mat2.height(),
                Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat2, bitmap1);
        return sharpenImage(bitmap1);
    }

    /**
     * adaptiveThreshold marks a pixel 255 when it is more than 15 darker than the mean of its
     * 25x25 block, because THRESH_BINARY_INV with C = 15. morphImg is therefore a text mask.
     */
    public static Bitmap qu_chu_bei_jin(Bitmap bitmap) {
        // 读入原始图像
        Mat img = new Mat();
        Utils.bitmapToMat(bitmap, img);
        // 将图像转换为灰度图像
        Mat grayImg = new Mat();
        Imgproc.cvtColor(img, grayImg, Imgproc.COLOR_RGBA2GRAY);
        // 对灰度图像进行自适应阈值处理
        Mat binaryImg = new Mat();
        Imgproc.adaptiveThreshold(grayImg, binaryImg, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY_INV, 25, 15);
        // 对结构元素进行形态学闭操作
        Mat morphKernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new org.opencv.core.Size(1, 1));
        Mat closedKernel = new Mat();
        Imgproc.morphologyEx(morphKernel, closedKernel, Imgproc.MORPH_CLOSE,
                Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new org.opencv.core.Size(2, 2)));
        Mat morphImg = new Mat();
        Imgproc.dilate(binaryImg, morphImg, closedKernel);


        // 根据形态学处理后的二值化图像得到掩模
        Mat invMorphImg = new Mat();
        // invMorphImg is 255 on background, so background pixels become white once it is added.
        Core.bitwise_not(morphImg, invMorphImg);
        // 根据掩模提取文本区域和非文本区域
        Mat textRegion = new Mat();
        Core.bitwise_and(grayImg, morphImg, textRegion);
        Mat nonTextRegion = new Mat();
        Core.bitwise_and(grayImg, invMorphImg, nonTextRegion);
        // 将文本区域和掩模合并为最终的处理结果
        Mat resultImg = new Mat();
        // Core.add saturates. A text pixel of grey 40 gives 40 + 0 = 40, while a background pixel
        // of 180 gives 0 + 255 = 255.
        Core.add(textRegion, invMorphImg, resultImg);
        Mat rgbaImg = new Mat();
        // Expanded to four channels so it can fill the ARGB_8888 bitmap.
        Imgproc.cvtColor(resultImg, rgbaImg, Imgproc.COLOR_GRAY2RGBA);
        Bitmap bitmap1 = Bitmap.createBitmap(rgbaImg.width(), rgbaImg.height(),
                Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(rgbaImg, bitmap1);
        return bitmap1;
    }

    /**
     * Treats each row as a histogram bin: the row index is the grey level and the value is its
     * count. It returns the weighted mean minus one standard deviation. For counts of 1 at bin 0
     * and 1 at bin 2, total = 2, mean = 1, variance = 1, so the result is 0. A histogram with
     * total 0 divides by zero.
     */
    private static double computeThreshold(Mat histogram) {
        int total = (int)Core.sumElems(histogram).val[0];
        double mean = 0;
        double variance = 0;
        for (int i = 0; i < histogram.rows(); i++) {
            mean += i * histogram.get(i, 0)[0];
        }
        mean /= total;
        for (int i = 0; i < histogram.rows(); i++) {
            variance += histogram.get(i, 0)[0] * Math.pow(i - mean, 2);
        }
        variance /= total;
        return mean - Math.sqrt(variance);
    }
    /**
     * Images with both sides at most 800 always go whole through clarityOcr, whatever type is.
     * Larger ones use clarityText per quadrant when type is "clarity" and clarityOcr otherwise.
     * type must be non-null on that path. Any null result makes the whole call return null.
     */
    public Bitmap clarity(Bitmap bitmap,String type) {
        //判断图片大小
        if (bitmap.getHeight() <= 800 && bitmap.getWidth() <= 800) {
            Mat mat = new Mat();
            Utils.bitmapToMat(bitmap, mat);
            Mat mat1 = clarityOcr(mat);
            if (mat1 == null) {
                return null;
            }
            Bitmap bitmap1 = Bitmap.createBitmap(mat1.width(), mat1.height(),
                    Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(mat1, bitmap1);
            return bitmap1;

        } else {
            Mat mat = new Mat();
            Utils.bitmapToMat(bitmap, mat);
            // Rect takes x, y, width and height, so right and bottom are the leftover width and
            // height, not coordinates. A width of 1001 gives left 500 and right 501, and the two
            // tiles together cover all 1001 columns.
            int left = bitmap.getWidth() / 2;
            int top = bitmap.getHeight() / 2;
            int right = bitmap.getWidth() - left;
            int bottom = bitmap.getHeight() - top;
            //根据图片切成四张
            Rect leftTop = new Rect(0, 0, left, top);
            Rect rightTop = new Rect(left, 0, right, top);
            Rect leftBottom = new Rect(0, top, left, bottom);
            Rect rightBottom = new Rect(left, top, right, bottom);
            // These quadrant Mats are views onto mat's pixel data, not separate images.
            Mat matLeftTop = new Mat(mat, leftTop);

            Mat matRightTop = new Mat(mat, rightTop);
            Mat matLeftBottom = new Mat(mat, leftBottom);
            Mat matRightBottom = new Mat(mat, rightBottom);
            Mat matLeftTop2;
            Mat matRightTop2;
            Mat matLeftBottom2;
            Mat matRightBottom2;
            if (type.equals("clarity")) {
                matLeftTop2 = clarityText(matLeftTop);
                if (matLeftTop2 == null) {
                    return null;
                }
                matRightTop2 = clarityText(matRightTop);
                if (matRightTop2 == null) {
                    return null;
                }
                matLeftBottom2 = clarityText(matLeftBottom);
                if (matLeftBottom2 == null) {
                    return null;
                }
                matRightBottom2 = clarityText(matRightBottom);
                if (matRightBottom2 == null) {
                    return null;
                }
            } else {

                matLeftTop2 = clarityOcr(matLeftTop);
                if (matLeftTop2 == null) {
                    return null;
                }
                matRightTop2 = clarityOcr(matRightTop);
                if (matRightTop2 == null) {
                    return null;
                }
                matLeftBottom2 = clarityOcr(matLeftBottom);
                if (matLeftBottom2 == null) {
                    return null;
                }
                matRightBottom2 = clarityOcr(matRightBottom);
                if (matRightBottom2 == null) {
                    return null;
                }
            }
            // Top and bottom rows are joined side by side first (type 1), then stacked (type 0).
            Mat topRow = mergeMat(matLeftTop2, matRightTop2, 1);
            Mat bottomRow = mergeMat(matLeftBottom2, matRightBottom2, 1);
            if (topRow.empty() || bottomRow.empty()) {
                return null;
            }
            Mat merged = mergeMat(topRow, bottomRow, 0);
            if (merged.empty()){
                return null;
            }
            Bitmap bitmap2 = Bitmap.createBitmap(merged.width(), merged.height(),
                    Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(merged, bitmap2);
            return bitmap2;
        }

    }
    //合并
    public static Mat mergeMat(Mat mat1, Mat mat2, int type) {
        // type 1 places mat2 to the right of mat1; any other value places it below. The new Mat
        // takes mat1's type and, for side by side, the taller height. For example, 2x3 and 4x5
        // side by side give 4 rows by 8 columns.
        if (type == 1) {
            int newRows = Math.max(mat1.rows(), mat2.rows());
            int newCols = mat1.cols() + mat2.cols();
            Mat newMat = new Mat(newRows, newCols, mat1.type());
            // 将原来的矩阵复制到新的矩阵中
            Mat roi1 = newMat.rowRange(0, mat1.rows()).colRange(0, mat1.cols());
            mat1.copyTo(roi1);
            Mat roi2 = newMat.rowRange(0, mat2.rows()).colRange(mat1.cols(), newCols);
            mat2.copyTo(roi2);
            return newMat;
        } else {
            int newRows = mat1.rows() + mat2.rows();
            int newCols = Math.max(mat1.cols(), mat2.cols());
            Mat newMat = new Mat(newRows, newCols, mat1.type());
            // 将原来的矩阵复制到新的矩阵中
            Mat roi1 = newMat.rowRange(0, mat1.rows()).colRange(0, mat1.cols());
            mat1.copyTo(roi1);
            // The lower region spans the whole new width, starting at row mat1.rows().
            Mat roi2 = newMat.rowRange(mat1.rows(), newRows).colRange(0, newCols);
            mat2.copyTo(roi2);
            return newMat;
        }
    }

    /**
     * Renders the ImageView into a bitmap of its own size, then cuts a square of side 2 * radius /
     * degree near the touch point and scales it by degree. With radius 100 and degree 2, cropSide
     * is 100, the cut starts at moveX - 150, and the returned bitmap is 200x200. The cut width and
     * height are trimmed where they would pass the right or bottom edge.
     */
    public static Bitmap magnifying(ImageView ivImg, float moveX, float moveY, float radius, float degree) {
       LogUtils.log("wzpdd","x:"+moveX+"y:"+moveY);
        Bitmap extractedBitmap = Bitmap.createBitmap(ivImg.getWidth(), ivImg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(extractedBitmap);
        ivImg.draw(canvas);
        // 保存画布状态
        canvas.save();
        // 计算圆的范围
        Path circlePath = new Path();
        circlePath.addCircle(moveX, moveY, radius, Path.Direction.CW);
        // 截取区域边长
          float cropSide = radius * 2 / degree;
        //计算圆与图片相交区域
        int offsetX = Math.max((int)(moveX - radius - cropSide / 2), 0);
        int offsetY = Math.min(Math.max((int)(moveY  - radius - cropSide / 2), 0),extractedBitmap.getHeight());
        // 截取待放大区域
        Bitmap bitmap = Bitmap.createBitmap(extractedBitmap, offsetX, offsetY
                        , offsetX + cropSide > extractedBitmap.getWidth() ? extractedBitmap.getWidth() - offsetX : (int) cropSide
                        , offsetY + cropSide> extractedBitmap.getHeight() ? extractedBitmap.getHeight() - offsetY : (int) cropSide);
        //放大
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * degree), (int) (bitmap.getHeight() * degree), true);
        //设置放大区域画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This draws onto extractedBitmap, which is not returned. The caller gets only the scaled
        // cut.
        canvas.drawBitmap(bitmap2, moveX - radius , moveY - radius, paint);
        return bitmap2;
    }

    //清晰
    private Mat clarityText(Mat src3){
        Bitmap bitmap = Bitmap.createBitmap(src3.width(), src3.height(),
                Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(src3, bitmap);
        MLTextImageSuperResolutionAnalyzer analyzer = MLTextImageSuperResolutionAnalyzerFactory.getInstance().getTextImageSuperResolutionAnalyzer();
        MLFrame mlFrame = new MLFrame.Creator().setBitmap(bitmap).create();
        SparseArray<MLTextImageSuperResolution> results = analyzer.analyseFrame(mlFrame);
        analyzer.stop();
        if (results == null||results.size()==0){
            return null;
        }
        Mat mat3 = new Mat();
        Bitmap bitmap1 = results.get(0).getBitmap();
        Utils.bitmapToMat(bitmap1,mat3);
        return mat3;
    };
    //清晰+识别
    private Mat clarityOcr(Mat src3){
        Bitmap bitmap = Bitmap.createBitmap(src3.width(), src3.height(),
                Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(src3, bitmap);
        MLImageSuperResolutionAnalyzerSetting setting = new MLImageSuperResolutionAnalyzerSetting.Factory().setScale(3).create();
        MLImageSuperResolutionAnalyzer analyzer = MLImageSuperResolutionAnalyzerFactory.getInstance().getImageSuperResolutionAnalyzer(setting);
        MLFrame mlFrame = new MLFrame.Creator().setBitmap(bitmap).create();
        SparseArray<MLImageSuperResolutionResult> results = analyzer.analyseFrame(mlFrame);
        analyzer.stop();
        if (results == null||results.size()==0){
            return null;
        }
        Mat mat3 = new Mat();
        Bitmap bitmap1 = results.get(0).getBitmap();
        Utils.bitmapToMat(bitmap1,mat3);
        return mat3;
    }

    /**
     * 扫描结果回调
     */
    public interface OnAutoListener {

        void onSuccess(Bitmap bitmap);

        void onError(Exception e);
    }
}
