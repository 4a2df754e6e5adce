/*
 * Fills the five view fields of CuttingActivity by looking each one up by id under a root view,
 * and clears them again in unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
 */
package com.taltatia.shaomiao.ui.scan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public class CuttingActivity_ViewBinding implements Unbinder {
  private CuttingActivity target;

  public CuttingActivity_ViewBinding(CuttingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CuttingActivity_ViewBinding(CuttingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view has a
    // different type, naming the field in its message.
    target.ivCrop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'ivCrop'", CropImageView.class);
    target.ivAuto = Utils.findRequiredViewAsType(source, R.id.iv_auto, "field 'ivAuto'", TextView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", TextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", RounTextView.class);
    target.ivAngle = Utils.findRequiredViewAsType(source, R.id.iv_angle, "field 'ivAngle'", TextView.class);
  }

  @Override
  public void unbind() {
    CuttingActivity target = this.target;
    // Bindings can be cleared only once. A second unbind throws, because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCrop = null;
    target.ivAuto = null;
    target.ivAll = null;
    target.ivOk = null;
    target.ivAngle = null;
  }
}
