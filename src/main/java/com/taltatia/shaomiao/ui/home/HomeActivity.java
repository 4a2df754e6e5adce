/*
 * Home screen that turns taps on its tool tiles into launches of other screens, passing a "type"
 * string extra that tells the target which operation to run. Views are injected by the generated
 * binding, click routing is registered in setEventListener, and initView asks the presenter to
 * sync the account. The presenter reports the outcome through resultInfo, which finishes the
 * loading layout. An EventBus message with what == 1 makes the presenter refresh account info.
 * Back presses send the task to the background instead of finishing the activity.
 */
package com.taltatia.shaomiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.utils.FileUtils;
import com.taltatia.common.view.layout.UpDownItemView;
import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.ui.manger.MutualActivity;
import com.taltatia.shaomiao.ui.pdf.PdfTurnActivity;
import com.taltatia.shaomiao.ui.scan.ScanActivity;
import com.taltatia.shaomiao.ui.setting.SettingMyActivity;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {

    @BindView(R.id.iv_pdf_edit)
    UpDownItemView ivPdfEdit;

    @BindView(R.id.iv_pdf_html)
    UpDownItemView ivPdfHtml;

    @BindView(R.id.iv_pdf_word)
    UpDownItemView ivPdfWord;

    @BindView(R.id.iv_pdf_img)
    UpDownItemView ivPdfImg;

    @BindView(R.id.iv_pdf_ys)
    UpDownItemView ivPdfYs;

    @BindView(R.id.iv_scan)
    LinearLayout ivScan;

    @BindView(R.id.iv_auto_clear)
    UpDownItemView ivAutoClear;
    @BindView(R.id.iv_card)
    FrameLayout ivCard;
    @BindView(R.id.iv_sfz)
    ImageView ivSfz;
    @BindView(R.id.iv_word)
    LinearLayout ivWord;
    @BindView(R.id.iv_excel)
    UpDownItemView ivExcel;
    @BindView(R.id.iv_clear)
    UpDownItemView ivClear;
    @BindView(R.id.iv_my)
    TextView ivMy;
    @BindView(R.id.iv_clarity)
    UpDownItemView ivClarity;
    @BindView(R.id.iv_ocr)
    UpDownItemView ivOcr;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;

    @Override
    public void onClick(View view) {
        // The PDF tiles all open PdfTurnActivity and differ only in the "type" extra: edit, html,
        // word, img or compress.
        if(view==ivPdfEdit){
            Intent intent = new Intent(this,PdfTurnActivity.class);
            intent.putExtra("type","edit");
            startActivity(intent);
        }
        else if(view==ivPdfHtml){
            Intent intent = new Intent(this,PdfTurnActivity.class);
            intent.putExtra("type","html");
            startActivity(intent);
        }
        else if(view==ivPdfWord){
            Intent intent = new Intent(this,PdfTurnActivity.class);
            intent.putExtra("type","word");
            startActivity(intent);
        }
        else if(view==ivPdfImg){
            Intent intent = new Intent(this,PdfTurnActivity.class);
            intent.putExtra("type","img");
            startActivity(intent);
        }
        else if(view==ivPdfYs){
            Intent intent = new Intent(this,PdfTurnActivity.class);
            intent.putExtra("type","compress");
            startActivity(intent);
        }
        else if(view==ivScan){
            launchActivity(MutualActivity.class);
        }
        // A second if-chain starts here, so a view matched above is compared again but matches
        // nothing below; views are compared by identity, so each tap runs at most one branch.
        if(view==ivWord){
            toScanActivity("word");
        }
        else if(view==ivAutoClear){
            toScanActivity("wipe");
        }
        else if(view==ivExcel){
            toScanActivity("excel");
        }
        else if(view==ivClear){
            toScanActivity("clear");
        }
        else if(view==ivClarity){
            toScanActivity("clarity");
        }
        else if(view==ivMy){
            launchActivity(SettingMyActivity.class);
        }
        else if(view==ivOcr){
            toScanActivity("ocr");
        }

    }

    /**
     * Starts ScanActivity with the mode string under the same "type" extra key that the PDF
     * branches use.
     */
    private void toScanActivity(String type){
        Intent intent = new Intent(this,ScanActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    /**
     * Called by HomePresenter after each sync attempt with whether it succeeded, so the loading
     * layout always leaves its loading state.
     */
    public void resultInfo(boolean isSuccess){
        ivLoading.finishAll(isSuccess);
    }

    @Override
    public void setEventListener() {
        // Only views in this array are wired to onClick through ClickTool; ivSfz and ivLoading are
        // not in it.
        ClickTool.setViewClicks(this,new View[]{ivPdfEdit,ivPdfHtml,ivPdfWord,ivPdfImg,ivPdfYs,ivScan,
                ivAutoClear,ivCard,ivWord,ivExcel,ivClear,ivMy,ivClarity,ivOcr});
    }

    @Override
    public void initView(Intent intent, Bundle bundle) {
        // Retry hook on the loading layout: it shows loading again and repeats the sync, whose
        // result comes back through resultInfo.
        ivLoading.addReLoadingListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ivLoading.onLoading();
                presenter.syncAccount();
            }
        });
        // The first sync runs as soon as the view is set up, before the cache cleanup below.
        presenter.syncAccount();

        // Deletes the "image" folder under the cache directory each time the screen is set up.
        FileUtils.DeleteFile(new File(getCacheDir(),"image"),null);
        // Four tiles get the same fixed label text.
        ivOcr.setMsg("无限");
        ivClarity.setMsg("无限");
        ivAutoClear.setMsg("无限");
        ivPdfImg.setMsg("无限");

    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public HomePresenter newPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Delivered on the main thread; only what == 1 triggers a refresh, and any other value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Message message){
        if(message.what==1) presenter.getAccountInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key's down event is routed to onBackPressed and consumed by returning true;
        // other keys and the up event go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Passing true moves the task back even when this is not its root activity, so the home
        // screen stays alive rather than being destroyed.
        moveTaskToBack(true);
    }
}
