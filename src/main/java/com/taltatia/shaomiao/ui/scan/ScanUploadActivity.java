/*
 * Converts the image file named by the "href" extra into a Word or Excel document through
 * ScanUploadPresenter. initView starts img2word; the presenter calls back img2wordResult with a
 * result name, and getWord picks a local output file and asks the presenter to download into it.
 * getWordResult then ends the loading state. The reload listener resumes at whichever of those two
 * steps has not yet succeeded, based on resultName. destory deletes the image file's parent
 * directory.
 */
package com.taltatia.shaomiao.ui.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.utils.FileUtils;
import com.taltatia.common.utils.ShareUtil;
import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.ton.TonYon;
import com.taltatia.shaomiao.ui.scan.presenter.ScanUploadPresenter;

import java.io.File;

public class ScanUploadActivity extends BaseActivity<ScanUploadPresenter> {

    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_share)
    RounTextView ivShare;
    /**
     * img_file and type come from the intent. resultName is set by img2wordResult, and docPath by
     * getWord.
     */
    private String img_file;
    private String type;
    private String resultName;
    private String docPath;

    @Override
    public void setEventListener() {
        // word gets the OOXML document MIME type and excel gets the older Excel type; any other
        // type passes null. docPath is set only once getWord has run; until then there is nothing
        // to share.
        ivShare.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (docPath == null) {
                    return;
                }
                String mimeType = null;
                if (type.equals("word")) {
                    mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                }
                if (type.equals("excel")) {
                    mimeType = "application/vnd.ms-excel";
                }
                ShareUtil.sharePic(ScanUploadActivity.this, new File(docPath), mimeType);
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_scan_upload;
    }

    @Override
    public void destory() {
        super.destory();
        // Removes the whole parent directory of img_file, not just the file, so img_file must have
        // been set by initView.
        FileUtils.DeleteFile(new File(img_file).getParentFile(), null);
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        img_file = intent.getStringExtra("href");
        type = intent.getStringExtra("type");
        // type must be non-null. Values other than "word" or "excel" set no title and start no
        // request.
        if (type.equals("word")) {
            ivTitle.setText("转Word");
            presenter.img2word(img_file,type);
        } else if (type.equals("excel")) {
            ivTitle.setText("转Excel");
            presenter.img2word(img_file,type);
        }
        ivLoading.addReLoadingListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivLoading.onLoading();
                if (type.equals("word") || type.equals("excel")) {
                    // An empty resultName means the first presenter step never succeeded, so it is
                    // repeated. Otherwise only the download is retried.
                    if (TextUtils.isEmpty(resultName)) {
                        presenter.img2word(img_file,type);
                    } else {
                        getWord();
                    }
                }
            }
        });
    }

    private void scanExcel() {

    }

    @Override
    public ScanUploadPresenter newPresenter() {
        return new ScanUploadPresenter();
    }

    /**
     * A null file marks the load as failed. On success the view shows the original image decoded
     * from img_file, not the document.
     */
    public void getWordResult(File file) {
        if (file == null) {
            ivLoading.finishFail();
            return;
        }
        ivLoading.finishOk();
        Bitmap bm = BitmapFactory.decodeFile(img_file);
        ivImg.setImageBitmap(bm);
    }

    public void img2wordResult(String result) {
        if (TextUtils.isEmpty(result)) {
            ivLoading.finishFail();
            return;
        }
        resultName = result;
        getWord();
    }

    private void getWord() {
        // docPath is recorded before the download starts, which enables the share button from this
        // point on.
        File wordFile = TonYon.getOfficeFile(this, type);
        docPath = wordFile.getAbsolutePath();
        presenter.getWord(resultName, wordFile);
    }
}
