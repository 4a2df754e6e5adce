/*
 * Connects EditorActivity's four view fields to views in its layout by id and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view. Each lookup throws when
 * an id is missing or the view has another type, so a successful bind never leaves one of these
 * fields null.
 */
package com.taltatia.shaomiao.ui.pdf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.shaomiao.R;

public class EditorActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; set to null by unbind, which marks the bindings as cleared.
   */
  private EditorActivity target;

  public EditorActivity_ViewBinding(EditorActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public EditorActivity_ViewBinding(EditorActivity target, View source) {
    this.target = target;

    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivContainer = Utils.findRequiredViewAsType(source, R.id.iv_container, "field 'ivContainer'", FrameLayout.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EditorActivity target = this.target;
    // A second unbind throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once ivContainer is null, getLastVebView in the activity returns null.
    target.ivLoading = null;
    target.ivContainer = null;
    target.ivMenu = null;
    target.ivTitle = null;
  }
}
