package com.galvelor.publicexpress.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * 订单状态标签：白色小字，背景是圆角色块，颜色由 {@link #setmBackGroundColor(int)} 给出
 * （如 R.color.order_status_wait_pay）。
 */
public class StatusTextView extends AppCompatTextView {

    private float radius;

    public StatusTextView(Context context) {
        super(context);
        init();
    }

    public StatusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        int h = (int) (6 * density);
        int v = (int) (2 * density);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    /**
     * Paints the badge: a rounded rectangle of the given colour behind the text.
     *
     * @param colorResId a colour resource id, not a colour value
     */
    public void setmBackGroundColor(int colorResId) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radius);
        background.setColor(ContextCompat.getColor(getContext(), colorResId));
        setBackground(background);
    }

    /**
     * The status text shown on the badge.
     */
    public void setmTitleText(String title) {
        setText(title);
    }
}
