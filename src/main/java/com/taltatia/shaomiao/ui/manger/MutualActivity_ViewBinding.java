/*
 * Assigns MutualActivity's button and address text view from views found by id and type under a
 * root view, by default the window's decor view, and nulls both on unbind. Nulling ivOpen is what
 * lets the activity's delayed ad task see that the bindings are gone.
 */
package com.taltatia.shaomiao.ui.manger;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;

public class MutualActivity_ViewBinding implements Unbinder {
  private MutualActivity target;

  public MutualActivity_ViewBinding(MutualActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MutualActivity_ViewBinding(MutualActivity target, View source) {
    this.target = target;

    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", RounTextView.class);
    target.ivIp = Utils.findRequiredViewAsType(source, R.id.iv_ip, "field 'ivIp'", TextView.class);
  }

  @Override
  public void unbind() {
    MutualActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOpen = null;
    target.ivIp = null;
  }
}
