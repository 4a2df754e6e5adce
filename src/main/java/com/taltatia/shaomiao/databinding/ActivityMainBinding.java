/*
 * Binds the activity_main layout: a FrameLayout root with six child views, namely a FrameLayout
 * and a ConstraintLayout container, two RounTextView entries and two TextViews. Both inflate
 * overloads end in bind. bind fetches the children by id in field order and throws a
 * NullPointerException naming the first absent one, so only a fully resolved binding is returned.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ivAdContainer;

  @NonNull
  public final ConstraintLayout ivCons;

  @NonNull
  public final RounTextView ivNo;

  @NonNull
  public final RounTextView ivOk;

  @NonNull
  public final TextView ivText;

  /**
   * The only field without the iv prefix; its id is R.id.xieyi to match.
   */
  @NonNull
  public final TextView xieyi;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ivAdContainer, @NonNull ConstraintLayout ivCons,
      @NonNull RounTextView ivNo, @NonNull RounTextView ivOk, @NonNull TextView ivText,
      @NonNull TextView xieyi) {
    this.rootView = rootView;
    this.ivAdContainer = ivAdContainer;
    this.ivCons = ivCons;
    this.ivNo = ivNo;
    this.ivOk = ivOk;
    this.ivText = ivText;
    this.xieyi = xieyi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the FrameLayout root rather than parent; attaching
    // is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_ad_container;
      FrameLayout ivAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_cons;
      ConstraintLayout ivCons = ViewBindings.findChildViewById(rootView, id);
      if (ivCons == null) {
        break missingId;
      }

      id = R.id.iv_no;
      RounTextView ivNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      // iv_ok is checked after iv_no, so if both are absent the message names iv_no.
      RounTextView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.iv_text;
      TextView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.xieyi;
      TextView xieyi = ViewBindings.findChildViewById(rootView, id);
      if (xieyi == null) {
        break missingId;
      }

      // The cast runs only after all six lookups return non-null, and it fails with
      // ClassCastException if the root is not a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, ivAdContainer, ivCons, ivNo, ivOk,
          ivText, xieyi);
    }
    // id holds whichever lookup just failed, e.g. R.id.iv_text when the first four views exist but
    // iv_text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
