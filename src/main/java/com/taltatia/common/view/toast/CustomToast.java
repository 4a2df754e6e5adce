/*
 * A Toast that inflates its own layout and sets the inner container to 80% of the screen width. It
 * appears centred at the top, lowered by one sixth of the screen height. The setText overrides
 * write into the layout's content TextView.
 */
package com.taltatia.common.view.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltatia.common.R;

public class CustomToast extends Toast {

    private TextView textView;

    public CustomToast(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        final View view = View.inflate(context, R.layout.layout_toast, null);
        textView = view.findViewById(R.id.content);
        setView(view);
        // Adding 0.5 before the cast rounds: 1080 * 0.8 + 0.5 = 864.5, which becomes 864.
        int mWidthPixels = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.8f + 0.5f);
        int mHeightPixels = context.getResources().getDisplayMetrics().heightPixels;
        RelativeLayout linearLayout = view.findViewById(R.id.toast_linear);
        // The cast requires the container's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        linearLayoutParams.width = mWidthPixels;//设置宽度
        linearLayout.setLayoutParams(linearLayoutParams);
        // A screen 2400 px tall gives a 400 px offset from the top.
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (mHeightPixels / 6));
    }

    @Override
    public void setText(CharSequence s) {
        textView.setText(s);
    }

    @Override
    public void setText(int resId) {
        textView.setText(resId);
    }
}
