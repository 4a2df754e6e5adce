/*
 * Binds LoginAccountFragment's seven view fields from an inflated view and clears them again. The
 * constructor fills the fields and unbind nulls them, and one instance can be unbound only once.
 */
package com.taltatia.shaomiao.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.common.view.text.ExEditText;
import com.taltatia.shaomiao.R;

public class LoginAccountFragment_ViewBinding implements Unbinder {
    private LoginAccountFragment target;

    public LoginAccountFragment_ViewBinding(LoginAccountFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, so the layout must contain every one of these ids.
        target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ExEditText.class);
        target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ExEditText.class);
        target.ivAgreePassword = Utils.findRequiredViewAsType(source, R.id.iv_agree_password, "field 'ivAgreePassword'", ExEditText.class);
        target.ivToWechat = Utils.findRequiredViewAsType(source, R.id.iv_to_wechat, "field 'ivToWechat'", TextView.class);
        target.ivTab = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'ivTab'", TabLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
        target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginAccountFragment target = this.target;
        // target is nulled before the fields, so a second unbind call hits this check and throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAccount = null;
        target.ivPassword = null;
        target.ivAgreePassword = null;
        target.ivToWechat = null;
        target.ivTab = null;
        target.ivLoading = null;
        target.ivSubmit = null;
    }
}
