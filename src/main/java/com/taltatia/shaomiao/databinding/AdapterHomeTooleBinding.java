/*
 * Binds the adapter_home_toole layout: a FrameLayout root with three TextViews, dp_delete,
 * dp_share and dp_title. inflate accepts a parent for layout params and attaches to it only on
 * request. bind then checks the three ids in that order and throws on the first one missing.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltatia.shaomiao.R;

public final class AdapterHomeTooleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dpDelete;

  @NonNull
  public final TextView dpShare;

  @NonNull
  public final TextView dpTitle;

  private AdapterHomeTooleBinding(@NonNull FrameLayout rootView, @NonNull TextView dpDelete,
      @NonNull TextView dpShare, @NonNull TextView dpTitle) {
    this.rootView = rootView;
    this.dpDelete = dpDelete;
    this.dpShare = dpShare;
    this.dpTitle = dpTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeTooleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeTooleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false; the true case calls addView on parent
    // directly.
    View root = inflater.inflate(R.layout.adapter_home_toole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeTooleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup is generic, so a view with the right id but a type other than TextView fails with
    // ClassCastException at the assignment rather than reaching the null check.
    missingId: {
      id = R.id.dp_delete;
      TextView dpDelete = ViewBindings.findChildViewById(rootView, id);
      if (dpDelete == null) {
        break missingId;
      }

      id = R.id.dp_share;
      TextView dpShare = ViewBindings.findChildViewById(rootView, id);
      if (dpShare == null) {
        break missingId;
      }

      id = R.id.dp_title;
      TextView dpTitle = ViewBindings.findChildViewById(rootView, id);
      if (dpTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: delete, share, title. Because all three share
      // one type, swapping two would still compile but bind the wrong views.
      return new AdapterHomeTooleBinding((FrameLayout) rootView, dpDelete, dpShare, dpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
