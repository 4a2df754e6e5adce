package com.taltatia.common.mvp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.taltatia.common.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: onCreate sets the layout, binds the views, attaches the presenter and then calls
 * initView and setEventListener. onDestroy runs destory(), which undoes all of it.
 */
public abstract class BaseActivity<P> extends AppCompatActivity {

    protected P presenter;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    public abstract P newPresenter();

    public abstract int getContentLayoutId();

    public abstract void setEventListener();

    public abstract void initView(Intent intent, Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        unbinder = ButterKnife.bind(this);
        presenter = newPresenter();
        // Attached before initView, which may already call the presenter.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).attach(this);
        }
        // Registered here, not in onStart, so events still arrive while another screen is on top.
        if (isBindEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView(getIntent(), savedInstanceState);
        setEventListener();
    }

    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * When true, a tap outside the focused EditText hides the soft keyboard.
     */
    protected boolean isEnableKeyboard() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isEnableKeyboard()) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                Rect rect = new Rect();
                focus.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void launchActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    private LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    public void showLoadingDialog(String msg) {
        LoadingDialog dialog = getLoadingDialog();
        dialog.setMsg(msg);
        dialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the success icon; the dialog closes itself after 1500 ms.
     */
    protected void successDialog(String msg) {
        LoadingDialog dialog = getLoadingDialog();
        dialog.show();
        dialog.setAlert(msg, 1);
    }

    protected void setDialogDismissListener(DialogInterface.OnDismissListener listener) {
        getLoadingDialog().setOnDismissListener(listener);
    }

    @Override
    protected void onDestroy() {
        destory();
        super.onDestroy();
    }

    /**
     * Subclasses release their own things and call super. Bound views are null afterwards.
     */
    public void destory() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (isBindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).detach();
        }
        presenter = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
