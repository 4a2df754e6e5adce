/*
 * Maps the activity_scan layout to typed fields: a ConstraintLayout root containing a FocusView, a
 * camera PreviewView, a TabLayout, an ImageView ivChoose and four plain Views (ivAnima, ivBtn,
 * ivShan, ivTouch). inflate builds the tree and hands its root to bind, which resolves seven
 * children by id in a fixed order before calling the private constructor. The root is exposed a
 * second time as ivParent, so getRoot() and ivParent refer to the same object.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.taltatia.common.view.camera.FocusView;
import com.taltatia.shaomiao.R;

public final class ActivityScanBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FocusView focusView;

    @NonNull
    public final View ivAnima;

    @NonNull
    public final View ivBtn;

    @NonNull
    public final ImageView ivChoose;

    /**
     * Same object as the root; it is never searched for among the children.
     */
    @NonNull
    public final ConstraintLayout ivParent;

    @NonNull
    public final PreviewView ivPreview;

    @NonNull
    public final View ivShan;

    @NonNull
    public final View ivTouch;

    @NonNull
    public final TabLayout tabLayout;

    private ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull FocusView focusView,
            @NonNull View ivAnima, @NonNull View ivBtn, @NonNull ImageView ivChoose,
            @NonNull ConstraintLayout ivParent, @NonNull PreviewView ivPreview,
            @NonNull View ivShan, @NonNull View ivTouch, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.focusView = focusView;
        this.ivAnima = ivAnima;
        this.ivBtn = ivBtn;
        this.ivChoose = ivChoose;
        this.ivParent = ivParent;
        this.ivPreview = ivPreview;
        this.ivShan = ivShan;
        this.ivTouch = ivTouch;
        this.tabLayout = tabLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the root gets no parent-supplied layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false so the call yields its own root, not
        // parent; attaching happens on the next lines only when requested, and parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.activity_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.focus_view;
            FocusView focusView = ViewBindings.findChildViewById(rootView, id);
            if (focusView == null) {
                break missingId;
            }

            id = R.id.iv_anima;
            View ivAnima = ViewBindings.findChildViewById(rootView, id);
            if (ivAnima == null) {
                break missingId;
            }

            id = R.id.iv_btn;
            View ivBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivBtn == null) {
                break missingId;
            }

            id = R.id.iv_choose;
            ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivChoose == null) {
                break missingId;
            }

            // ivParent is taken from the root itself rather than looked up; no id is assigned
            // here, so a failure after this point still reports the child that was being searched.
            ConstraintLayout ivParent = (ConstraintLayout) rootView;

            id = R.id.iv_preview;
            PreviewView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.iv_shan;
            View ivShan = ViewBindings.findChildViewById(rootView, id);
            if (ivShan == null) {
                break missingId;
            }

            id = R.id.iv_touch;
            View ivTouch = ViewBindings.findChildViewById(rootView, id);
            if (ivTouch == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new ActivityScanBinding((ConstraintLayout) rootView, focusView, ivAnima, ivBtn,
                    ivChoose, ivParent, ivPreview, ivShan, ivTouch, tabLayout);
        }
        // With, for example, the first four children found and iv_preview absent, id still holds
        // R.id.iv_preview, so that name is reported and iv_shan, iv_touch and tab_layout are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
