/*
 * Gives typed access to the views of the activity_mutual layout: a ConstraintLayout root holding
 * the text views ivIp and ivWen and the RounTextView ivOpen. Both inflate overloads build the
 * layout and pass its root to bind, which resolves every child before calling the private
 * constructor, so an instance never exists with a missing view.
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

import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;

public final class ActivityMutualBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ivIp;

    @NonNull
    public final RounTextView ivOpen;

    @NonNull
    public final TextView ivWen;

    private ActivityMutualBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivIp,
            @NonNull RounTextView ivOpen, @NonNull TextView ivWen) {
        this.rootView = rootView;
        this.ivIp = ivIp;
        this.ivOpen = ivOpen;
        this.ivWen = ivWen;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMutualBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMutualBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root instead of the parent,
        // which bind needs, while a non-null parent still supplies fitting layout params;
        // attaching is then done by hand, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_mutual, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMutualBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_ip;
            TextView ivIp = ViewBindings.findChildViewById(rootView, id);
            if (ivIp == null) {
                break missingId;
            }

            id = R.id.iv_open;
            RounTextView ivOpen = ViewBindings.findChildViewById(rootView, id);
            if (ivOpen == null) {
                break missingId;
            }

            id = R.id.iv_wen;
            TextView ivWen = ViewBindings.findChildViewById(rootView, id);
            if (ivWen == null) {
                break missingId;
            }

            return new ActivityMutualBinding((ConstraintLayout) rootView, ivIp, ivOpen, ivWen);
        }
        // id still holds the last value tried, so the reported name is the one that failed: with
        // iv_ip found but iv_open absent, the message names iv_open and iv_wen is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
