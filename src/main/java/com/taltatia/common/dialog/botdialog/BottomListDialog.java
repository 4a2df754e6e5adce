/*
 * Shows a list of strings in a dialog anchored to the bottom of the activity and reports the
 * tapped position to an OnItemClickListener. The data and the listener are set first through
 * chained setters. Each show then builds a fresh Dialog and discards any earlier one. The dialog
 * field is the single handle, and the cancel button, an item click and hideDialog each clear it.
 */
package com.taltatia.common.dialog.botdialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taltatia.common.R;
import com.taltatia.common.utils.ClickTool;

import java.util.Arrays;
import java.util.List;

public class BottomListDialog {
    private OnItemClickListener itemClickListener;
    private List<String> listData;
    private Dialog dialog;
    private Activity activity;

    public BottomListDialog(Activity activity) {
        this.activity = activity;
    }

    public static BottomListDialog newInstance(Activity activity) {
        return new BottomListDialog(activity);
    }

    public BottomListDialog setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public BottomListDialog setDataList(List<String> listData) {
        this.listData = listData;
        return this;
    }

    /**
     * Arrays.asList wraps the varargs array as a fixed-size list backed by that array.
     */
    public BottomListDialog setDataList(String... listData) {
        this.listData = Arrays.asList(listData);
        return this;
    }

    public void show() {
        if (listData != null) {
            show(listData);
        }
    }

    /**
     * A null or empty list does nothing and leaves any dialog already on screen in place.
     */
    public void show(List<String> listData) {
        if (listData == null) {
            return;
        }
        if (listData.size() < 1) {
            return;
        }
        // An open dialog from an earlier call is dismissed first, so two dialogs from this
        // instance never overlap.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_list, null);
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);

        TextView tvCancel = view.findViewById(R.id.iv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    dialog = null;
                }
            }
        });
        DialogListView ivList = view.findViewById(R.id.iv_list);

        BottomListAdapter listAdapter = new BottomListAdapter(listData);
        ivList.setAdapter(listAdapter);
        ivList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The handler acts only while ClickTool.isFastClick() returns true. The listener
                // receives the adapter position, and then the dialog is closed.
                if (ClickTool.isFastClick()) {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(i);
                    }
                    hideDialog();
                }
            }
        });

        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);   //此处可以设置dialog显示的位置
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);  //添加动画
        }
        dialog.setCancelable(true);
        // A destroyed activity cannot host a new window, so the dialog is built but not shown. The
        // field still refers to it until hideDialog or the next show.
        if (!activity.isDestroyed()) {
            dialog.show();
        }
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    /**
     * Works when nothing is showing, and it always clears the field.
     */
    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
