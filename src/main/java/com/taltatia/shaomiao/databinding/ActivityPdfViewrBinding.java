/*
 * Exposes the activity_pdf_viewr layout as typed fields: a LinearLayout root holding a FrameLayout
 * ivContainer, a TextView ivNext and a ProgressBar ivProgress. An instance comes only from bind,
 * either directly on an existing view tree or through inflate, and bind refuses to build one
 * unless all three children are present.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltatia.shaomiao.R;

public final class ActivityPdfViewrBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout ivContainer;

    @NonNull
    public final TextView ivNext;

    @NonNull
    public final ProgressBar ivProgress;

    private ActivityPdfViewrBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout ivContainer, @NonNull TextView ivNext,
            @NonNull ProgressBar ivProgress) {
        this.rootView = rootView;
        this.ivContainer = ivContainer;
        this.ivNext = ivNext;
        this.ivProgress = ivProgress;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPdfViewrBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching, so the root has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPdfViewrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects; when
        // attachToParent is true the root is added to parent afterwards, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.activity_pdf_viewr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPdfViewrBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_container;
            FrameLayout ivContainer = ViewBindings.findChildViewById(rootView, id);
            if (ivContainer == null) {
                break missingId;
            }

            id = R.id.iv_next;
            TextView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_progress;
            ProgressBar ivProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivProgress == null) {
                break missingId;
            }

            // Casting to LinearLayout matches the getRoot return type; it only holds if the
            // layout's top element is a LinearLayout.
            return new ActivityPdfViewrBinding((LinearLayout) rootView, ivContainer, ivNext,
                    ivProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
