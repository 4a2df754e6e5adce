/*
 * A confirm-style dialog stretched to the screen width and set up through chained setters for
 * title, content and two buttons before show. Cancel dismisses the dialog by default, and setting
 * a button installs the caller's listener in place of that.
 */
package com.taltatia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatia.common.R;
import com.taltatia.common.utils.ClickTool;

public class NormalDialog extends Dialog {

    private TextView ivTitle;
    private TextView ivContent;
    private TextView ivCancel;
    private TextView ivOk;

    public NormalDialog(Context context) {
        super(context, R.style.BottomDialog);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The width is set to the full display width in pixels so the content spans the screen.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        ivTitle = view.findViewById(R.id.dl_title);
        ivContent = view.findViewById(R.id.dl_content);
        ivCancel = view.findViewById(R.id.dl_cancel);
        ivOk = view.findViewById(R.id.dl_ok);
        ivCancel.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * The given listener replaces the default dismissing one, so it must call dismiss itself if
     * the dialog should close. A null or empty label keeps the layout's text.
     */
    public NormalDialog setCancelButton(String s, View.OnClickListener listener) {
        if (ivCancel.getVisibility() != View.VISIBLE) {
            ivCancel.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(s)) {
            ivCancel.setText(s);
        }
        ivCancel.setOnClickListener(listener);
        return this;

    }
    public NormalDialog setOkButton(String s, View.OnClickListener listener) {
        if (ivOk.getVisibility() != View.VISIBLE) {
            ivOk.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(s)) {
            ivOk.setText(s);
        }
        ivOk.setOnClickListener(listener);
        return this;
    }

    public NormalDialog setDialogTitle(String title) {
        ivTitle.setText(title);
        return this;
    }

    public NormalDialog setDialogContent(String content) {
        ivContent.setText(content);
        return this;
    }
    /**
     * Exposes the content view so callers can change it directly.
     */
    public TextView getIvContent() {
        return ivContent;
    }

    @Override
    public void show() {
        // When both buttons are hidden, the cancel button is made visible so the dialog shows at
        // least one button.
        if (ivCancel.getVisibility() == View.GONE && ivOk.getVisibility() == View.GONE) {
            ivCancel.setVisibility(View.VISIBLE);
        }
        super.show();
    }

    /**
     * Forces the cancel button visible whatever it was before, then goes through show.
     */
    public void showWithCancel() {
        ivCancel.setVisibility(View.VISIBLE);
        show();
    }
}
