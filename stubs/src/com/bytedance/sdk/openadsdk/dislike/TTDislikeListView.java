// Stands in for the ad SDK's com.bytedance.sdk.openadsdk.dislike.TTDislikeListView (not served on any
// Maven repository): a plain list view.
package com.bytedance.sdk.openadsdk.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class TTDislikeListView extends ListView {

    public TTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
