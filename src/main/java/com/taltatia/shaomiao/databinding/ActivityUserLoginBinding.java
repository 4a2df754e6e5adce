/*
 * Binds the activity_user_login layout: a LinearLayout root with a CheckBox, a FrameLayout and a
 * TextView, all required. inflate delegates to bind, which checks iv_check, iv_container and
 * iv_protocol in that order. It throws a NullPointerException naming the first absent id, so a
 * partly built binding is never returned.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltatia.shaomiao.R;

public final class ActivityUserLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ivCheck;

  @NonNull
  public final FrameLayout ivContainer;

  @NonNull
  public final TextView ivProtocol;

  private ActivityUserLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ivCheck,
      @NonNull FrameLayout ivContainer, @NonNull TextView ivProtocol) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivContainer = ivContainer;
    this.ivProtocol = ivProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to decide where getRoot() is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break from inside this block skips the constructor and lands on the throw below. The block
    // cannot be left any other way, because its last statement returns.
    missingId: {
      id = R.id.iv_check;
      CheckBox ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_container;
      FrameLayout ivContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivContainer == null) {
        break missingId;
      }

      id = R.id.iv_protocol;
      TextView ivProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocol == null) {
        break missingId;
      }

      return new ActivityUserLoginBinding((LinearLayout) rootView, ivCheck, ivContainer,
          ivProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
