/*
 * Assigns PdfViewrActivity's container, next button and progress bar from views found by id under
 * a root view, the window decor view by default, and nulls them in unbind.
 */
package com.taltatia.shaomiao.ui.pdf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.shaomiao.R;

public class PdfViewrActivity_ViewBinding implements Unbinder {
    private PdfViewrActivity target;

    public PdfViewrActivity_ViewBinding(PdfViewrActivity target) {
        // Relies on the content view already being set on the window.
        this(target, target.getWindow().getDecorView());
    }

    public PdfViewrActivity_ViewBinding(PdfViewrActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.ivContainer = Utils.findRequiredViewAsType(source, R.id.iv_container, "field 'ivContainer'", FrameLayout.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", TextView.class);
        target.ivPro = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivPro'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PdfViewrActivity target = this.target;
        // A second unbind throws; afterwards the activity's progress callback finds ivPro null and
        // returns early.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivContainer = null;
        target.ivNext = null;
        target.ivPro = null;
    }
}
