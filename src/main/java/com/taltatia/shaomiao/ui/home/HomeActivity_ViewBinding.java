/*
 * View binder that fills HomeActivity's annotated view fields and later clears them. The
 * one-argument constructor searches the window's decor view, and the two-argument one does the
 * lookups, each checking that the id exists and the view has the expected class. unbind nulls
 * every field and may run only once per binder.
 */
package com.taltatia.shaomiao.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.common.view.layout.UpDownItemView;
import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.shaomiao.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterward, which marks the bindings as cleared.
   */
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the whole window, so the content layout must already be set when this runs or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another class; the
    // quoted string names the field in that error.
    target.ivPdfEdit = Utils.findRequiredViewAsType(source, R.id.iv_pdf_edit, "field 'ivPdfEdit'", UpDownItemView.class);
    target.ivPdfHtml = Utils.findRequiredViewAsType(source, R.id.iv_pdf_html, "field 'ivPdfHtml'", UpDownItemView.class);
    target.ivPdfWord = Utils.findRequiredViewAsType(source, R.id.iv_pdf_word, "field 'ivPdfWord'", UpDownItemView.class);
    target.ivPdfImg = Utils.findRequiredViewAsType(source, R.id.iv_pdf_img, "field 'ivPdfImg'", UpDownItemView.class);
    target.ivPdfYs = Utils.findRequiredViewAsType(source, R.id.iv_pdf_ys, "field 'ivPdfYs'", UpDownItemView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", LinearLayout.class);
    target.ivAutoClear = Utils.findRequiredViewAsType(source, R.id.iv_auto_clear, "field 'ivAutoClear'", UpDownItemView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", FrameLayout.class);
    target.ivSfz = Utils.findRequiredViewAsType(source, R.id.iv_sfz, "field 'ivSfz'", ImageView.class);
    target.ivWord = Utils.findRequiredViewAsType(source, R.id.iv_word, "field 'ivWord'", LinearLayout.class);
    target.ivExcel = Utils.findRequiredViewAsType(source, R.id.iv_excel, "field 'ivExcel'", UpDownItemView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", UpDownItemView.class);
    target.ivClarity = Utils.findRequiredViewAsType(source, R.id.iv_clarity, "field 'ivClarity'", UpDownItemView.class);
    // These classes must match the field types in HomeActivity: ivMy is bound as a TextView,
    // ivScan and ivWord as LinearLayouts.
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", TextView.class);
    target.ivOcr = Utils.findRequiredViewAsType(source, R.id.iv_ocr, "field 'ivOcr'", UpDownItemView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binder holds no activity from
    // here on.
    this.target = null;

    target.ivPdfEdit = null;
    target.ivPdfHtml = null;
    target.ivPdfWord = null;
    target.ivPdfImg = null;
    target.ivPdfYs = null;
    target.ivScan = null;
    target.ivAutoClear = null;
    target.ivCard = null;
    target.ivSfz = null;
    target.ivWord = null;
    target.ivExcel = null;
    target.ivClear = null;
    target.ivClarity = null;
    target.ivMy = null;
    target.ivOcr = null;
    target.ivLoading = null;
  }
}
