/*
 * Binds AutoClearActivity's six view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as the
 * root. Each lookup is required and typed, so a missing id or a wrong view class throws during
 * construction. The activity's fields are package-private so that this class can assign them.
 */
package com.taltatia.shaomiao.ui.image;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.common.view.layout.PaintView;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;

public class AutoClearActivity_ViewBinding implements Unbinder {
  private AutoClearActivity target;

  public AutoClearActivity_ViewBinding(AutoClearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoClearActivity_ViewBinding(AutoClearActivity target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivPaint = Utils.findRequiredViewAsType(source, R.id.iv_paint, "field 'ivPaint'", PaintView.class);
    target.ivUndo = Utils.findRequiredViewAsType(source, R.id.iv_undo, "field 'ivUndo'", ImageView.class);
    target.ivRedo = Utils.findRequiredViewAsType(source, R.id.iv_redo, "field 'ivRedo'", ImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", RounTextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", RounTextView.class);
  }

  @Override
  public void unbind() {
    AutoClearActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivPaint = null;
    target.ivUndo = null;
    target.ivRedo = null;
    target.ivClear = null;
    target.ivOk = null;
  }
}
