// Stands in for the ad SDK's com.bytedance.sdk.openadsdk.TTNativeExpressAd (not served on any Maven
// repository): renders a blank placeholder whose × control opens the dislike dialog.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final Context context;
    // size in dp
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    /**
     * Rendering always succeeds in this stub, whereas the SDK can report onRenderFail; the blank
     * view is sized from dp to pixels, so 320 dp at density 2 gives 640 px.
     */
    public void render() {
        Placeholder.post(() -> {
            View view = Placeholder.view(context, "×", v -> {
                if (dislikeDialog != null) {
                    dislikeDialog.show();
                }
            });
            float density = context.getResources().getDisplayMetrics().density;
            view.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
            listener.onRenderSuccess(view, width, height);
        });
    }

    /**
     * The placeholder holds nothing to release.
     */
    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
