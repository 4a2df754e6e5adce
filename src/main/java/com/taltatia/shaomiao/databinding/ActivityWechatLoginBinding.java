/*
 * Binds the activity_wechat_login layout: a LinearLayout root holding a DrawableTextView and a
 * TextView. Both inflate overloads end in bind, which looks up iv_wechat and then iv_xieyi. If
 * either is absent, it throws and names the first id it cannot find.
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

public final class ActivityWechatLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView ivWechat;

  @NonNull
  public final TextView ivXieyi;

  private ActivityWechatLoginBinding(@NonNull LinearLayout rootView,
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
  public static ActivityWechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and no parent layout params are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If iv_wechat is present but iv_xieyi is not, the first check passes, id is reassigned to
    // R.id.iv_xieyi, and the break carries that id to the error message.
    missingId: {
      id = R.id.iv_wechat;
      DrawableTextView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_xieyi;
      TextView ivXieyi = ViewBindings.findChildViewById(rootView, id);
      if (ivXieyi == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups have passed.
      return new ActivityWechatLoginBinding((LinearLayout) rootView, ivWechat, ivXieyi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
