/*
 * Lets the user crop a picture, filter it, and send the result into one of several processing
 * flows chosen by the "type" extra. initView reads the source path and type, registers the
 * cropping-screen launcher and opens it at once. Each cropped file becomes imgPath, and the
 * enhanced preview goes into currentBitmap. The filter buttons rebuild currentBitmap from
 * originPath or imgPath. The confirm button branches on type: it saves to the gallery, runs
 * ScanTool.clarity, or asks the presenter for an office or cleaned-image conversion. The public
 * result methods clear the loading state and open ScanResultActivity, and destory deletes both
 * working files.
 */
package com.taltatia.shaomiao.ui.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.taltatia.common.Init;
import com.taltatia.common.config.AppUser;
import com.taltatia.common.dialog.NormalDialog;
import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.BitmapUtil;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.commun.AdListener;
import com.taltatia.shaomiao.commun.CsjManger;
import com.taltatia.shaomiao.ton.TonYon;
import com.taltatia.shaomiao.ui.scan.presenter.ScanFilterPresenter;
import com.taltatia.shaomiao.ui.user.WechatLoginActivity;
import com.taltatia.shaomiao.variety.RouterVar;

import java.io.File;

public class ScanFilterActivity extends BaseActivity<ScanFilterPresenter> {


    @BindView(R.id.iv_photo)
    PhotoView ivPhoto;
    @BindView(R.id.iv_chai)
    LinearLayout ivChai;
    @BindView(R.id.iv_yuan)
    LinearLayout ivYuan;
    @BindView(R.id.iv_qiang)
    LinearLayout ivQiang;
    @BindView(R.id.iv_qu)
    LinearLayout ivQu;
    @BindView(R.id.iv_auto)
    LinearLayout ivAuto;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_ok)
    RounTextView ivOk;


    /**
     * Created in initView and closed in destory; the instance is only used for the clarity flows,
     * while the other filters use static ScanTool methods.
     */
    private ScanTool scanTool;
    /**
     * The bitmap on screen, and the one every export saves. It is null until the first crop
     * returns, and the crop callback uses that to decide whether to finish.
     */
    private Bitmap currentBitmap;

    /**
     * The file passed in through "href". Every crop restarts from it, the "original" button
     * decodes it, and destory deletes it.
     */
    private String originPath; //远点 裁剪的
    /**
     * The file returned by the cropping screen and the base for the filters. A previous file is
     * deleted before this field is replaced.
     */
    private String imgPath;  //点应用 的


    /**
     * Selects the title and the confirm flow; initView sets it to "clear" when the extra is
     * missing or empty.
     */
    private String type; //处理类型 clear word excel scan clarity clarity_text


    /**
     * Must be registered in initView before toChaiJian can launch it.
     */
    private ActivityResultLauncher<Intent> chaiLauncher;

    private CsjManger csjManger;



    @Override
    public void setEventListener() {
        ivChai.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                toChaiJian();
            }
        });

        ivYuan.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Shows the uncropped original and drops both the crop and any filter.
                currentBitmap = BitmapFactory.decodeFile(originPath);
                changeImageBitmap();
            }
        });

        ivQiang.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                qian();
            }
        });

        ivQu.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The colour filter is applied to the cropped file rather than to currentBitmap,
                // so filters replace each other instead of stacking.
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                currentBitmap = ScanTool.caiSe(bitmap);
                changeImageBitmap();
            }
        });


        ivAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until resultImgToImg turns it back on. The "shadow"
                // mode makes that result replace the preview instead of opening another screen.
                ivAuto.setEnabled(false);
                showLoadingDialog("请稍等!");

                File imgDir = new File(Init.getContext().getCacheDir(), "image");
                String imgName = "ttTp" + System.currentTimeMillis() + ".jpg";
                File toFile = new File(imgDir, imgName);

                presenter.imgToImg(imgPath, toFile, "shadow");
            }
        });


        ivOk.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {

                // Export of any kind requires a logged-in user; otherwise the login screen opens
                // and nothing else happens.
                if(!AppUser.getUserInfo().isLogin()){
                    launchActivity(WechatLoginActivity.class);
                    return;
                }


                // type holds only one value, so at most one of these independent branches runs,
                // and any type outside these lists does nothing.
                if (type.equals("word") || type.equals("excel") || type.equals("clear")) {
                    toOk();
                }

                if (type.equals("scan")) {
                    // The gallery URI is passed as a string; ScanResultActivity turns it back into
                    // a Uri with Uri.parse for "scan".
                    Uri uri = BitmapUtil.saveImageToSystem(currentBitmap);
                    Intent intent = new Intent(ScanFilterActivity.this, ScanResultActivity.class);
                    intent.putExtra("href", uri.toString());
                    intent.putExtra("type", type);
                    startActivity(intent);
                }

                if (type.equals("clarity") || type.equals("clarity_text")) {
                    ivOk.setEnabled(false);
                    // clarity runs in this click handler. A null result leaves the screen
                    // unchanged and opens nothing.
                    Bitmap bitmap = scanTool.clarity(currentBitmap, type);
                    ivOk.setEnabled(true);

                    if (bitmap == null) return;

                    Uri uri = BitmapUtil.saveImageToSystem(bitmap);
                    Intent intent = new Intent(ScanFilterActivity.this, ScanResultActivity.class);
                    intent.putExtra("href", uri.toString());
                    intent.putExtra("type", type);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Default enhancement applied after every crop. It always starts from imgPath, so repeated
     * calls do not compound.
     */
    private void qian(){
        currentBitmap = ScanTool.qu_bei2(BitmapFactory.decodeFile(imgPath));
        changeImageBitmap();
    }

    /**
     * Lets the user pick the smart path (toZhi) or the normal path (toPuTone). The explanatory
     * text differs for "clear" and for the office types.
     */
    private void toOk() {
        String content = type.equals("clear") ? "普通选项去手写可能有残留速度慢\n智能选项去手写更加干净和快速" : "普通选项只能还原30%样式\n智能选项1:1还原样式";
        NormalDialog dialog = new NormalDialog(this);
        dialog.setCancelable(true);
        dialog.setDialogTitle("选择版本")
                .setDialogContent(content)
                .setOkButton("智能", new ClickTool.OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dialog.cancel();
                        toZhi();
                    }
                }).setCancelButton("普通", new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                dialog.cancel();
                toPuTone();
            }
        }).show();
    }

    /**
     * The smart path needs a positive getQuan count; at zero or below, RouterVar.toQuan opens and
     * no work starts.
     */
    private void toZhi() {

        if (type.equals("word") || type.equals("excel")) {

            if(AppUser.getUserInfo().getQuan()<=0){
                RouterVar.toQuan(ScanFilterActivity.this);
               return;
            }

            ivOk.setEnabled(false);
            showLoadingDialog("请稍等...");
            File imgFile = BitmapUtil.saveImageToCache(currentBitmap);
            String toType = type;
            // Only the file passed to getOfficeFile uses "xlsx". The presenter still receives the
            // original type, for example "excel".
            if (type.equals("excel")) {
                toType = "xlsx";
            }
            File officeFile = TonYon.getOfficeFile(ScanFilterActivity.this, toType);
            presenter.imgAutoToOffice(imgFile.getAbsolutePath(), officeFile, type);
        }

        if (type.equals("clear")) {

            if(AppUser.getUserInfo().getQuan()<=0){
                RouterVar.toQuan(ScanFilterActivity.this);
                return;
            }

            ivOk.setEnabled(false);
            showLoadingDialog("请稍等...");
            // The output goes in cache/image under a timestamped name, so repeated runs do not
            // overwrite each other, and the folder is created if missing.
            File imgDir = new File(Init.getContext().getCacheDir(), "image");
            if (!imgDir.exists()) {
                imgDir.mkdirs();
            }
            String imgName = "ttTp" + System.currentTimeMillis() + ".jpg";
            File toFile = new File(imgDir, imgName);

            File imgFile = BitmapUtil.saveImageToCache(currentBitmap);
            presenter.autoClear(imgFile.getAbsolutePath(), toFile);
        }

    }

    /**
     * The normal path has no quota check and passes type unchanged to getOfficeFile, so "excel" is
     * not mapped here.
     */
    private void toPuTone() {

        if (type.equals("word") || type.equals("excel")) {
            ivOk.setEnabled(false);
            showLoadingDialog("请稍等...");
            File imgFile = BitmapUtil.saveImageToCache(currentBitmap);
            File officeFile = TonYon.getOfficeFile(ScanFilterActivity.this, type);
            presenter.imgToOffice(imgFile.getAbsolutePath(), officeFile, type);
        }

        if (type.equals("clear")) {
            ivOk.setEnabled(false);
            showLoadingDialog("请稍等...");
            File imgDir = new File(Init.getContext().getCacheDir(), "image");
            if (!imgDir.exists()) {
                imgDir.mkdirs();
            }
            String imgName = "ttTp" + System.currentTimeMillis() + ".jpg";
            File toFile = new File(imgDir, imgName);

            File imgFile = BitmapUtil.saveImageToCache(currentBitmap);
            // The "handler" mode makes resultImgToImg open the result screen instead of replacing
            // the preview.
            presenter.imgToImg(imgFile.getAbsolutePath(), toFile, "handler");
        }
    }

    /**
     * Invites the user to the VIP page through RouterVar.toVip.
     */
    private void toVip() {
        new NormalDialog(ScanFilterActivity.this).setDialogTitle("友情提示!")
                .setDialogContent("运营不易，赞助解锁无限次数")
                .setOkButton("查看", new ClickTool.OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        RouterVar.toVip(ScanFilterActivity.this);
                    }
                }).showWithCancel();
    }

    /**
     * Static, so the count is shared by every instance in the process and survives the activity
     * being recreated. It counts successful crops.
     */
    private static int shadowNum = 0;

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        originPath = intent.getStringExtra("href");
        type = intent.getStringExtra("type");

        if (TextUtils.isEmpty(type)) {
            type = "clear";
        }

        if (type.equals("clear")) {
            ivTitle.setText("试卷去手写");
        } else if (type.equals("word")) {
            ivTitle.setText("图片转Word");
        } else if (type.equals("excel")) {
            ivTitle.setText("图片转Excel");
        } else if (type.equals("scan")) {
            ivTitle.setText("扫描件");
        } else if (type.equals("clarity")) {
            ivTitle.setText("图片变清晰");
        } else if (type.equals("clarity_text")) {
            ivTitle.setText("文本变清晰");
        }

        // Cancelling before any bitmap exists finishes the screen, since there is nothing to show;
        // cancelling later keeps the current preview.
        chaiLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() != RESULT_OK) {
                    if (currentBitmap == null) {
                        finish();
                    }
                    return;
                }

                Intent data = result.getData();
                if (data == null) return;

                //如果有 删除
                if (imgPath != null) {
                    new File(imgPath).delete();
                    imgPath = null;
                }

                // The cropping screen returns its output path under the same "href" key that was
                // sent to it.
                imgPath = data.getStringExtra("href");
                qian();

                // Worked example: the first crop moves the count from 0 to 1 and the second from 1
                // to 2. The third sees 2 and loads the interstitial, then the count becomes 3, so
                // in this process the ad loads at most once.
                if (shadowNum == 2) {
                    csjManger = new CsjManger();
                    csjManger.loadInteraction(ScanFilterActivity.this, new AdListener());
                }
                shadowNum++;
            }
        });
        scanTool = new ScanTool();
        // Cropping starts as soon as the view is ready; the preview stays empty until the callback
        // runs.
        toChaiJian();
    }

    private void toChaiJian() {
        Intent intent = new Intent(this, CuttingActivity.class);
        intent.putExtra("href", originPath);
        chaiLauncher.launch(intent);
    }


    private void changeImageBitmap() {
        // Also closes the loading dialog, which is how the "shadow" result ends its wait.
        dismissLoadingDialog();
        ivPhoto.setImageBitmap(currentBitmap);
    }


    public void resultImgToAutoOffice(File officeFile) {
        // Loading is dismissed and confirm is re-enabled before the null check, so a failed
        // conversion (null) still restores the UI.
        dismissLoadingDialog();
        ivOk.setEnabled(true);
        if (officeFile == null) return;

        Intent intent = new Intent(ScanFilterActivity.this, ScanResultActivity.class);
        intent.putExtra("href", officeFile.getAbsolutePath());
        intent.putExtra("type", type);
        startActivity(intent);
    }


    /**
     * The type parameter is ignored; the screen's own type is forwarded so the result screen picks
     * its title and MIME from it.
     */
    public void resultImgToOffice(File officeFile, String type) {
        dismissLoadingDialog();
        ivOk.setEnabled(true);
        if (officeFile == null) return;

        Intent intent = new Intent(ScanFilterActivity.this, ScanResultActivity.class);
        intent.putExtra("href", officeFile.getAbsolutePath());
        intent.putExtra("type", this.type);
        startActivity(intent);
    }

    /**
     * Here type is the imgToImg mode ("shadow" or "handler"), not the screen's type field. Both
     * buttons are re-enabled first, whatever the outcome.
     */
    public void resultImgToImg(File toFile, String type) {
        dismissLoadingDialog();
        ivOk.setEnabled(true);
        ivAuto.setEnabled(true);
        if (toFile == null) return;

        if (type.equals("shadow")) {
            currentBitmap = BitmapFactory.decodeFile(toFile.getAbsolutePath());
            changeImageBitmap();
            // The temporary output is deleted once decoded, because the preview now holds it in
            // memory.
            toFile.delete();
        }

        if (type.equals("handler")) {
            Intent intent = new Intent(ScanFilterActivity.this, ScanResultActivity.class);
            // The result screen gets a plain file path for "clear"; it copies the image to the
            // gallery and deletes this file.
            intent.putExtra("href", toFile.getAbsolutePath());
            intent.putExtra("type", this.type);
            startActivity(intent);
        }

    }


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_scan_filter;
    }

    @Override
    public ScanFilterPresenter newPresenter() {
        return new ScanFilterPresenter();
    }

    @Override
    public void destory() {
        super.destory();
        if (scanTool != null) {
            scanTool.close();
        }
        if (imgPath != null) {
            new File(imgPath).delete();
            imgPath = null;
        }

        // The input file passed by the caller is deleted as well, so the caller must not expect it
        // to remain.
        if (originPath != null) {
            new File(originPath).delete();
            originPath = null;
        }

        if(csjManger!=null){
            csjManger.dismiss();
            csjManger = null;
        }
    }
}
