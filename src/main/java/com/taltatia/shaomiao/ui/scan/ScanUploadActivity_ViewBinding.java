/*
 * Binds the four views the upload screen uses, title text, loading layout, image and rounded share
 * text, by id from a source view into the activity's fields. The one-argument constructor uses the
 * window's decor view as that source. unbind clears the fields.
 */
package com.taltatia.shaomiao.ui.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;

public class ScanUploadActivity_ViewBinding implements Unbinder {
  private ScanUploadActivity target;

  public ScanUploadActivity_ViewBinding(ScanUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view is not of the requested class,
   * so the layout must contain all four.
   */
  public ScanUploadActivity_ViewBinding(ScanUploadActivity target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", RounTextView.class);
  }

  @Override
  public void unbind() {
    ScanUploadActivity target = this.target;
    // After the first unbind, target is null, so any later call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.ivLoading = null;
    target.ivImg = null;
    target.ivShare = null;
  }
}
