/*
 * Fills the eight view fields of ScanActivity by looking each one up by id under a root view, and
 * sets them back to null in unbind. Fields declared as a specific class use a checked typed
 * lookup. Those declared as a plain View only need the id to exist. The one-argument constructor
 * searches the whole window starting from its decor view. Bindings can be cleared only once.
 */
package com.taltatia.shaomiao.ui.scan;

import android.view.View;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltatia.common.view.camera.FocusView;
import com.taltatia.shaomiao.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  public ScanActivity_ViewBinding(ScanActivity target) {
    // Uses the activity's decor view, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", PreviewView.class);
    target.ivFocusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'ivFocusView'", FocusView.class);
    // A plain lookup with no type check, because ivTouch is declared as View. It still throws if
    // the id is absent.
    target.ivTouch = Utils.findRequiredView(source, R.id.iv_touch, "field 'ivTouch'");
    target.ivShan = Utils.findRequiredView(source, R.id.iv_shan, "field 'ivShan'");
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.ivBtn = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn'");
    target.ivTab = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'ivTab'", TabLayout.class);
    target.ivAnima = Utils.findRequiredView(source, R.id.iv_anima, "field 'ivAnima'");
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.ivFocusView = null;
    target.ivTouch = null;
    target.ivShan = null;
    target.ivChoose = null;
    target.ivBtn = null;
    target.ivTab = null;
    target.ivAnima = null;
  }
}
