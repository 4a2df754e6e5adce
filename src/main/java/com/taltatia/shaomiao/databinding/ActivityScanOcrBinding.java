/*
 * Binds the activity_scan_ocr layout: a LinearLayout root holding a PhotoView ivImg and a TextView
 * ivText. inflate builds the layout and routes its root through bind, which finds both children
 * before the private constructor runs, so neither field is ever null.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.taltatia.shaomiao.R;

public final class ActivityScanOcrBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PhotoView ivImg;

    @NonNull
    public final TextView ivText;

    private ActivityScanOcrBinding(@NonNull LinearLayout rootView, @NonNull PhotoView ivImg,
            @NonNull TextView ivText) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.ivText = ivText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanOcrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanOcrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root instead of parent, keeping it
        // for bind; parent is only written to when attachToParent is true, and must then be
        // non-null.
        View root = inflater.inflate(R.layout.activity_scan_ocr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanOcrBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_img;
            PhotoView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_text;
            TextView ivText = ViewBindings.findChildViewById(rootView, id);
            if (ivText == null) {
                break missingId;
            }

            return new ActivityScanOcrBinding((LinearLayout) rootView, ivImg, ivText);
        }
        // id names the lookup that failed: if ivImg is found but iv_text is absent, this resolves
        // R.id.iv_text to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
