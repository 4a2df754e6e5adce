/*
 * Binds the activity_web_app layout, whose LinearLayout root contains eight required views: three
 * ImageViews, two FrameLayouts, a LoadingLayout, a ProgressBar and a TextView. inflate creates the
 * tree and passes its root to bind, which resolves the ids in the order iv_back through iv_tools.
 * The binding is constructed only when every id resolves. A missing id stops the search at once
 * and surfaces as a NullPointerException carrying that id's resource name.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.shaomiao.R;

public final class ActivityWebAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout ivBar;

  @NonNull
  public final FrameLayout ivContainer;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final LoadingLayout ivLoading;

  @NonNull
  public final ProgressBar ivProgress;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final ImageView ivTools;

  private ActivityWebAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull FrameLayout ivBar, @NonNull FrameLayout ivContainer, @NonNull ImageView ivFinish,
      @NonNull LoadingLayout ivLoading, @NonNull ProgressBar ivProgress, @NonNull TextView ivTitle,
      @NonNull ImageView ivTools) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBar = ivBar;
    this.ivContainer = ivContainer;
    this.ivFinish = ivFinish;
    this.ivLoading = ivLoading;
    this.ivProgress = ivProgress;
    this.ivTitle = ivTitle;
    this.ivTools = ivTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root view itself, which is
    // what bind must receive; with true it would return parent instead.
    View root = inflater.inflate(R.layout.activity_web_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id being searched, so the throw below names exactly the view that
    // failed. For example, a layout lacking iv_loading gets past iv_back, iv_bar, iv_container and
    // iv_finish, then breaks with id equal to R.id.iv_loading.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bar;
      FrameLayout ivBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBar == null) {
        break missingId;
      }

      id = R.id.iv_container;
      FrameLayout ivContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivContainer == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LoadingLayout ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ProgressBar ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_tools;
      ImageView ivTools = ViewBindings.findChildViewById(rootView, id);
      if (ivTools == null) {
        break missingId;
      }

      // Every argument here is non-null because each lookup above was checked, which is what lets
      // the fields carry @NonNull.
      return new ActivityWebAppBinding((LinearLayout) rootView, ivBack, ivBar, ivContainer,
          ivFinish, ivLoading, ivProgress, ivTitle, ivTools);
    }
    // The local missingId shares the label's name; Java keeps labels and variables in separate
    // namespaces, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
