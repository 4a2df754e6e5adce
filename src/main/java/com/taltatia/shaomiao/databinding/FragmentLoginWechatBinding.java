/*
 * Gives typed access to the views of the fragment_login_wechat layout: inflate builds the view
 * tree and passes it to bind, which finds the two required children by ID and keeps them with the
 * root in one immutable object.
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

public final class FragmentLoginWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivToTel;

  @NonNull
  public final DrawableTextView ivWechat;

  private FragmentLoginWechatBinding(@NonNull LinearLayout rootView, @NonNull TextView ivToTel,
      @NonNull DrawableTextView ivWechat) {
    this.rootView = rootView;
    this.ivToTel = ivToTel;
    this.ivWechat = ivWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand only when attachToParent is
    // set; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_login_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWechatBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the missing ID; for example, if iv_wechat is absent, id is R.id.iv_wechat and its
    // resource name goes into the message.
    missingId: {
      id = R.id.iv_to_tel;
      TextView ivToTel = ViewBindings.findChildViewById(rootView, id);
      if (ivToTel == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      DrawableTextView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLoginWechatBinding((LinearLayout) rootView, ivToTel, ivWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
