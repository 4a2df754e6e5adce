/*
 * Wraps the activity_scan_filter layout: a ConstraintLayout root holding six LinearLayouts
 * (ivAuto, ivChai, ivQiang, ivQu, ivTools, ivYuan), a PhotoView ivPhoto, a TextView ivTitle and a
 * RounTextView ivOk. inflate builds the tree and passes its root to bind, which looks up the nine
 * children in alphabetical id order and constructs the binding only when each one is present.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;

public final class ActivityScanFilterBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout ivAuto;

    @NonNull
    public final LinearLayout ivChai;

    @NonNull
    public final RounTextView ivOk;

    @NonNull
    public final PhotoView ivPhoto;

    @NonNull
    public final LinearLayout ivQiang;

    @NonNull
    public final LinearLayout ivQu;

    @NonNull
    public final TextView ivTitle;

    @NonNull
    public final LinearLayout ivTools;

    @NonNull
    public final LinearLayout ivYuan;

    private ActivityScanFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout ivAuto, @NonNull LinearLayout ivChai, @NonNull RounTextView ivOk,
            @NonNull PhotoView ivPhoto, @NonNull LinearLayout ivQiang, @NonNull LinearLayout ivQu,
            @NonNull TextView ivTitle, @NonNull LinearLayout ivTools,
            @NonNull LinearLayout ivYuan) {
        this.rootView = rootView;
        this.ivAuto = ivAuto;
        this.ivChai = ivChai;
        this.ivOk = ivOk;
        this.ivPhoto = ivPhoto;
        this.ivQiang = ivQiang;
        this.ivQu = ivQu;
        this.ivTitle = ivTitle;
        this.ivTools = ivTools;
        this.ivYuan = ivYuan;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflate with no parent, leaving the root without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root itself rather than
        // parent, which is what bind needs; when attachToParent is true the root is added
        // afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_scan_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanFilterBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Every lookup failure breaks out of this labeled block with id set to the failing value,
        // skipping the return; leaving the block this way is the only path to the exception below.
        missingId: {
            id = R.id.iv_auto;
            LinearLayout ivAuto = ViewBindings.findChildViewById(rootView, id);
            if (ivAuto == null) {
                break missingId;
            }

            id = R.id.iv_chai;
            LinearLayout ivChai = ViewBindings.findChildViewById(rootView, id);
            if (ivChai == null) {
                break missingId;
            }

            id = R.id.iv_ok;
            RounTextView ivOk = ViewBindings.findChildViewById(rootView, id);
            if (ivOk == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            PhotoView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.iv_qiang;
            LinearLayout ivQiang = ViewBindings.findChildViewById(rootView, id);
            if (ivQiang == null) {
                break missingId;
            }

            id = R.id.iv_qu;
            LinearLayout ivQu = ViewBindings.findChildViewById(rootView, id);
            if (ivQu == null) {
                break missingId;
            }

            id = R.id.iv_title;
            TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.iv_tools;
            LinearLayout ivTools = ViewBindings.findChildViewById(rootView, id);
            if (ivTools == null) {
                break missingId;
            }

            id = R.id.iv_yuan;
            LinearLayout ivYuan = ViewBindings.findChildViewById(rootView, id);
            if (ivYuan == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast requires the layout's top
            // element to be a ConstraintLayout.
            return new ActivityScanFilterBinding((ConstraintLayout) rootView, ivAuto, ivChai, ivOk,
                    ivPhoto, ivQiang, ivQu, ivTitle, ivTools, ivYuan);
        }
        // If, say, ivAuto through ivQu are found but iv_title is missing, id is R.id.iv_title here
        // and iv_tools and iv_yuan are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
