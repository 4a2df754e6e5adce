/*
 * A camera screen that shows a live preview and supports tap-to-focus, a flash toggle and capture,
 * or picking an image from the document picker. Each captured or picked image is written as a JPEG
 * under the cache folder "picture_origin". toFilter then sends its path to the next screen chosen
 * by the current type. type comes from the intent, picks the initial tab and changes with tab
 * selection. The shutter button stays disabled from capture until a camera callback re-enables it.
 * destory releases the camera and deletes the folder.
 */
package com.taltatia.shaomiao.ui.scan;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.XXPermissions;
import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.BitmapUtil;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.utils.FileUtils;
import com.taltatia.common.view.camera.CameraHelper;
import com.taltatia.common.view.camera.FocusView;
import com.taltatia.common.view.camera.Tools;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.ui.image.AutoClearActivity;
import com.taltatia.shaomiao.ui.scan.presenter.ScanPresenter;

import java.io.File;
import java.io.IOException;

public class ScanActivity extends BaseActivity<ScanPresenter> {
    /**
     * Set to null in destory, which is why every listener checks it before use.
     */
    private CameraHelper cameraHelper;
    @BindView(R.id.iv_preview)
    PreviewView ivPreview;
    @BindView(R.id.focus_view)
    FocusView ivFocusView;
    @BindView(R.id.iv_touch)
    View ivTouch;
    @BindView(R.id.iv_shan)
    View ivShan;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.iv_btn)
    View ivBtn;
    @BindView(R.id.tab_layout)
    TabLayout ivTab;
    @BindView(R.id.iv_anima)
    View ivAnima;
    /**
     * The mode key, read from the "type" intent extra. It must be present, since initView and
     * toFilter call equals on it directly.
     */
    private String type;

    @Override
    public void setEventListener() {
        ivTouch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (cameraHelper != null) {
                            // Focuses only on ACTION_DOWN, at the touch point in ivTouch's own
                            // coordinates. Returning false leaves the event unconsumed.
                            cameraHelper.autoFocus((int) (event.getX()),
                                    (int) (event.getY() ), false);
                        }
                        break;
                }
                return false;
            }
        });
        ivShan.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (cameraHelper != null) {
                    // The background drawable's level holds the flash state, 0 for off and 1 for
                    // on. For example, level 0 becomes 1 and turns flash on. No separate field is
                    // needed.
                    int level = ivShan.getBackground().getLevel();
                    int level_new = level == 0 ? 1 : 0;
                    ivShan.getBackground().setLevel(level_new);
                    cameraHelper.setFlashModel(level_new == 1);
                }
            }
        });
        ivChoose.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Limits the document picker to image MIME types. The chosen Uri arrives in the
                // callback registered in initView.
                danLaunch.launch(new String[]{"image/*"});

            }
        });
        ivBtn.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (cameraHelper != null) {
                    // Fades ivAnima from alpha 0 to 1 and back over 600 ms, as a shutter flash,
                    // while the photo is taken.
                    ValueAnimator animator = ValueAnimator.ofFloat(0, 1, 0);
                    animator.setDuration(600);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            ivAnima.setAlpha((Float) animation.getAnimatedValue());
                        }
                    });
                    animator.start();
                    cameraHelper.takePhoto();
                    // Stays disabled until onPicture, onError or onReadError re-enables it, so a
                    // capture cannot start while another is pending.
                    ivBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Chooses the next screen from type. Six types open ScanFilterActivity, which also receives
     * the type. "wipe" opens AutoClearActivity and "ocr" opens ScanOcrActivity. Any other value
     * starts nothing. The shutter button is re-enabled in every case.
     */
    private void toFilter(String oringePath) {
        if (type.equals("scan") || type.equals("clear") || type.equals("word")
                || type.equals("excel") || type.equals("clarity") || type.equals("clarity_text")) {
            Intent intent = new Intent(ScanActivity.this, ScanFilterActivity.class);
            intent.putExtra("href", oringePath);
            intent.putExtra("type", type);
            startActivity(intent);
        }
        if (type.equals("wipe")) {
            Intent intent = new Intent(ScanActivity.this, AutoClearActivity.class);
            intent.putExtra("href", oringePath);
            startActivity(intent);
        }
        if (type.equals("ocr")) {
            Intent intent = new Intent(ScanActivity.this, ScanOcrActivity.class);
            intent.putExtra("href", oringePath);
            startActivity(intent);
        }
        ivBtn.setEnabled(true);
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        type = intent.getStringExtra("type");
        // Asks for the camera permission only when it is missing. The answer is handled in
        // onRequestPermissionsResult.
        if (!checkAllPermissions()) {
            requestAllPermissions();
        }

        // Creates the folder up front, because both capture and picking write files straight into
        // it.
        File file = new File(getCacheDir(), "picture_origin");
        if (!file.exists()) {
            file.mkdirs();
        }
        cameraHelper = new CameraHelper(ivPreview, ivFocusView, this);
        cameraHelper.setOnPictureListener(new CameraHelper.OnPictureListener() {
            @Override
            public void onPicture(Bitmap orginMap) {
                // Names each file by the current time in milliseconds, so files from successive
                // captures do not overwrite each other.
                File file = new File(getCacheDir(), "picture_origin/IMG_" + System.currentTimeMillis() + ".jpg");
                Tools.saveBitmap(orginMap, file.getAbsolutePath());
                if (ivBtn != null) {
                    ivBtn.setEnabled(true);
                }
                toFilter(file.getAbsolutePath());
            }

            @Override
            public void onError(Exception exception) {
                if (ivBtn != null) {
                    ivBtn.setEnabled(true);
                }
            }

            @Override
            public void onRead() {
                // Binds the preview and capture use cases only once the camera reports it is
                // ready.
                cameraHelper.bindCameraUseCases();
            }

            @Override
            public void onReadError(Exception exception) {
                if (ivBtn != null) {
                    ivBtn.setEnabled(true);
                }
            }
        });
        // The listener is set before initCamera, so every callback above is in place when the
        // camera reports.
        cameraHelper.initCamera();
        // danLaunch has to be registered before the choose button can call launch on it.
        danLaunch = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri result) {
                // The picker returns null when the user cancels, and nothing is done in that case.
                if (result == null) {
                    return;
                }
                File cacheFile = new File(getCacheDir(), "picture_origin/IMG_" + System.currentTimeMillis() + ".jpg");
                try {
                    // Copies the picked content into a cache file, so later screens get a plain
                    // file path. On IOException the message is shown as a toast and no screen is
                    // opened.
                    BitmapUtil.uriToFileApiQ(result, ScanActivity.this, cacheFile);
                    if (ivBtn != null) {
                        ivBtn.setEnabled(true);
                    }
                    toFilter(cacheFile.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.show(ScanActivity.this, e.getMessage());
                }
            }
        });
        // Maps type to a tab index, in the same order as the types array below. For example,
        // "excel" gives 3. An unknown type leaves position at 0.
        int position = 0;
        if (type.equals("scan")) {
            position = 0;
        } else if (type.equals("clear")) {
            position = 1;
        } else if (type.equals("word")) {
            position = 2;
        } else if (type.equals("excel")) {
            position = 3;
        } else if (type.equals("wipe")) {
            position = 4;
        } else if (type.equals("clarity")) {
            position = 5;
        } else if (type.equals("clarity_text")) {//增清
            position = 6;
        } else if (type.equals("ocr")) {
            position = 7;
        }
        // 设置类型
        String[] types = new String[]{"scan", "clear", "word", "excel", "wipe", "clarity", "clarity_text","ocr"};
        // 设置初始显示页面位置
        TabLayout.Tab tab = ivTab.getTabAt(position);
        // getTabAt returns null when the layout has fewer tabs than position + 1, and then no tab
        // is selected.
        if (tab != null) {
            tab.select();
            int finalPosition = position;
            // Scrolling is posted so it runs after the tab strip is laid out. finalPosition is an
            // effectively final copy that the Runnable can capture.
            ivTab.post(new Runnable() {
                @Override
                public void run() {
                    ivTab.setScrollPosition(finalPosition, 0f, true);
                }
            });
        }

        // 设置Tab切换事件
        ivTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // The tab index is used directly as an index into types, so the layout must not
                // have more than eight tabs. This listener is added after the initial select, so
                // that select does not change type.
                type = types[pos];
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Returns null instead of throwing when the Uri cannot be read or decoded.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            return MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private ActivityResultLauncher<String[]> danLaunch;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public ScanPresenter newPresenter() {
        return new ScanPresenter();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Shows the reminder on every resume for as long as the camera permission is missing.
        if (!checkAllPermissions()) {
            ToastUtil.show(this, "请开启相机权限!");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because only CAMERA is requested. The dialog cannot be
        // dismissed: one button opens the app's permission settings through XXPermissions, and the
        // other closes the screen.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle("权限拒绝")
                    .setMessage("请打开手机设置->应用->蜀光图片扫描文字识别\n->权限授予所有的权限。")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            XXPermissions.startPermissionActivity(ScanActivity.this, permissions);
                        }
                    })
                    .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        }
    }

    private void requestAllPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
    }

    private boolean checkAllPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void destory() {
        // Releases the camera and nulls it so the listeners' checks skip it. It then deletes
        // picture_origin, including files whose paths were passed on to later screens.
        if (cameraHelper != null) {
            cameraHelper.onDestroy();
            cameraHelper = null;
        }
        FileUtils.DeleteFile(new File(getCacheDir(), "picture_origin"), null);
        super.destory();
    }
}
