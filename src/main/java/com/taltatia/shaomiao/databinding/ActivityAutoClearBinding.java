/*
 * Wraps the inflated activity_auto_clear layout so callers get typed references to its seven child
 * views instead of searching by id. Callers either use one of the two inflate overloads, which
 * both end in bind, or pass a view they inflated themselves straight to bind. bind resolves every
 * child once before building the object, and the fields are final, so the references stay fixed
 * for the life of the binding.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltatia.common.view.layout.PaintView;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;

public final class ActivityAutoClearBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RounTextView ivClear;

  @NonNull
  public final FrameLayout ivCon;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RounTextView ivOk;

  @NonNull
  public final PaintView ivPaint;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivUndo;

  private ActivityAutoClearBinding(@NonNull ConstraintLayout rootView,
      @NonNull RounTextView ivClear, @NonNull FrameLayout ivCon, @NonNull ImageView ivImage,
      @NonNull RounTextView ivOk, @NonNull PaintView ivPaint, @NonNull ImageView ivRedo,
      @NonNull ImageView ivUndo) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.ivCon = ivCon;
    this.ivImage = ivImage;
    this.ivOk = ivOk;
    this.ivPaint = ivPaint;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, and parent only
    // supplies layout parameters. Attaching is done by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auto_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoClearBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_clear;
      // The lookups run in field order, so when several views are missing the message names the
      // earliest, e.g. iv_con rather than iv_ok.
      RounTextView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_con;
      FrameLayout ivCon = ViewBindings.findChildViewById(rootView, id);
      if (ivCon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      RounTextView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.iv_paint;
      PaintView ivPaint = ViewBindings.findChildViewById(rootView, id);
      if (ivPaint == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all seven lookups have succeeded.
      return new ActivityAutoClearBinding((ConstraintLayout) rootView, ivClear, ivCon, ivImage,
          ivOk, ivPaint, ivRedo, ivUndo);
    }
    // Turns the numeric id into its resource name so the message names the absent view rather than
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
