/*
 * Connects ScanOcrActivity's text and image fields to views found by id and nulls them again on
 * unbind.
 */
package com.taltatia.shaomiao.ui.scan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.taltatia.shaomiao.R;

public class ScanOcrActivity_ViewBinding implements Unbinder {
  private ScanOcrActivity target;

  public ScanOcrActivity_ViewBinding(ScanOcrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both views are required; a missing id or a wrong view type makes binding throw.
   */
  public ScanOcrActivity_ViewBinding(ScanOcrActivity target, View source) {
    this.target = target;

    target.ivText = Utils.findRequiredViewAsType(source, R.id.iv_text, "field 'ivText'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ScanOcrActivity target = this.target;
    // A second unbind throws because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivText = null;
    target.ivImg = null;
  }
}
