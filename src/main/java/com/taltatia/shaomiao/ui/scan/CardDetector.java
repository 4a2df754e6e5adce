/*
 * Finds and straightens cards and pages in camera images using OpenCV, through static methods that
 * keep no state between calls. Some methods take a Mat and return a region or a flattened card,
 * and others take and return an Android Bitmap. Several follow the same start: grey conversion,
 * Canny edges, then a contour search. They differ in how they pick a contour. extractIdCard1
 * chains approxPolyDP, order_points and four_point_transform to warp a four-cornered card into a
 * rectangle. The two grabCut methods turn everything outside the probable foreground white.
 */
package com.taltatia.shaomiao.ui.scan;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.RotatedRect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.utils.Converters;

public class CardDetector {

    /**
     * 提取证件（身份证、营业执照、学生证）
     */
    public static Rect extractIdCard(Mat image){
        // 将图像转换为灰度
        Mat gray = new Mat();
        // The 15x15 blur smooths away fine texture before Canny, whose thresholds of 30 and 90
        // keep a 1:3 ratio.
        Imgproc.cvtColor(image, gray, Imgproc.COLOR_BGR2GRAY);

        // 使用高斯滤波平滑图像
        Size gaussianSize = new Size(15,15);
        Mat blur = new Mat();
        Imgproc.GaussianBlur(gray, blur, gaussianSize, 0);

        // 使用Canny边缘检测
        Mat edges = new Mat();
        Imgproc.Canny(blur, edges, 30, 90);

        // 查找轮廓
        List<MatOfPoint> contours = new ArrayList<>();
        Mat hierarchy = new Mat();
        // RETR_LIST returns nested contours as well as outer ones, all in one flat list. After the
        // sort, only the largest is used.
        Imgproc.findContours(edges, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);

        // 按照面积大小排序轮廓
        Collections.sort(contours, new Comparator<MatOfPoint>() {
            @Override
            public int compare(MatOfPoint o1, MatOfPoint o2) {
                double area1 = Imgproc.contourArea(o1);
                double area2 = Imgproc.contourArea(o2);
                return Double.compare(area2, area1);
            }
        });

        // 取面积最大的轮廓作为证件区域
        // An image with no edges has no contour and no card: null, as extractIdCard1 returns.
        if (contours.isEmpty()) {
            return null;
        }
        MatOfPoint maxContour = contours.get(0);
        MatOfPoint2f maxContour2f = new MatOfPoint2f(maxContour.toArray());
        double peri = Imgproc.arcLength(maxContour2f, true);
        MatOfPoint2f approx = new MatOfPoint2f();
        // The tolerance scales with the outline. A perimeter of 1000 pixels lets points move up to
        // 20 pixels, which reduces a slightly ragged edge to a few corners.
        Imgproc.approxPolyDP(maxContour2f, approx, 0.02 * peri, true);
        MatOfPoint approxInt = new MatOfPoint();
        approx.convertTo(approxInt, CvType.CV_32S);
        // The result is the axis-aligned box around the simplified outline, so a tilted card
        // yields a box larger than the card itself.
        Rect idCardRect = Imgproc.boundingRect(approxInt);

        return idCardRect;
    }

    /**
     * 背景移除
     */
    public static Mat regray(Mat image){
        // 去除背景
        Imgproc.cvtColor(image, image, Imgproc.COLOR_BGRA2BGR);

        // Every pixel starts as 3, the probable-foreground label. GC_INIT_WITH_RECT then marks the
        // pixels outside roi as background.
        Mat mask = new Mat(image.size(), CvType.CV_8UC1, new Scalar(3));
        // The rectangle leaves out a 20-pixel strip along the right and bottom edges, so those
        // strips start as background. The image must be larger than 20 pixels in each direction.
        Rect roi = new Rect(0, 0, image.width() - 20, image.height() - 20);
        Mat bgModel = new Mat();
        Mat fgModel = new Mat();
        Imgproc.grabCut(image, mask, roi, bgModel, fgModel, 1, Imgproc.GC_INIT_WITH_RECT);

        Mat foreground = new Mat();
        // Only pixels still labelled probable foreground become 255 in this mask. Pixels that
        // grabCut moved to background stay 0.
        Core.compare(mask, new Scalar(3), foreground, Core.CMP_EQ);
        Mat backgroundRemoved = new Mat(image.size(), CvType.CV_8UC3, new Scalar(255, 255, 255));
        // In this masked copy, foreground pixels overwrite the white canvas and all others stay
        // white. The grey conversion then gives a one-channel result.
        image.copyTo(backgroundRemoved, foreground);
        Imgproc.cvtColor(backgroundRemoved, backgroundRemoved, Imgproc.COLOR_BGR2GRAY);
        return backgroundRemoved;
    }

