/*
 * Lets the user pick a PDF and opens it in PdfViewrActivity, passing on the "type" extra this
 * screen was started with. On start it requests the all-files storage permission; once it is fully
 * granted, it lists PDF files found by MediaChoose in a RecyclerView. The loading layout's reload
 * button repeats the request after a failure. A system button opens the document picker instead,
 * turns the picked Uri into a File with URLUtil and forwards its path. lastFile holds that file,
 * and it is deleted before the next pick and on destroy.
 */
package com.taltatia.shaomiao.ui.pdf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.utils.URLUtil;
import com.taltatia.common.utils.choose.FileBean;
import com.taltatia.common.utils.choose.MediaChoose;
import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.ui.pdf.adapter.PdfTurnAdapter;
import com.taltatia.shaomiao.ui.pdf.presenter.PdfTurnPresenter;

import java.io.File;
import java.util.List;

public class PdfTurnActivity extends BaseActivity<PdfTurnPresenter> {
    @BindView(R.id.iv_recycler)
    RecyclerView ivRecycler;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_system)
    TextView ivSystem;
    /**
     * Passed through unchanged to the viewer, which uses it to choose its button and next screen.
     */
    private String type;

    /**
     * File made from the last picked Uri; deleting it before each new pick and in destory keeps at
     * most one around.
     */
    private File lastFile;
    private ActivityResultLauncher<String[]> resultLauncher;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pdf_turn;
    }

    @Override
    public void setEventListener() {
        ivSystem.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The previous file is removed before the picker opens, so it is gone even if the
                // user then cancels.
                if (lastFile != null) {
                    lastFile.delete();
                }
                // Both PDF MIME types are offered so documents tagged with either one are shown.
                String []acceptType =  new String[] {"application/pdf", "application/x-pdf"};
                resultLauncher.launch(acceptType);
            }
        });
    }

    @Override
    public PdfTurnPresenter newPresenter() {
        return new PdfTurnPresenter();
    }

    @Override
    public void initView(Intent intent, Bundle bundle) {
        ivLoading.addReLoadingListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                ivLoading.onLoading();
                toPermissions();

            }
        });

        type = intent.getStringExtra("type");
        // Registered in initView, before the activity is started, as the result API requires;
        // registering later throws.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri result) {
                // A null Uri means the picker was cancelled, so nothing is opened and lastFile
                // keeps its old, already deleted value.
                if(result!=null){
                    lastFile = URLUtil.uriToFileApiQ(result,PdfTurnActivity.this);
                    toNext(lastFile.getAbsolutePath());

                }
            }
        });

        toPermissions();


    }

    private void toPermissions() {
        // The list in choose is built only after this permission is granted.
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant counts as failure, so the list is built only when all
                        // requested permissions were granted.
                        if (!all) {
                            ToastUtil.show(PdfTurnActivity.this, "选择PDF文件,请开启存储权限");
                            ivLoading.finishFail();
                            return;
                        }

                        choose();

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.show(PdfTurnActivity.this, "选择PDF文件,请开启存储权限");
                        // When the denial is permanent, the permission settings screen is opened
                        // so the user can grant it there.
                        if (never) {
                            XXPermissions.startPermissionActivity(PdfTurnActivity.this, permissions);
                        }
                        ivLoading.finishFail();
                    }
                });
    }

    /**
     * Public, so callers outside this class can open the viewer for a path; both extras are always
     * set.
     */
    public void toNext(String href) {
        Intent intent = new Intent(this, PdfViewrActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("href", href);
        startActivity(intent);
    }
    private void choose() {
        MediaChoose mediaChoose = new MediaChoose();
        List<FileBean> files = mediaChoose.getFileByType(this, new String[]{"pdf"});

        // A null or empty result shows the no-more state instead of an empty list.
        if (files == null || files.size() == 0) {
            ivLoading.finishNoMore();
            return;
        }
        ivLoading.finishOk();
        PdfTurnAdapter adapter = new PdfTurnAdapter(files, this);
        ivRecycler.setLayoutManager(new LinearLayoutManager(this));
        ivRecycler.setAdapter(adapter);
    }

    @Override
    public void destory() {
        // Deletes the last picked file before the base cleanup runs.
        if(lastFile!=null){
            lastFile.delete();
        }

        super.destory();
    }
}
