/*
 * Binds the nine annotated view fields of SettingMyActivity to views in its layout and releases
 * them again. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root; findRequiredViewAsType fails if a view is missing or has the wrong
 * type. unbind sets every field to null and works only once.
 */
package com.taltatia.shaomiao.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.common.view.layout.MyListTabView;
import com.taltatia.shaomiao.R;

public class SettingMyActivity_ViewBinding implements Unbinder {
  private SettingMyActivity target;

  public SettingMyActivity_ViewBinding(SettingMyActivity target) {
    // The decor view holds the layout only after setContentView, so this has to run after the
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingMyActivity_ViewBinding(SettingMyActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error message if the view cannot be found or cast.
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", MyListTabView.class);
    target.ivKefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'ivKefu'", MyListTabView.class);
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", MyListTabView.class);
    target.ivXieyi = Utils.findRequiredViewAsType(source, R.id.iv_xieyi, "field 'ivXieyi'", MyListTabView.class);
    target.ivChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'ivChange'", MyListTabView.class);
    target.ivXiao = Utils.findRequiredViewAsType(source, R.id.iv_xiao, "field 'ivXiao'", MyListTabView.class);
    target.ivQuan = Utils.findRequiredViewAsType(source, R.id.iv_quan, "field 'ivQuan'", MyListTabView.class);
    target.ivTui = Utils.findRequiredViewAsType(source, R.id.iv_tui, "field 'ivTui'", MyListTabView.class);
  }

  @Override
  public void unbind() {
    SettingMyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a second unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.ivAccount = null;
    target.ivVip = null;
    target.ivKefu = null;
    target.ivMan = null;
    target.ivXieyi = null;
    target.ivChange = null;
    target.ivXiao = null;
    target.ivQuan = null;
    target.ivTui = null;
  }
}
