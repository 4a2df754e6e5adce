/*
 * Fills MainActivity's annotated view fields by looking each one up by id, and sets them back to
 * null on unbind.
 */
package com.taltatia.shaomiao;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.common.view.text.RounTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // With only the activity given, the window's decor view is the root that is searched for the
    // views.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.ivCons = Utils.findRequiredViewAsType(source, R.id.iv_cons, "field 'ivCons'", ConstraintLayout.class);
    target.ivText = Utils.findRequiredViewAsType(source, R.id.iv_text, "field 'ivText'", TextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", RounTextView.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", RounTextView.class);
    // The field ivXieyi is filled from the id xieyi, not from iv_xieyi.
    target.ivXieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'ivXieyi'", TextView.class);
    target.ivAdContainer = Utils.findRequiredViewAsType(source, R.id.iv_ad_container, "field 'ivAdContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCons = null;
    target.ivText = null;
    target.ivOk = null;
    target.ivNo = null;
    target.ivXieyi = null;
    target.ivAdContainer = null;
  }
}
