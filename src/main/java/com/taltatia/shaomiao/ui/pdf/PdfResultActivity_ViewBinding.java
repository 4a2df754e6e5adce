/*
 * Assigns PdfResultActivity's four annotated view fields from views found by id under a root view,
 * the window decor view by default, and nulls them again in unbind.
 */
package com.taltatia.shaomiao.ui.pdf;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;

public class PdfResultActivity_ViewBinding implements Unbinder {
    private PdfResultActivity target;

    public PdfResultActivity_ViewBinding(PdfResultActivity target) {
        // Searches the whole window, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public PdfResultActivity_ViewBinding(PdfResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into the message.
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", RounTextView.class);
        target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", TextView.class);
    }

    @Override
    public void unbind() {
        PdfResultActivity target = this.target;
        // A second unbind throws; target is cleared first so the binding keeps no reference to the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitle = null;
        target.ivLoading = null;
        target.ivShare = null;
        target.ivHint = null;
    }
}
