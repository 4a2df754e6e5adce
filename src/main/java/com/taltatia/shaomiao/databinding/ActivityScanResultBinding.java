/*
 * Holds the views of the activity_scan_result layout: a LinearLayout root with an ImageView ivImg
 * and text views ivShare and ivTitle. Instances come only from bind, reached directly or through
 * either inflate overload; bind checks the three children in order ivImg, ivShare, ivTitle and
 * throws on the first one absent.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltatia.shaomiao.R;

public final class ActivityScanResultBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView ivShare;

    @NonNull
    public final TextView ivTitle;

    private ActivityScanResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
            @NonNull TextView ivShare, @NonNull TextView ivTitle) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.ivShare = ivShare;
        this.ivTitle = ivTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root carries no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root, not parent; attaching is done
        // separately below, so parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanResultBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_share;
            TextView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_title;
            TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout must hold for the layout's top element, matching the type
            // getRoot returns.
            return new ActivityScanResultBinding((LinearLayout) rootView, ivImg, ivShare, ivTitle);
        }
        // Resource name of whichever id failed, e.g. R.id.iv_share when ivImg was found but
        // ivShare was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