    // 提取身份证
    public static Mat extractIdCard1(Mat image) {
        Mat gray = new Mat();
        Imgproc.cvtColor(image, gray, Imgproc.COLOR_BGR2GRAY);

        Mat edges = new Mat();
        // The final true selects the L2 gradient norm. Dilating the edges with a 3x3 square
        // afterwards closes one-pixel gaps, so a card outline can form one closed contour.
        Imgproc.Canny(gray, edges, 50, 150, 3, true);

        Mat dilated = new Mat();
        Imgproc.dilate(edges, dilated, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3)));

        List<MatOfPoint> contours = new ArrayList<>();
        Mat hierarchy = new Mat();
        // RETR_EXTERNAL keeps only the outermost contours, so printing inside a card does not
        // compete with the card's border.
        Imgproc.findContours(dilated, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);

        int index = -1;
        // A candidate must pass three filters in turn. index ends at the last passing contour in
        // list order, not at the largest one.
        for (int i = 0; i < contours.size(); i++) {
            double area = Imgproc.contourArea(contours.get(i));
            if (area < 1000) { // 过滤面积过小的轮廓
                continue;
            }

            // 过滤掉不易拟合成四边形的轮廓
            MatOfPoint2f approx = new MatOfPoint2f();
            MatOfPoint2f contour2f = new MatOfPoint2f(contours.get(i).toArray());
            Imgproc.approxPolyDP(contour2f, approx, 0.02 * Imgproc.arcLength(contour2f, true), true);
            if (approx.toList().size() != 4) {
                continue;
            }

            // 过滤掉长宽比过大的轮廓
            RotatedRect rect = Imgproc.minAreaRect(approx);
            double w = Math.min(rect.size.width, rect.size.height);
            double h = Math.max(rect.size.width, rect.size.height);
            double ratio = w / h;
            // ratio is the short side over the long side of the fitted rectangle. 300 by 200 gives
            // 0.67 and passes; 300 by 100 gives 0.33 and is skipped.
            if (ratio < 0.4) {
                continue;
            }

            index = i;
        }

        if (index == -1) {
            return null;
        }

        MatOfPoint contour = contours.get(index);
        MatOfPoint2f contour2f = new MatOfPoint2f(contour.toArray());
        MatOfPoint2f approx = new MatOfPoint2f();
        Imgproc.approxPolyDP(contour2f, approx, 0.02 * Imgproc.arcLength(contour2f, true), true);
        MatOfPoint approxPoints = new MatOfPoint();
        approx.convertTo(approxPoints, CvType.CV_32S);

        List<Point> points = order_points(approx);

        Mat warped = four_point_transform(image, points);

        return warped;
    }

    /**
     * Expects the corners in the order top left, top right, bottom right, bottom left, and maps
     * them onto an upright rectangle.
     */
    private static Mat four_point_transform(Mat image, List<Point> points) {
        Point tl = points.get(0);
        Point tr = points.get(1);
        Point br = points.get(2);
        Point bl = points.get(3);

        double widthA = Math.sqrt(Math.pow(br.x - bl.x, 2) + Math.pow(br.y - bl.y, 2));
        double widthB = Math.sqrt(Math.pow(tr.x - tl.x, 2) + Math.pow(tr.y - tl.y, 2));
        // The longer of the top and bottom edges sets the width, and the longer side edge sets the
        // height. For example, corners (10,10), (110,12), (108,62) and (8,60) give about 100 by
        // 50.
        double maxWidth = Math.max(widthA, widthB);

        double heightA = Math.sqrt(Math.pow(bl.x - tl.x, 2) + Math.pow(bl.y - tl.y, 2));
        double heightB = Math.sqrt(Math.pow(br.x - tr.x, 2) + Math.pow(br.y - tr.y, 2));
        double maxHeight = Math.max(heightA, heightB);

        MatOfPoint2f src = new MatOfPoint2f();
        src.fromArray(tl, tr, br, bl);
        MatOfPoint2f dst = new MatOfPoint2f();

        // The targets end at maxWidth - 1 and maxHeight - 1 because the last pixel in a width of w
        // sits at index w - 1.
        dst.fromArray(new Point(0, 0), new Point(maxWidth - 1, 0),
                new Point(maxWidth - 1, maxHeight - 1),
                new Point(0, maxHeight - 1));
        Mat M = Imgproc.getPerspectiveTransform(src, dst);
        Mat warped = new Mat();
        Imgproc.warpPerspective(image, warped, M, new Size(maxWidth, maxHeight));
        return warped;
    }

    /**
     * Orders the points by their angle around the centroid: (0,0), (100,0), (100,50), (0,50) give
     * a centre of (50,25).
     */
    private static List<Point> order_points(MatOfPoint2f pts) {
        List<Point> rect = new ArrayList<>();

        long rows = pts.total();
        // Each row of pts holds one (x, y) pair. At least four points are needed, because four
        // slots are read after sorting.
        for (int i = 0; i < rows; i++) {
            double[] point = pts.get(i, 0);
            rect.add(new Point(point[0], point[1]));
        }

        // 对四个点坐标进行排序
        Point center = new Point(0, 0);
        for (Point pt : rect) {
            center.x += pt.x;
            center.y += pt.y;
        }
        center.x /= rect.size();
        center.y /= rect.size();

        // With y growing downward, rising angles run clockwise from the first corner past the left
        // side: top left, top right, bottom right, bottom left for an upright card. Each corner
        // keeps its own slot however far the card is tilted.
        Collections.sort(rect, new Comparator<Point>() {
            @Override
            public int compare(Point p1, Point p2) {
                // For the example corners the angles are about -153, -27, 27 and 153 degrees,
                // which sorts them as (0,0), (100,0), (100,50), (0,50).
                return Double.compare(Math.atan2(p1.y - center.y, p1.x - center.x),
                        Math.atan2(p2.y - center.y, p2.x - center.x));
            }
        });
        Point topLeft = rect.get(0);
        Point topRight = rect.get(1);
        Point bottomRight = rect.get(2);
        Point bottomLeft = rect.get(3);

        List<Point> orderedRect = new ArrayList<>();
        orderedRect.add(topLeft);
        orderedRect.add(topRight);
        orderedRect.add(bottomRight);
        orderedRect.add(bottomLeft);

        return orderedRect;
    }

    /**
     * Keeps only the pixels inside contour. The result keeps the full size of sourceImage and is
     * not trimmed to the contour's bounds.
     */
    public static Mat cropImage(Mat sourceImage, MatOfPoint contour) {
        // 创建一个和原图像大小相同的图像遮罩
        Mat mask = Mat.zeros(sourceImage.size(), CvType.CV_8UC1);

        // 绘制轮廓并填充遮罩
        List<MatOfPoint> contours = new ArrayList<>();
        contours.add(contour);
        // A thickness of -1 fills the polygon, which turns the outline into a solid mask of 255.
        Imgproc.drawContours(mask, contours, 0, new Scalar(255,255,255), -1);

        Mat mask2 = new Mat();
        Imgproc.erode(mask, mask2, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(1, 1))); // 腐蚀操作

        // 裁剪图像
        Mat croppedImage = new Mat();
        sourceImage.copyTo(croppedImage, mask2);

        // 返回裁剪后的图像
        return croppedImage;
    }

    public static Bitmap performImageCorrection(Bitmap inputBitmap) {
        // 将 Bitmap 转换为 Mat
        Mat inputMat = new Mat();
        Mat outputMat = new Mat();
        Mat edges = new Mat();
        Mat lines = new Mat();
        // bitmapToMat yields a 4-channel RGBA Mat. The grey copy is used only to find lines, and
        // the rotation is applied to the full-colour input.
        Utils.bitmapToMat(inputBitmap, inputMat);
        // 对图像进行灰度处理
        Imgproc.cvtColor(inputMat, outputMat, Imgproc.COLOR_BGR2GRAY);
        // 对图像进行边缘检测
        Imgproc.Canny(outputMat, edges, 50, 150, 3, false);
        // 对边缘检测结果进行概率hough变换
        Imgproc.HoughLinesP(edges, lines, 1, Math.PI / 180, 100, 100, 10);
        // 计算旋转角度
        double averageAngle = 0.0;
        for (int i = 0; i < lines.rows(); i++) {
            double[] line = lines.get(i, 0);
            double x1 = line[0], y1 = line[1], x2 = line[2], y2 = line[3];
            // Each row holds one segment's endpoints. For example, a segment at 93 degrees adds 3,
            // and one at -88 degrees adds 2.
            double angle = Math.atan2((y2 - y1), (x2 - x1)) * 180 / Math.PI;
            // Folded into -45..45, so rows and columns either way round all give the page's tilt.
            averageAngle += angle - 90 * Math.round(angle / 90);
        }
        // 没有检测到直线时不旋转
        if (lines.rows() > 0) {
            averageAngle /= lines.rows();
        }
        // 对图像进行纠偏
        Mat rotateMat = Imgproc.getRotationMatrix2D(new Point(inputMat.cols() / 2, inputMat.rows() / 2), averageAngle, 1.0);
        Imgproc.warpAffine(inputMat, outputMat, rotateMat, inputMat.size(), Imgproc.INTER_LINEAR);
        // 将输出图像的 Mat 转换为 Bitmap
        Bitmap outputBitmap = Bitmap.createBitmap(outputMat.cols(), outputMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(outputMat, outputBitmap);
        return outputBitmap;
    }

    public static Bitmap removeBackground(Bitmap bitmap) {
        Mat source = new Mat();
        Utils.bitmapToMat(bitmap, source);
        // The grabCut steps match regray, but here the input is a Bitmap, and its Mat becomes
        // 3-channel before segmentation.
        Imgproc.cvtColor(source, source, Imgproc.COLOR_BGRA2BGR);

        Mat mask = new Mat(source.size(), CvType.CV_8UC1, new Scalar(3));
        Rect roi = new Rect(0, 0, source.width() - 20, source.height() - 20);
        Mat bgModel = new Mat();
        Mat fgModel = new Mat();
        Imgproc.grabCut(source, mask, roi, bgModel, fgModel, 1, Imgproc.GC_INIT_WITH_RECT);

        Mat foreground = new Mat();
        Core.compare(mask, new Scalar(3), foreground, Core.CMP_EQ);
        Mat background = new Mat(source.size(), CvType.CV_8UC3, new Scalar(255, 255, 255));
        source.copyTo(background, foreground);
        // The channels are already in bitmapToMat's RGB order; this only adds an opaque alpha.
        Imgproc.cvtColor(background, background, Imgproc.COLOR_RGB2RGBA);

        Bitmap result = Bitmap.createBitmap(background.width(), background.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(background, result);

        return result;
    }

    public static Bitmap extractIDCard(Bitmap bitmap) {
        // 首先将 Bitmap 转换为 Mat 对象
        Mat source = new Mat();
        Utils.bitmapToMat(bitmap, source);
        // 对图像进行预处理
        Imgproc.cvtColor(source, source, Imgproc.COLOR_BGR2GRAY);
        Imgproc.GaussianBlur(source, source, new Size(3, 3), 0);
        Mat edges = new Mat();
        Imgproc.Canny(source, edges, 50, 150, 3, false);
        // 使用findContours函数查找图像中的轮廓
        List<MatOfPoint> contours = new ArrayList<>();
        Mat hierarchy = new Mat();
        // RETR_TREE lists every contour at every nesting level, and the loop keeps the one with
        // the largest area.
        Imgproc.findContours(edges, contours, hierarchy, Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE);
        // 找到最大的轮廓，通常为身份证上的矩形轮廓
        double maxArea = 0;
        MatOfPoint maxContour = new MatOfPoint();
        for (MatOfPoint contour : contours) {
            double area = Imgproc.contourArea(contour);
            if (area > maxArea) {
                maxArea = area;
                maxContour = contour;
            }
        }

        // maxContour is still the empty placeholder when no contour has a positive area. In that
        // case the input bitmap is returned untouched.
        if(maxContour.empty()){
            return bitmap;
        }

        // 使用minAreaRect函数得到最小外接矩形
        MatOfPoint2f maxContour2f = new MatOfPoint2f(maxContour.toArray());
        RotatedRect rect = Imgproc.minAreaRect(maxContour2f);
        // 对图像进行几何变换，将证件的边界与图像边界重合
        // rect.points walks a side of size.height first, then one of size.width, so the output is
        // size.height wide and size.width high.
        Mat dst = new Mat((int) rect.size.width, (int) rect.size.height, CvType.CV_8UC3);
        Mat src = new Mat();
        Imgproc.cvtColor(source, src, Imgproc.COLOR_GRAY2BGR);
        Rect rect2 = rect.boundingRect();
        // The green box around the rotated rectangle is drawn onto src before the warp, so any
        // part of it that lies inside the warped area appears in the returned image.
        Imgproc.rectangle(src, rect2.tl(), rect2.br(), new Scalar(0, 255, 0), 2);
        Point[] vertices = new Point[4];
        rect.points(vertices);

        // The source corners come from rect.points in their own order. They are mapped, in that
        // order, to (0,0), (cols,0), (cols,rows) and (0,rows) of dst.
        Mat mat4 = Converters.vector_Point2f_to_Mat(Arrays.asList(vertices));
        Mat mat5 = new Mat(4, 1, CvType.CV_32FC2);
        mat5.put(0, 0, 0.0, 0.0);
        mat5.put(1, 0, dst.cols(), 0.0);
        mat5.put(2, 0, dst.cols(), dst.rows());
        mat5.put(3, 0, 0.0, dst.rows());
        Mat trans = Imgproc.getPerspectiveTransform(mat4, mat5);
        Imgproc.warpPerspective(src, dst, trans, new Size(dst.width(), dst.height()));

        // 将 Mat 对象转换为 Bitmap 对象并返回
        Bitmap result = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dst, result);

        return result;
    }
}
