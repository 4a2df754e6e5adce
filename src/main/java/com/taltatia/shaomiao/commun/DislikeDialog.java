/*
 * Custom dislike dialog with its own layout and list view id, whose show hands control straight to
 * a registered callback.
 */
package com.taltatia.shaomiao.commun;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.taltatia.shaomiao.R;

public class DislikeDialog extends TTDislikeDialogAbstract {
    public DislikeDialog(Context context) {
        super(context);
    }
    @Override
    public void show() {
        super.show();
        // Called without a null check, so setmOnDislikeItemClick must run before the dialog can be
        // shown.
        mOnDislikeItemClick.onShow();
    }
    public interface OnDislikeItemClick {
        void onShow();
    }
    private OnDislikeItemClick mOnDislikeItemClick;
    public void setmOnDislikeItemClick(OnDislikeItemClick mOnDislikeItemClick) {
        this.mOnDislikeItemClick = mOnDislikeItemClick;
    }
    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }
    @Override
    public int[] getTTDislikeListViewIds() {
        // The listed id must exist in the layout returned by getLayoutId.
        return new int[]{R.id.lv_dislike_custom};
    }
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

}
