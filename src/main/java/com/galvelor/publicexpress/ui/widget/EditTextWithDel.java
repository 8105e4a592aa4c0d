package com.galvelor.publicexpress.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示一个删除图标，点它清空内容。
 */
public class EditTextWithDel extends AppCompatEditText {

    /** Null until init runs; the super constructor already calls onTextChanged. */
    private Drawable delIcon;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        delIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is as tall as a line of text.
        int size = (int) (getTextSize() * 1.2f);
        delIcon.setBounds(0, 0, size, size);
        updateDelIcon();
    }

    /**
     * Shows the icon at the end only while the field has focus and text.
     */
    private void updateDelIcon() {
        if (delIcon == null) {
            return;
        }
        boolean show = isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable wanted = show ? delIcon : null;
        if (drawables[2] != wanted) {
            setCompoundDrawables(drawables[0], drawables[1], wanted, drawables[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateDelIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDelIcon();
    }

    /**
     * Lifting the finger over the icon clears the text (text watchers see the change as usual).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && delIcon != null
                && getCompoundDrawables()[2] == delIcon) {
            int iconLeft = getWidth() - getPaddingRight() - delIcon.getBounds().width();
            if (event.getX() >= iconLeft) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
