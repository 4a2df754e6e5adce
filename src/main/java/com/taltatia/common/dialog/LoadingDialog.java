/*
 * A modal loading dialog that touches outside it cannot close, with two states. setMsg shows the
 * spinning wheel with optional text, and setAlert swaps the wheel for a result icon and then
 * closes the dialog itself. show and dismiss keep the wheel's spinning in step with whether the
 * dialog is visible.
 */
package com.taltatia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.common.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class LoadingDialog extends Dialog {
    ProgressWheel progressWheel;
    TextView tvMsg;
    ImageView ivImg;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        initView();
    }

    private void initView() {
        setContentView(R.layout.layout_dialog_loading);
        progressWheel = findViewById(R.id.progress_wheel);
        tvMsg = findViewById(R.id.tv_msg);
        ivImg = findViewById(R.id.iv_img);
        setCanceledOnTouchOutside(false);
    }

    /**
     * A type of 2 selects ic_vactor_tan_hao, and any other value shows ic_success. The dialog
     * dismisses itself 1500 ms later through a callback posted on the image view, whatever has
     * been shown by then.
     */
    public void setAlert(String s, int type) {
        if (TextUtils.isEmpty(s)) {
            if (tvMsg.getVisibility() != View.GONE) {
                tvMsg.setVisibility(View.GONE);
            }
        } else {
            if (tvMsg.getVisibility() != View.VISIBLE) {
                tvMsg.setVisibility(View.VISIBLE);
            }
            tvMsg.setText(s);
        }
        // The wheel stays hidden after this until a later setMsg makes it visible again.
        if (progressWheel.getVisibility() != View.GONE) {
            progressWheel.setVisibility(View.GONE);

        }
        if (ivImg.getVisibility() != View.VISIBLE) {
            ivImg.setVisibility(View.VISIBLE);
        }
        int resId = R.drawable.ic_success;
        if (type == 2) {
            resId = R.drawable.ic_vactor_tan_hao;
        }
        ivImg.setImageDrawable(getContext().getDrawable(resId));
        ivImg.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1500);
    }

    public void setMsg(String s) {
        if (progressWheel.getVisibility() != View.VISIBLE) {
            progressWheel.setVisibility(View.VISIBLE);

        }
        if (TextUtils.isEmpty(s)) {
            if (tvMsg.getVisibility() != View.GONE) {
                tvMsg.setVisibility(View.GONE);
            }
        } else {
            if (tvMsg.getVisibility() != View.VISIBLE) {
                tvMsg.setVisibility(View.VISIBLE);
            }
            tvMsg.setText(s);
        }
    }

    @Override
    public void show() {
        // Spinning starts before super.show so the wheel is already turning when the dialog
        // appears; the dismiss override below stops it again when the dialog closes.
        if (!progressWheel.isSpinning()) {
            progressWheel.spin();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (progressWheel.isSpinning()) {
            progressWheel.stopSpinning();
        }
        super.dismiss();
    }
}
