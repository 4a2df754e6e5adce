/*
 * Connects ScanFilterActivity's annotated view fields to views found by id and nulls them again on
 * unbind.
 */
package com.taltatia.shaomiao.ui.scan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;

public class ScanFilterActivity_ViewBinding implements Unbinder {
  private ScanFilterActivity target;

  public ScanFilterActivity_ViewBinding(ScanFilterActivity target) {
    // Uses the window's decor view as the search root, so the ids must exist anywhere in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScanFilterActivity_ViewBinding(ScanFilterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type, so
    // layout and field types must match.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", PhotoView.class);
    target.ivChai = Utils.findRequiredViewAsType(source, R.id.iv_chai, "field 'ivChai'", LinearLayout.class);
    target.ivYuan = Utils.findRequiredViewAsType(source, R.id.iv_yuan, "field 'ivYuan'", LinearLayout.class);
    target.ivQiang = Utils.findRequiredViewAsType(source, R.id.iv_qiang, "field 'ivQiang'", LinearLayout.class);
    target.ivQu = Utils.findRequiredViewAsType(source, R.id.iv_qu, "field 'ivQu'", LinearLayout.class);
    target.ivAuto = Utils.findRequiredViewAsType(source, R.id.iv_auto, "field 'ivAuto'", LinearLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", RounTextView.class);
  }

  @Override
  public void unbind() {
    ScanFilterActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivChai = null;
    target.ivYuan = null;
    target.ivQiang = null;
    target.ivQu = null;
    target.ivAuto = null;
    target.ivTitle = null;
    target.ivOk = null;
  }
}
