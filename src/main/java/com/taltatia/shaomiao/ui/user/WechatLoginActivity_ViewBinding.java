/*
 * Binds WechatLoginActivity's protocol text and WeChat button from a view, and clears both on a
 * single unbind.
 */
package com.taltatia.shaomiao.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.common.view.text.DrawableTextView;
import com.taltatia.shaomiao.R;

public class WechatLoginActivity_ViewBinding implements Unbinder {
    private WechatLoginActivity target;

    public WechatLoginActivity_ViewBinding(WechatLoginActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public WechatLoginActivity_ViewBinding(WechatLoginActivity target, View source) {
        this.target = target;

        target.ivXieyi = Utils.findRequiredViewAsType(source, R.id.iv_xieyi, "field 'ivXieyi'", TextView.class);
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", DrawableTextView.class);
    }

    @Override
    public void unbind() {
        WechatLoginActivity target = this.target;
        // target is cleared here, so a second unbind throws above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivXieyi = null;
        target.ivWechat = null;
    }
}
