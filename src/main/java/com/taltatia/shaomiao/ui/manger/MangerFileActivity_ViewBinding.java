/*
 * Binds MangerFileActivity's RecyclerView field to the iv_recycler view, found under the window's
 * decor view unless another root is given, and nulls the field on unbind; a missing view or a
 * wrong class throws during construction.
 */
package com.taltatia.shaomiao.ui.manger;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.shaomiao.R;

public class MangerFileActivity_ViewBinding implements Unbinder {
  private MangerFileActivity target;

  public MangerFileActivity_ViewBinding(MangerFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MangerFileActivity_ViewBinding(MangerFileActivity target, View source) {
    this.target = target;

    target.ivRecycler = Utils.findRequiredViewAsType(source, R.id.iv_recycler, "field 'ivRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MangerFileActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecycler = null;
  }
}
