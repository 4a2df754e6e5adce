/*
 * Butter Knife view binding for WebAppActivity. The constructor looks up each bound id under a
 * root view and assigns the result to the matching activity field. unbind clears the target
 * reference and sets every one of those fields back to null.
 */
package com.taltatia.shaomiao.ui.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.shaomiao.R;

public class WebAppActivity_ViewBinding implements Unbinder {
  private WebAppActivity target;

  public WebAppActivity_ViewBinding(WebAppActivity target) {
    // When built from the activity alone, the window's decor view is the root searched for the
    // views.
    this(target, target.getWindow().getDecorView());
  }

  public WebAppActivity_ViewBinding(WebAppActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view has another type, and its
    // message names the field.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivContainer = Utils.findRequiredViewAsType(source, R.id.iv_container, "field 'ivContainer'", FrameLayout.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.ivTools = Utils.findRequiredViewAsType(source, R.id.iv_tools, "field 'ivTools'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivPro = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivPro'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebAppActivity target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity no longer holds references to its views.
    target.ivLoading = null;
    target.ivBar = null;
    target.ivBack = null;
    target.ivContainer = null;
    target.ivFinish = null;
    target.ivTools = null;
    target.ivTitle = null;
    target.ivPro = null;
  }
}
