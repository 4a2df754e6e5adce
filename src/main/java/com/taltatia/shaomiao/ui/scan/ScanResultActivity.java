/*
 * Shows the output of a scan flow and lets the user share it. initView reads "href" and "type".
 * For image types it resolves a URI to display and share; for word and excel it keeps the file
 * path. The share button sends images through a system chooser and office files through ShareUtil
 * with a MIME type picked from the extension and type.
 */
package com.taltatia.shaomiao.ui.scan;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.BitmapUtil;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.utils.ShareUtil;
import com.taltatia.shaomiao.R;

import java.io.File;

public class ScanResultActivity extends BaseActivity {

    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_share)
    TextView ivShare;

    //类型别的
    private String type;

    /**
     * Always set to "href", whatever the type, but only read when sharing word or excel.
     */
    private String officeFile;

    /**
     * Set only for image types: a gallery copy's URI for "clear", or the parsed "href" string for
     * the others.
     */
    private Uri pathUri;

    @Override
    public void setEventListener() {

        ivShare.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {

                if (type.equals("clear") || type.equals("scan") || type.equals("clarity") || type.equals("clarity_text")) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, pathUri);
                    // The receiving app is given read access to the URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("image/jpg");

                    shareIntent = Intent.createChooser(shareIntent, "图片分享");
                    startActivity(shareIntent);
                }

                if (type.equals("word") || type.equals("excel")) {
                    String mimeType;
                    // Worked example: "a.xlsx" gets the spreadsheetml type; an excel file with
                    // another ending gets the legacy Excel type; anything else is treated as a
                    // Word document.
                    if (officeFile.endsWith(".xlsx")) {
                        mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                    } else if (type.equals("excel")) {
                        mimeType = "application/vnd.ms-excel";
                    } else {
                        mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                    }
                    ShareUtil.sharePic(ScanResultActivity.this, new File(officeFile), mimeType);
                }

            }
        });
    }


    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        // type is required: without the extra it is null and the first equals call throws.
        String filePath = intent.getStringExtra("href");
        type = intent.getStringExtra("type");
        if (type.equals("clear")) {
            ivTitle.setText("去手写");
            // For "clear", href is a temporary file path. It is decoded, copied to the gallery and
            // deleted, so the gallery copy is shown and shared.
            pathUri = BitmapUtil.saveImageToSystem(BitmapFactory.decodeFile(filePath));
            ivImg.setImageURI(pathUri);
            new File(filePath).delete();
        }
        if (type.equals("word")) {
            ivTitle.setText("转Word");
        }
        if (type.equals("excel")) {
            ivTitle.setText("转Excel");
        }
        if (type.equals("scan")) {
            ivTitle.setText("扫描件");
            // For these types, callers pass a URI string rather than a file path, so it is parsed,
            // not wrapped with Uri.fromFile.
            pathUri = Uri.parse(filePath);
            ivImg.setImageURI(pathUri);
        }

        if (type.equals("clarity")) {
            ivTitle.setText("图片变清晰");
            pathUri = Uri.parse(filePath);
            ivImg.setImageURI(pathUri);
        }

        if (type.equals("clarity_text")) {
            ivTitle.setText("文本变清晰");

            pathUri = Uri.parse(filePath);
            ivImg.setImageURI(pathUri);
        }

        officeFile = filePath;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    public Object newPresenter() {
        return null;
    }
}
