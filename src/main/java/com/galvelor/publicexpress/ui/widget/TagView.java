/*
 * Text label that switches between a checked look and an unchecked look on each click, keeping the
 * state in checked for FlowLayout.getSelectViewText to read. setChecked and setUnChecked both set
 * the flag and then rebuild the background and text colour through applyStyle, so the look follows
 * the last call.
 */
package com.galvelor.publicexpress.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.galvelor.publicexpress.R;

/**
 * 可选中的标签（放在 FlowLayout 里）：点一下选中（绿底白字），再点取消（白底灰框）。
 */
public class TagView extends AppCompatTextView {

    private boolean checked;
    private final float density;

    public TagView(Context context) {
        super(context);
        // Assigned first because setUnChecked at the end of the constructor reaches applyStyle,
        // which sizes the corner and stroke from it.
        density = getResources().getDisplayMetrics().density;
        int h = (int) (12 * density);
        int v = (int) (6 * density);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checked) {
                    setUnChecked();
                } else {
                    setChecked();
                }
            }
        });
        // Starts every tag unchecked and gives it its first background.
        setUnChecked();
    }

    public void setChecked() {
        checked = true;
        applyStyle(R.color.main_green_26a65b, R.color.main_green_26a65b, R.color.white);
    }

    public void setUnChecked() {
        checked = false;
        applyStyle(R.color.white, R.color.gray_light, R.color.main_black_333);
    }

    public boolean isChecked() {
        return checked;
    }

    private void applyStyle(int fillRes, int strokeRes, int textRes) {
        // A new drawable on each call, so no two tags share one background.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * density);
        background.setColor(ContextCompat.getColor(getContext(), fillRes));
        // The stroke is at least 1 px: at density 0.75, (int) 0.75 is 0, so 1 is used.
        background.setStroke(Math.max(1, (int) density), ContextCompat.getColor(getContext(), strokeRes));
        setBackground(background);
        setTextColor(ContextCompat.getColor(getContext(), textRes));
    }
}
