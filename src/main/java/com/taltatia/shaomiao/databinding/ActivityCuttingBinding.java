/*
 * Binds the activity_cutting layout: a ConstraintLayout root holding three TextViews, a
 * CropImageView from the smartcropper library and a RounTextView. Callers get the binding from an
 * inflate overload or by calling bind on a view they inflated themselves. Either way, bind checks
 * every child before any object is built, so a returned binding never holds a null field.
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

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ActivityCuttingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivAll;

  @NonNull
  public final TextView ivAngle;

  @NonNull
  public final TextView ivAuto;

  @NonNull
  public final CropImageView ivCrop;

  @NonNull
  public final RounTextView ivOk;

  private ActivityCuttingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivAll,
      @NonNull TextView ivAngle, @NonNull TextView ivAuto, @NonNull CropImageView ivCrop,
      @NonNull RounTextView ivOk) {
    this.rootView = rootView;
    this.ivAll = ivAll;
    this.ivAngle = ivAngle;
    this.ivAuto = ivAuto;
    this.ivCrop = ivCrop;
    this.ivOk = ivOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCuttingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root in the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCuttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_cutting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCuttingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_all;
      TextView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.iv_angle;
      TextView ivAngle = ViewBindings.findChildViewById(rootView, id);
      if (ivAngle == null) {
        break missingId;
      }

      id = R.id.iv_auto;
      TextView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.iv_crop;
      // The generic lookup result is cast to CropImageView on assignment, so a view of another
      // class under iv_crop fails with ClassCastException.
      CropImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      RounTextView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      return new ActivityCuttingBinding((ConstraintLayout) rootView, ivAll, ivAngle, ivAuto, ivCrop,
          ivOk);
    }
    // Only the first missing id is reported, e.g. iv_all when both iv_all and iv_ok are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
