/*
 * Binds UserLoginActivity's protocol text, fragment container and checkbox, then clears them once
 * on unbind.
 */
package com.taltatia.shaomiao.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.shaomiao.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
    private UserLoginActivity target;

    public UserLoginActivity_ViewBinding(UserLoginActivity target) {
        // Without an explicit view, the window's decor view is searched, so this needs the content
        // view already set.
        this(target, target.getWindow().getDecorView());
    }

    public UserLoginActivity_ViewBinding(UserLoginActivity target, View source) {
        this.target = target;

        target.ivProtocol = Utils.findRequiredViewAsType(source, R.id.iv_protocol, "field 'ivProtocol'", TextView.class);
        target.ivContainer = Utils.findRequiredViewAsType(source, R.id.iv_container, "field 'ivContainer'", FrameLayout.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", CheckBox.class);
    }

    @Override
    public void unbind() {
        UserLoginActivity target = this.target;
        // Guards against a second unbind, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProtocol = null;
        target.ivContainer = null;
        target.ivCheck = null;
    }
}
