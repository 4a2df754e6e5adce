/*
 * Binds the activity_pdf_result layout: a ConstraintLayout root with text views ivHint and
 * ivTitle, a LoadingLayout ivLoading and a RounTextView ivShare. inflate builds the layout and
 * routes its root through bind, which finds the four children in a fixed order and only then calls
 * the private constructor, so every public field is non-null for the life of the instance.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;

public final class ActivityPdfResultBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ivHint;

    @NonNull
    public final LoadingLayout ivLoading;

    @NonNull
    public final RounTextView ivShare;

    @NonNull
    public final TextView ivTitle;

    private ActivityPdfResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivHint,
            @NonNull LoadingLayout ivLoading, @NonNull RounTextView ivShare,
            @NonNull TextView ivTitle) {
        this.rootView = rootView;
        this.ivHint = ivHint;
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
    public static ActivityPdfResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root keeps only default layout params and is not attached; placing
        // the returned root is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPdfResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the new root rather than parent; adding it
        // afterwards keeps that root for bind, and means parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.activity_pdf_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPdfResultBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_hint;
            TextView ivHint = ViewBindings.findChildViewById(rootView, id);
            if (ivHint == null) {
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

            // The cast requires the layout's top element to be a ConstraintLayout; any other root
            // type fails here with a ClassCastException even after all four lookups succeeded.
            return new ActivityPdfResultBinding((ConstraintLayout) rootView, ivHint, ivLoading,
                    ivShare, ivTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
