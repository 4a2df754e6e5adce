/*
 * Inflates a fixed row layout into itself and sets its four child views from XML attributes, once,
 * in the constructor. The class has no setters, so the row cannot change through this class after
 * construction.
 */
package com.taltatia.common.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.common.R;

/**
 * A settings row from layout_my_list_tab: tab_icon fills the left icon, tab_text the title,
 * tab_back (default true) shows the right arrow, and tab_ava, when given, shows an avatar.
 */
public class MyListTabView extends FrameLayout {

    public MyListTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children to it, which is what
        // lets the findViewById calls below find them.
        inflate(context, R.layout.layout_my_list_tab, this);
        ImageView tabImg = findViewById(R.id.tab_img);
        TextView tabText = findViewById(R.id.tab_text);
        ImageView tabRight = findViewById(R.id.tab_right);
        ImageView tabAva = findViewById(R.id.tab_ava);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyListTabView);
        Drawable icon = ta.getDrawable(R.styleable.MyListTabView_tab_icon);
        tabImg.setImageDrawable(icon);
        // A missing icon or avatar is set to GONE, so it takes no space in the row.
        tabImg.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        tabText.setText(ta.getString(R.styleable.MyListTabView_tab_text));
        // The arrow shows unless tab_back is set to false.
        tabRight.setVisibility(ta.getBoolean(R.styleable.MyListTabView_tab_back, true) ? View.VISIBLE : View.GONE);
        Drawable ava = ta.getDrawable(R.styleable.MyListTabView_tab_ava);
        tabAva.setImageDrawable(ava);
        tabAva.setVisibility(ava == null ? View.GONE : View.VISIBLE);
        // The TypedArray must be recycled after the last read, so every attribute is read before
        // this call.
        ta.recycle();
    }
}
