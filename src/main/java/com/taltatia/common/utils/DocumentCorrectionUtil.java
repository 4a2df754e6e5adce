/*
 * Straightens a photographed page: the bitmap becomes a blurred grayscale Mat, edges and contours
 * are found, the largest contour is simplified to a polygon, and when that polygon has four
 * corners they are ordered and perspective-warped onto the full bitmap rectangle. Any other corner
 * count returns the input bitmap object itself. The output is built from the grayscale Mat, so a
 * corrected page comes back without colour.
 */
package com.taltatia.common.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.utils.Converters;

public class DocumentCorrectionUtil {

    public static Bitmap correctDocument(Bitmap bitmap) {
        Mat src = new Mat();
        Utils.bitmapToMat(bitmap, src);

        // 将图像转换为灰度图像
        Imgproc.cvtColor(src, src, Imgproc.COLOR_RGBA2GRAY);

        // 使用高斯模糊去除噪声
        Imgproc.GaussianBlur(src, src, new Size(3, 3), 0);

        // 使用Canny算法进行边缘检测
        Mat edges = new Mat();
        // Canny with thresholds 50 and 150 and a 3x3 Sobel aperture gives a binary edge map for
        // the contour search.
        Imgproc.Canny(src, edges, 50, 150, 3, false);

        // 查找轮廓
        List<MatOfPoint> contours = new ArrayList<>();
        // RETR_TREE keeps nested contours too and the hierarchy Mat is discarded, so every outline
        // competes on area alone below.
        Imgproc.findContours(edges, contours, new Mat(), Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE);

        // 找到面积最大的轮廓
        double maxArea = 0;
        MatOfPoint2f approxContour = new MatOfPoint2f();
        for (MatOfPoint contour : contours) {
            MatOfPoint2f contour2f = new MatOfPoint2f(contour.toArray());
            double area = Imgproc.contourArea(contour2f);
            if (area > maxArea) {
                maxArea = area;
                approxContour = contour2f;
            }
        }

        // 对轮廓进行多边形逼近
        MatOfPoint2f approxContourSmooth = new MatOfPoint2f();
        // Epsilon is 2% of the closed perimeter; a page outline 2000 pixels around may deviate by
        // 40 pixels, which lets small edge wobbles merge into single sides.
        Imgproc.approxPolyDP(approxContour, approxContourSmooth, Imgproc.arcLength(approxContour, true) * 0.02, true);

        if (approxContourSmooth.total() != 4) {
            return bitmap;
        }

        // 获取四个角点并排序
        Mat points = Converters.vector_Point2f_to_Mat(Arrays.asList(sortPoints(approxContourSmooth.toArray())));

        // 计算变换矩阵
        Mat dst = new Mat(4, 1, CvType.CV_32FC2);
        // Destination corners run top-left, top-right, bottom-right, bottom-left, the same order
        // sortPoints returns, so each source corner maps to the matching bitmap corner.
        dst.put(0, 0, new double[]{0, 0});
        dst.put(1, 0, new double[]{bitmap.getWidth(), 0});
        dst.put(2, 0, new double[]{bitmap.getWidth(), bitmap.getHeight()});
        dst.put(3, 0, new double[]{0, bitmap.getHeight()});

        Mat transform = Imgproc.getPerspectiveTransform(points, dst);

        // 进行透视变换
        Mat dstImage = new Mat();
        // The warp reads src, which by now holds the blurred grayscale image, and stretches the
        // quadrilateral over the whole original size whatever the page's own aspect ratio.
        Imgproc.warpPerspective(src, dstImage, transform, new Size(bitmap.getWidth(), bitmap.getHeight()));

        // 将结果转换为Bitmap对象
        Bitmap resultBitmap = Bitmap.createBitmap(dstImage.width(), dstImage.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dstImage, resultBitmap);

        return resultBitmap;
    }

    /**
     * The two points with the smallest y are the top pair and the other two the bottom pair, however
     * the document is turned. Each pair is then split left and right by x.
     */
    private static Point[] sortPoints(Point[] points) {
        Point[] sortedPoints = new Point[4];
        // Sorting rearranges the caller's array in place.
        Arrays.sort(points, (a, b) -> Double.compare(a.y, b.y));
        List<Point> topPoints = new ArrayList<>();
        List<Point> bottomPoints = new ArrayList<>();
        for (Point point : points) {
            if (topPoints.size() < 2) {
                topPoints.add(point);
            } else {
                bottomPoints.add(point);
            }
        }
        // Equal x values keep the earlier-sorted point on the left; top points (10,5) and (200,8)
        // give top-left (10,5) and top-right (200,8).
        Point topLeft = topPoints.get(0).x > topPoints.get(1).x ? topPoints.get(1) : topPoints.get(0);
        Point topRight = topPoints.get(0).x > topPoints.get(1).x ? topPoints.get(0) : topPoints.get(1);
        Point bottomLeft = bottomPoints.get(0).x > bottomPoints.get(1).x ? bottomPoints.get(1) : bottomPoints.get(0);
        Point bottomRight = bottomPoints.get(0).x > bottomPoints.get(1).x ? bottomPoints.get(0) : bottomPoints.get(1);
        sortedPoints[0] = topLeft;
        sortedPoints[1] = topRight;
        sortedPoints[2] = bottomRight;
        sortedPoints[3] = bottomLeft;
        return sortedPoints;
    }

}
