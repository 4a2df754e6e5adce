/*
 * Holds the views of the activity_pdf_turn layout, whose root is a LinearLayout holding a
 * LoadingLayout ivLoading, a RecyclerView ivRecycler and a TextView ivSystem. Both inflate
 * overloads end in bind, which checks the three children in the order ivLoading, ivRecycler,
 * ivSystem and throws on the first absent one; only a complete set reaches the private
 * constructor.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.shaomiao.R;

public final class ActivityPdfTurnBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingLayout ivLoading;

    @NonNull
    public final RecyclerView ivRecycler;

    @NonNull
    public final TextView ivSystem;

    private ActivityPdfTurnBinding(@NonNull LinearLayout rootView,
            @NonNull LoadingLayout ivLoading, @NonNull RecyclerView ivRecycler,
            @NonNull TextView ivSystem) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.ivRecycler = ivRecycler;
        this.ivSystem = ivSystem;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPdfTurnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPdfTurnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent but never into it, so the call returns the layout's root and not
        // parent; the root is added to parent separately only when asked, which requires parent to
        // be non-null in that case.
        View root = inflater.inflate(R.layout.activity_pdf_turn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPdfTurnBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_loading;
            LoadingLayout ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.iv_recycler;
            RecyclerView ivRecycler = ViewBindings.findChildViewById(rootView, id);
            if (ivRecycler == null) {
                break missingId;
            }

            id = R.id.iv_system;
            TextView ivSystem = ViewBindings.findChildViewById(rootView, id);
            if (ivSystem == null) {
                break missingId;
            }

            return new ActivityPdfTurnBinding((LinearLayout) rootView, ivLoading, ivRecycler,
                    ivSystem);
        }
        // Turns the numeric id that failed into its resource name: if ivLoading and ivRecycler
        // were found but ivSystem was not, id equals R.id.iv_system and that name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
