/*
 * Assigns LoginWechatFragment's ivToTel and ivWechat from the given view and clears them on
 * unbind.
 */
package com.taltatia.shaomiao.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.common.view.text.DrawableTextView;
import com.taltatia.shaomiao.R;

public class LoginWechatFragment_ViewBinding implements Unbinder {
    private LoginWechatFragment target;

    public LoginWechatFragment_ViewBinding(LoginWechatFragment target, View source) {
        this.target = target;

        target.ivToTel = Utils.findRequiredViewAsType(source, R.id.iv_to_tel, "field 'ivToTel'", TextView.class);
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", DrawableTextView.class);
    }

    @Override
    public void unbind() {
        LoginWechatFragment target = this.target;
        // A repeated unbind throws because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivToTel = null;
        target.ivWechat = null;
    }
}
