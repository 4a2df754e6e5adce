/*
 * Assigns PdfTurnActivity's three annotated views from views found by id under a root view, the
 * window decor view by default, and releases them in unbind.
 */
package com.taltatia.shaomiao.ui.pdf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.shaomiao.R;

public class PdfTurnActivity_ViewBinding implements Unbinder {
    private PdfTurnActivity target;

    public PdfTurnActivity_ViewBinding(PdfTurnActivity target) {
        // The decor view holds the layout only after setContentView, so this must run after it.
        this(target, target.getWindow().getDecorView());
    }

    public PdfTurnActivity_ViewBinding(PdfTurnActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type, naming the field in the
        // message.
        target.ivRecycler = Utils.findRequiredViewAsType(source, R.id.iv_recycler, "field 'ivRecycler'", RecyclerView.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
        target.ivSystem = Utils.findRequiredViewAsType(source, R.id.iv_system, "field 'ivSystem'", TextView.class);
    }

    @Override
    public void unbind() {
        PdfTurnActivity target = this.target;
        // A second call throws; target is cleared first so the binding no longer holds the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRecycler = null;
        target.ivLoading = null;
        target.ivSystem = null;
    }
}
