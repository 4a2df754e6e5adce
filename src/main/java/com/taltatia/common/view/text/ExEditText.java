/*
 * An EditText that shows a clear icon in its right drawable slot while it is focused and holds
 * text, and empties the field when a touch-down while focused lands in a square area at its right
 * edge. The icon is shown or hidden again on each focus change and text change. The touch area is
 * recomputed on each size change. An optional callback is told when the field gains focus and on
 * each touch-down while it is focused.
 */
package com.taltatia.common.view.text;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.taltatia.common.R;

public class ExEditText extends AppCompatEditText {

    /**
     * Optional; when null, focus and touch events raise no callback.
     */
    private OnFocusWo onFocusWo;

    public interface  OnFocusWo{
         void onFocus();
    }

    public ExEditText(Context context) {
        super(context);
    }

    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if(focused){
            if(onFocusWo!=null){
                onFocusWo.onFocus();
            }
        }
        checkEdit(focused);
    }

    public void setOnFocusWo(OnFocusWo wo) {
        this.onFocusWo = wo;
    }

    /**
     * Hit area for clearing, set in onSizeChanged: a square with side min(w,h) at the right, inset
     * by padding. For w=600, h=100, right padding 20 and top and bottom padding 10, it spans x
     * 480..580 and y 10..90.
     */
    Rect clearRect = new Rect();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clearRect.set(w-getPaddingRight()- Math.min(w,h),getPaddingTop(),w-getPaddingRight(),Math.min(w,h)-getPaddingBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Clearing only works while focused, which is also the only time the icon can show.
            if(isFocused()){
                if(onFocusWo!=null){
                    onFocusWo.onFocus();
                }
                if(checkClear(event.getX(),event.getY())){
                    if(!TextUtils.isEmpty(getText())){
                        // Emptying the text calls onTextChanged, which hides the icon again;
                        // returning true keeps the base class from also handling this press.
                        setText("");
                        return true;
                    }
                }
            }
        }
        try {
            return super.onTouchEvent(event);
        }catch (SecurityException e){
            // A SecurityException from the base touch handling is caught and the touch reported as
            // not handled.
            return false;
        }
    }

    /**
     * Keeps the left, top and bottom drawables and replaces only the right one.
     */
    private void checkEdit(boolean focused){
        Drawable[] drawables = getCompoundDrawables();
        if(!TextUtils.isEmpty(getText())&&focused){
            final Drawable clearDr = getResources().getDrawable(R.drawable.base_edit_delete,null);
            // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws with the drawable's own bounds.
            clearDr.setBounds(0,0,clearDr.getIntrinsicWidth(),clearDr.getIntrinsicHeight());
            setCompoundDrawables(drawables[0],drawables[1],clearDr,drawables[3]);
        }else{
            setCompoundDrawables(drawables[0],drawables[1],null,drawables[3]);
        }
    }

    private boolean checkClear(float x,float y){
        return clearRect.contains((int)x, (int)y);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text set on an unfocused field leaves the icon hidden until the field gains focus.
        checkEdit(isFocused());
    }

    @Override
    public boolean performLongClick() {
        // Any exception from the base long-click handling is caught and reported as not handled.
        try{
            return super.performLongClick();
        }catch (Exception ex){
            return  false;
        }
    }
}
