/*
 * Binds the dlg_dislike_custom layout: a LinearLayout root with a TTDislikeListView and a
 * TextView. inflate produces the view tree, and bind resolves lv_dislike_custom and
 * tv_personalize_prompt. It returns the binding only when both exist.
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

import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.taltatia.shaomiao.R;

public final class DlgDislikeCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TTDislikeListView lvDislikeCustom;

  @NonNull
  public final TextView tvPersonalizePrompt;

  private DlgDislikeCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TTDislikeListView lvDislikeCustom, @NonNull TextView tvPersonalizePrompt) {
    this.rootView = rootView;
    this.lvDislikeCustom = lvDislikeCustom;
    this.tvPersonalizePrompt = tvPersonalizePrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDislikeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDislikeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_dislike_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDislikeCustomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The list view is searched before the prompt TextView, so a layout missing both reports
    // lv_dislike_custom.
    missingId: {
      id = R.id.lv_dislike_custom;
      TTDislikeListView lvDislikeCustom = ViewBindings.findChildViewById(rootView, id);
      if (lvDislikeCustom == null) {
        break missingId;
      }

      id = R.id.tv_personalize_prompt;
      TextView tvPersonalizePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalizePrompt == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast is the only place that is checked, after both
      // children were found.
      return new DlgDislikeCustomBinding((LinearLayout) rootView, lvDislikeCustom,
          tvPersonalizePrompt);
    }
    // The method ends in a NullPointerException rather than returning null, so callers never
    // receive a binding with empty fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
