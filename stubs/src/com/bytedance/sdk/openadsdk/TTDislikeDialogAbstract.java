// Stands in for the ad SDK's com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract (not served on any Maven
// repository): a dialog showing the app's own dislike layout.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(getLayoutId(), null);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setContentView(view);
        } else {
            setContentView(view, params);
        }
    }

    public abstract int getLayoutId();

    // the SDK fills these list views with dislike reasons; the stand-in has none
    public abstract int[] getTTDislikeListViewIds();

    public abstract ViewGroup.LayoutParams getLayoutParams();
}
