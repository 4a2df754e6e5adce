/*
 * Exposes the activity_scan_upload layout as typed fields: a ConstraintLayout root with an
 * ImageView ivImg, a LoadingLayout ivLoading, a RounTextView ivShare and a TextView ivTitle. Both
 * inflate overloads pass the new root to bind, which resolves the four children in a fixed order
 * and throws on the first one absent, so a returned binding has every field filled.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;

public final class ActivityScanUploadBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final LoadingLayout ivLoading;

    @NonNull
    public final RounTextView ivShare;

    @NonNull
    public final TextView ivTitle;

    private ActivityScanUploadBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivImg, @NonNull LoadingLayout ivLoading,
            @NonNull RounTextView ivShare, @NonNull TextView ivTitle) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.ivLoading = ivLoading;
        this.ivShare = ivShare;
        this.ivTitle = ivTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root is returned detached, without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the layout root rather than parent, which bind
        // relies on; the root is then added to parent only on request, and parent must be non-null
        // in that case.
        View root = inflater.inflate(R.layout.activity_scan_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanUploadBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            LoadingLayout ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.iv_share;
            RounTextView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_title;
            TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            // Runs only after all four lookups succeed; the cast requires the layout's top element
            // to be a ConstraintLayout, as getRoot's type promises.
            return new ActivityScanUploadBinding((ConstraintLayout) rootView, ivImg, ivLoading,
                    ivShare, ivTitle);
        }
        // For example, with ivImg and ivLoading found and iv_share missing, id is R.id.iv_share
        // here, and iv_title is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
