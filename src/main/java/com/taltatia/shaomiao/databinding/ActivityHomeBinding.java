/*
 * Binds the activity_home layout, whose root is a LoadingLayout, to sixteen public fields, ten of
 * them UpDownItemView. bind finds fifteen of these by id lookups under the root. ivLoading is not
 * looked up: it is the root itself, so ivLoading and getRoot() return the same object. Both
 * inflate overloads go through bind, which checks every lookup before building the binding and
 * throws on the first id it cannot find.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltatia.common.view.layout.UpDownItemView;
import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.shaomiao.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Same object as ivLoading, since both are set from the one rootView passed to bind.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final UpDownItemView ivAutoClear;

  @NonNull
  public final FrameLayout ivCard;

  @NonNull
  public final UpDownItemView ivClarity;

  @NonNull
  public final UpDownItemView ivClear;

  @NonNull
  public final UpDownItemView ivExcel;

  /**
   * Never null: it is the root cast to LoadingLayout, not a child found by id, so bind has no
   * missing-id case for it.
   */
  @NonNull
  public final LoadingLayout ivLoading;

  @NonNull
  public final TextView ivMy;

  @NonNull
  public final UpDownItemView ivOcr;

  @NonNull
  public final UpDownItemView ivPdfEdit;

  @NonNull
  public final UpDownItemView ivPdfHtml;

  @NonNull
  public final UpDownItemView ivPdfImg;

  @NonNull
  public final UpDownItemView ivPdfWord;

  @NonNull
  public final UpDownItemView ivPdfYs;

  @NonNull
  public final LinearLayout ivScan;

  @NonNull
  public final ImageView ivSfz;

  @NonNull
  public final LinearLayout ivWord;

  /**
   * Takes rootView and ivLoading as separate arguments, even though bind passes the same view for
   * both.
   */
  private ActivityHomeBinding(@NonNull LoadingLayout rootView,
      @NonNull UpDownItemView ivAutoClear, @NonNull FrameLayout ivCard,
      @NonNull UpDownItemView ivClarity, @NonNull UpDownItemView ivClear,
      @NonNull UpDownItemView ivExcel, @NonNull LoadingLayout ivLoading, @NonNull TextView ivMy,
      @NonNull UpDownItemView ivOcr, @NonNull UpDownItemView ivPdfEdit,
      @NonNull UpDownItemView ivPdfHtml, @NonNull UpDownItemView ivPdfImg,
      @NonNull UpDownItemView ivPdfWord, @NonNull UpDownItemView ivPdfYs,
      @NonNull LinearLayout ivScan, @NonNull ImageView ivSfz, @NonNull LinearLayout ivWord) {
    this.rootView = rootView;
    this.ivAutoClear = ivAutoClear;
    this.ivCard = ivCard;
    this.ivClarity = ivClarity;
    this.ivClear = ivClear;
    this.ivExcel = ivExcel;
    this.ivLoading = ivLoading;
    this.ivMy = ivMy;
    this.ivOcr = ivOcr;
    this.ivPdfEdit = ivPdfEdit;
    this.ivPdfHtml = ivPdfHtml;
    this.ivPdfImg = ivPdfImg;
    this.ivPdfWord = ivPdfWord;
    this.ivPdfYs = ivPdfYs;
    this.ivScan = ivScan;
    this.ivSfz = ivSfz;
    this.ivWord = ivWord;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the LoadingLayout root itself; the addView below requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first five lookups run before ivLoading is taken from the root, matching field order;
      // when several ids are missing, the one earliest in this order is reported.
      id = R.id.iv_auto_clear;
      UpDownItemView ivAutoClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoClear == null) {
        break missingId;
      }

      id = R.id.iv_card;
      FrameLayout ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_clarity;
      UpDownItemView ivClarity = ViewBindings.findChildViewById(rootView, id);
      if (ivClarity == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      UpDownItemView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_excel;
      UpDownItemView ivExcel = ViewBindings.findChildViewById(rootView, id);
      if (ivExcel == null) {
        break missingId;
      }

      // This cast sits mid-sequence, so it throws ClassCastException at once if the root is not a
      // LoadingLayout, before later lookups such as iv_my run.
      LoadingLayout ivLoading = (LoadingLayout) rootView;

      id = R.id.iv_my;
      TextView ivMy = ViewBindings.findChildViewById(rootView, id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.iv_ocr;
      UpDownItemView ivOcr = ViewBindings.findChildViewById(rootView, id);
      if (ivOcr == null) {
        break missingId;
      }

      id = R.id.iv_pdf_edit;
      UpDownItemView ivPdfEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfEdit == null) {
        break missingId;
      }

      id = R.id.iv_pdf_html;
      UpDownItemView ivPdfHtml = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfHtml == null) {
        break missingId;
      }

      id = R.id.iv_pdf_img;
      UpDownItemView ivPdfImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfImg == null) {
        break missingId;
      }

      id = R.id.iv_pdf_word;
      UpDownItemView ivPdfWord = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfWord == null) {
        break missingId;
      }

      id = R.id.iv_pdf_ys;
      UpDownItemView ivPdfYs = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfYs == null) {
        break missingId;
      }

      // iv_scan and iv_word are bound as LinearLayout; a view of another class under those ids
      // fails the cast applied to the generic lookup result.
      id = R.id.iv_scan;
      LinearLayout ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_sfz;
      ImageView ivSfz = ViewBindings.findChildViewById(rootView, id);
      if (ivSfz == null) {
        break missingId;
      }

      id = R.id.iv_word;
      LinearLayout ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      // This cast repeats the one made for ivLoading, so by this point it cannot fail.
      return new ActivityHomeBinding((LoadingLayout) rootView, ivAutoClear, ivCard, ivClarity,
          ivClear, ivExcel, ivLoading, ivMy, ivOcr, ivPdfEdit, ivPdfHtml, ivPdfImg, ivPdfWord,
          ivPdfYs, ivScan, ivSfz, ivWord);
    }
    // Example: with iv_ocr and iv_sfz both missing, id was last set to iv_ocr before the break, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
