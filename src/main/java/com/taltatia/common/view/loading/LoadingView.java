/*
 * A clickable overlay inflated from a layout with a message text, an icon and a progress wheel.
 * onLoading shows the wheel and the loading text. finishFail shows the fail icon and makes the
 * title run the retry listener. finishNoMore shows the no-more icon. finishOk hides the whole
 * view, and the other three state calls make it visible again.
 */
package com.taltatia.common.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatia.common.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class LoadingView extends LinearLayout {

    TextView title ;
    ImageView imgIcon;
    ProgressWheel progressWheel ;
    TextView  ivQQ;
    /**
     * Attached to the title only by finishFail; cleared from it by onLoading and finishNoMore.
     */
    View.OnClickListener failListener;
    private String loadingText = "请稍等...";
    private String failText = "点击重新加载";
    private String noText = "无数据";

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, String loadingText, String failText, String noText) {
        super(context);
        // Assigned before initView so the inflated title starts with the caller's loading text.
        this.loadingText = loadingText;
        this.failText = failText;
        this.noText = noText;
        initView(context);
    }

    private void initView(Context context){
        // A clickable view consumes touches, so taps on the overlay do not reach the content
        // beneath it.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.loading_view,this);
        title= findViewById(R.id.tv_msg);
        imgIcon= findViewById(R.id.loading_icon);
        progressWheel= findViewById(R.id.progress_wheel);
        ivQQ= findViewById(R.id.tv_qq);
        title.setText(loadingText);
    }

    public void addReLoadingListener(OnClickListener clickListener) {
        this.failListener=clickListener;

    }

    public void isCanClick(boolean isCanClick){
        setClickable(isCanClick);
    }


    /**
     * The stored text is shown on the next state call that sets the title; invalidate only
     * redraws.
     */
    public void setLoadingText(String text){
        loadingText=text;
        invalidate();
    }

    public void setFailText(String text){
        failText=text;
        invalidate();
    }

    public void setNoText(String text){
        noText=text;
        invalidate();
    }

    public void finishFail() {
        if(getVisibility()!=VISIBLE)
            setVisibility(VISIBLE);
        title.setText(failText);
        // Taps on the message now run the retry listener; a null listener leaves the title without
        // a click action.
        title.setOnClickListener(failListener);
        if(progressWheel.getVisibility()!= GONE)
            progressWheel.setVisibility(GONE);
        if(imgIcon.getVisibility()!=VISIBLE)
            imgIcon.setVisibility(VISIBLE);
        imgIcon.setImageResource(R.drawable.ic_page_fail_1);
    }

    /**
     * True while the overlay shows and its wheel turns: onLoading shows the wheel, both failure
     * states hide it and finishOk hides the overlay.
     */
    public boolean isLoading(){
        return getVisibility()==VISIBLE && progressWheel.getVisibility()==VISIBLE;
    }

    public void onLoading() {
        if(getVisibility()!=VISIBLE)
            setVisibility(VISIBLE);
        // Removed so that tapping the message while loading does not trigger a retry.
        title.setOnClickListener(null);
        title.setText(loadingText);
        if(progressWheel.getVisibility()!=VISIBLE)
            progressWheel.setVisibility(VISIBLE);
        if(imgIcon.getVisibility()!= GONE)
            imgIcon.setVisibility(GONE);

    }

    public void finishNoMore() {
        if(getVisibility()!=VISIBLE)
            setVisibility(VISIBLE);
        title.setText(noText);
        title.setOnClickListener(null);
        if(progressWheel.getVisibility()!= GONE)
            progressWheel.setVisibility(GONE);
        if(imgIcon.getVisibility()!=VISIBLE)
            imgIcon.setVisibility(VISIBLE);
        imgIcon.setImageResource(R.drawable.ic_page_no_more);
    }

    public void finishOk() {
        // Hiding the whole view also removes its touch capture, so the content below becomes
        // interactive.
        if(getVisibility()!= View.GONE)
            setVisibility(GONE);
    }
}
