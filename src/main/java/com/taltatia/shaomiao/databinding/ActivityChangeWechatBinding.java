/*
 * Gives typed access to the two child views of the activity_change_wechat layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which resolves the children and fails fast if
 * either one is absent.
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

import com.taltatia.common.view.text.DrawableTextView;
import com.taltatia.shaomiao.R;

public final class ActivityChangeWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView ivWechat;

  @NonNull
  public final TextView ivXieyi;

  private ActivityChangeWechatBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView ivWechat, @NonNull TextView ivXieyi) {
    this.rootView = rootView;
    this.ivWechat = ivWechat;
    this.ivXieyi = ivXieyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching happens below, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_change_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeWechatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_wechat;
      // ivWechat is looked up first, so if both views are missing the message names iv_wechat.
      DrawableTextView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_xieyi;
      TextView ivXieyi = ViewBindings.findChildViewById(rootView, id);
      if (ivXieyi == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityChangeWechatBinding((LinearLayout) rootView, ivWechat, ivXieyi);
    }
    // Reaching here means a lookup returned null, and id still holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
