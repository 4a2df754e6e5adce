/*
 * Shows the outcome of one PDF operation, chosen by the "type" extra, on the file named by the
 * "href" extra. For "edit" and "html", initView marks the result ready at once. For "img", it
 * renders every page into the system album on the calling thread. For "word" and "compress", it
 * hands the work to the presenter and registers a reload listener that repeats the same step after
 * a failure. getWordResult replaces path with the produced file, and the share button picks a MIME
 * type from type and shares whatever path holds when it is pressed.
 */
package com.taltatia.shaomiao.ui.pdf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.BitmapUtil;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.utils.ShareUtil;
import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.ton.TonYon;
import com.taltatia.shaomiao.ui.pdf.presenter.PdfResultPresenter;

import java.io.File;

public class PdfResultActivity extends BaseActivity<PdfResultPresenter> {
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_share)
    RounTextView ivShare;
    /**
     * Must be non-null, because initView and the share click compare it with equals.
     */
    private String type;
    /**
     * Starts as the source PDF path from "href"; getWordResult overwrites it with the converted
     * file, which the share button then sends.
     */
    private String path;
    @BindView(R.id.iv_hint)
    TextView ivHint;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pdf_result;
    }

    @Override
    public void setEventListener() {
        ivShare.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Stays null for "img" and any unmatched type; for "img" the share button is
                // hidden anyway.
                String mime = null;
                if (type.equals("word")) {
                    mime = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                }

                if (type.equals("edit") || type.equals("compress")) {
                    mime = "application/pdf";
                }
                if (type.equals("html")) {
                    mime = "text/html";
                }


                ShareUtil.sharePic(PdfResultActivity.this, new File(path), mime);
            }
        });

    }

    @Override
    public PdfResultPresenter newPresenter() {
        return new PdfResultPresenter();
    }

    @Override
    public void initView(Intent intent, Bundle bundle) {
        type = intent.getStringExtra("type");
        path = intent.getStringExtra("href");
        // "edit" and "html" need no work on this screen, so the loading layout is finished
        // immediately.
        if (type.equals("edit")) {
            ivLoading.finishOk();
            ivTitle.setText("转换结果");
        }
        if (type.equals("html")) {
            ivLoading.finishOk();
            ivTitle.setText("转换结果");
        }

        if (type.equals("word")) {
            ivTitle.setText("PDF转Word");
            // After a failure, the reload listener shows loading again, asks getOfficeFile for a
            // target again and repeats the conversion; the result comes back through the
            // presenter, not here.
            ivLoading.addReLoadingListener(new ClickTool.OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    ivLoading.onLoading();
                    File wordFile = TonYon.getOfficeFile(PdfResultActivity.this, "word");
                    presenter.pdf2word(path, wordFile);
                }
            });
            File wordFile = TonYon.getOfficeFile(this, "word");

            presenter.pdf2word(path, wordFile);
        }
        if (type.equals("img")) {
            ivTitle.setText("PDF转图片");
            // Pages are saved into the system album rather than one file, so there is nothing to
            // share.
            ivShare.setVisibility(View.GONE);
            ivLoading.addReLoadingListener(new ClickTool.OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    ivLoading.onLoading();
                    toImage();
                }
            });
            toImage();

        }

        // Same pattern as "word": start now, and repeat through the reload listener after a
        // failure.
        if (type.equals("compress")) {
            ivTitle.setText("PDF压缩");
            ivLoading.addReLoadingListener(new ClickTool.OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    ivLoading.onLoading();
                    compress();
                }
            });
            compress();
        }

    }

    private void compress() {
        // The output target comes from getOfficeFile with "pdf"; success or failure is reported by
        // the presenter, not by a return value.
        presenter.pdfCompress(path, TonYon.getOfficeFile(this, "pdf"));

    }

    /**
     * This runs on the calling thread. pdfToBitmap catches its own exceptions; when rendering threw,
     * failure is shown and the reload listener can try again.
     */
    private void toImage() {

        File pdf = new File(path);
        if (!pdfToBitmap(pdf)) {
            ivLoading.finishFail();
            return;
        }
        // Reached only when pdfToBitmap returned true, meaning every page was saved or rendering
        // was skipped on an old platform.
        ivHint.setText("转化成功已保存在本地相册");
        ivLoading.finishOk();
    }

    /**
     * Renders each page into its own ARGB_8888 bitmap, saves it to the system album and frees it,
     * then returns true. Below Lollipop nothing is rendered but it still returns true. Any
     * Exception yields false, and pages saved before it stay saved.
     */
    private boolean pdfToBitmap(File pdfFile) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
                final int pageCount = renderer.getPageCount();
                for (int i = 0; i < pageCount; i++) {

                    PdfRenderer.Page page = renderer.openPage(i);
                    // Page sizes are in points and the factor densityDpi / 72 uses integer
                    // division, so it truncates. At 440 dpi the factor is 6, and a 612 by 792 page
                    // becomes 3672 by 4752 pixels.
                    int target_width = getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth();
                    int target_height = getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight();

                    Bitmap bitmap = Bitmap.createBitmap(target_width, target_height, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bitmap);
                    // White fill first, so transparent parts of the page come out white in the
                    // saved image.
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitmap, 0, 0, null);

                    // The clip covers the whole bitmap and the null matrix leaves the page mapped
                    // to fill it at the scaled size.
                    page.render(bitmap, new Rect(0, 0, target_width, target_height), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                    // For example, page 0 of "a.pdf" is saved as "a.pdfPage_0".
                    String name = pdfFile.getName() + "Page_" + i;
                    BitmapUtil.saveImageToSystem(bitmap, name);
                    // saved, so its pixels can go before the next page is drawn
                    bitmap.recycle();
                    // PdfRenderer allows only one open page at a time, so the page must be closed
                    // before the next openPage.
                    page.close();
                }
                // close the renderer
                renderer.close();
            }
            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }
    }

    /**
     * Null marks a failed conversion and shows the retry state. Otherwise path switches to the
     * output file, so sharing sends it instead of the source PDF.
     */
    public void getWordResult(File file) {
        if (file == null) {
            ivLoading.finishFail();
            return;
        }
        ivLoading.finishOk();
        path = file.getAbsolutePath();
    }
}
