/*
 * Shows an image file and runs on-device text recognition on it with Huawei ML Kit, listing the
 * recognised blocks one per line. initView sets the image, then posts the recognition so it runs
 * on the main thread after setup. The analyzer is stopped right after use and again in destory if
 * it is still held.
 */
package com.taltatia.shaomiao.ui.scan;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.TextView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;
import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.shaomiao.R;

import java.io.File;
import java.io.IOException;

public class ScanOcrActivity extends BaseActivity {
    @BindView(R.id.iv_text)
    TextView ivText;
    @BindView(R.id.iv_img)
    PhotoView ivImg;


    /**
     * Kept in a field so destory can stop it if recognition did not finish; null once stopped.
     */
    MLTextAnalyzer analyzer;

    @Override
    public void setEventListener() {

    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        String srcPath = intent.getStringExtra("href");
        ivImg.setImageURI(Uri.fromFile(new File(srcPath)));

        // The posted task runs after initView returns, still on the main thread.
        ivImg.post(new Runnable() {
            @Override
            public void run() {
                shibie(srcPath);
            }
        });
    }


    private void shibie(String srcPath){

        MLLocalTextSetting setting = new MLLocalTextSetting.Factory()
                .setOCRMode(1)
                .setLanguage("zh")
                .create();

        // The frame is decoded directly from the "href" path, which must be a plain file path, not
        // a URI.
        MLFrame frame = MLFrame.fromBitmap(BitmapFactory.decodeFile(srcPath));

        // The local analyzer uses OCR mode 1 and Chinese as its language.
        analyzer = new MLTextAnalyzer.Factory(this)
                .setLocalOCRMode(1)
                .setLanguage("zh")
                .create();

        // analyseFrame runs synchronously and returns the text blocks.
        SparseArray<MLText.Block> block = analyzer.analyseFrame(frame);

        try {
            if (analyzer != null) {
                analyzer.stop();
            }
            // If stop throws, assigning null is skipped and the exception is ignored, so destory
            // tries to stop the analyzer again.
            analyzer = null;
        } catch (IOException e) {
        }

        // A null result leaves the text view as it is.
        if(block!=null){
            StringBuilder builder = new StringBuilder();
            for(int i=0;i<block.size();i++){
                MLText.Block block1 = block.get(i);
                String str = block1.getStringValue();
                // Each block's text is followed by a newline, so blocks appear as separate lines.
                builder.append(str).append("\n");
            }

            ivText.setText(builder);
        }
    }

    @Override
    public void destory() {
        super.destory();
        try {
            if (analyzer != null) {
                analyzer.stop();
            }
            analyzer = null;
        } catch (IOException e) {
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_scan_ocr;
    }

    @Override
    public Object newPresenter() {
        return null;
    }
}
