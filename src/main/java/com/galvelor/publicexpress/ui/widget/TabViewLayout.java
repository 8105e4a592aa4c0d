/*
 * A selector with two or three tabs, each a text view. The selected tab gets the highlight text
 * color on a white background drawable; the others get the normal color on their own custom or
 * default side drawable. XML attributes set the texts, colors, custom backgrounds and whether the
 * center tab is used. leftTab, centerTab and rightTab restyle all the tabs; the setSelect methods
 * call them, and so do the click handlers installed by clickLeftTab and the like, which restyle
 * before invoking the caller's callback. initView must run before setAttrs, because setAttrs
 * writes into the views it finds.
 */
package com.galvelor.publicexpress.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.callback.ClickCenterTabInterface;
import com.galvelor.publicexpress.callback.ClickLeftTabInterface;
import com.galvelor.publicexpress.callback.ClickRightTabInterface;

public class TabViewLayout extends LinearLayout {
    private CharSequence leftText;
    private CharSequence rithtText;
    private CharSequence centerText;
    private TextView mTvLeftTab;
    private TextView mTvRightTab;
    private int highLightColor;
    private int normalColor;
    private Drawable leftBackground;
    private Drawable rightBackground;
    private Drawable centerBackground;
    /**
     * When this is false, leftTab and rightTab skip the center tab, and setAttrs leaves its
     * visibility as the layout declares it.
     */
    private boolean isThreeTab = false;
    private TextView mTvCenterTab;

    /**
     * setAttrs is skipped here, so highLightColor and normalColor stay 0 and selecting a tab falls
     * back to the default drawables.
     */
    public TabViewLayout(Context context) {
        super(context);
        initView(context);
    }

    public TabViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setAttrs(context, attrs);
    }

    public TabViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setAttrs(context, attrs);
    }

    private void setAttrs(Context context, AttributeSet attrs) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TabViewLayout);
        // Styleable indexes: 0 highlight color, 1 left text, 2 right text, 3 center text, 4 normal
        // color, 5 to 7 the left, center and right backgrounds, 8 the three-tab flag. The colors
        // default to the green and white resources.
        leftText = obtainStyledAttributes.getText(1);
        centerText = obtainStyledAttributes.getText(3);
        rithtText = obtainStyledAttributes.getText(2);
        highLightColor = obtainStyledAttributes.getColor(0, getResources().getColor(R.color.main_green_26a65b));
        normalColor = obtainStyledAttributes.getColor(4, getResources().getColor(R.color.white));
        leftBackground = obtainStyledAttributes.getDrawable(5);
        centerBackground = obtainStyledAttributes.getDrawable(6);
        rightBackground = obtainStyledAttributes.getDrawable(7);
        isThreeTab = obtainStyledAttributes.getBoolean(8,false);
        mTvLeftTab.setText(leftText);

        mTvRightTab.setText(rithtText);
        if (isThreeTab) {
            mTvCenterTab.setVisibility(VISIBLE);
            mTvCenterTab.setText(centerText);
        }
        obtainStyledAttributes.recycle();

    }

    private void initView(Context context) {
        // With this as the root, the inflated tabs become children of this layout, so the
        // findViewById calls below find them.
        View.inflate(context, R.layout.tabview_layout, this);
        mTvLeftTab = ((TextView) findViewById(R.id.btn_top_left));
        mTvCenterTab = ((TextView) findViewById(R.id.btn_top_center));
        mTvRightTab = ((TextView) findViewById(R.id.btn_top_right));
    }

    /**
     * Replaces any earlier listener on the tab. The restyle runs before the callback, so the
     * callback sees the new selection already applied.
     */
    public void clickLeftTab(final ClickLeftTabInterface click) {
        mTvLeftTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                leftTab();
                click.leftOnclick();
            }
        });

    }

    public void clickCenterTab(final ClickCenterTabInterface click) {
        mTvCenterTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                centerTab();
                click.centerOnclick();
            }
        });
    }

    public void clickRightTab(final ClickRightTabInterface click) {
        mTvRightTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
              rightTab();
                click.rightOnclick();
            }
        });
    }


    /**
     * These restyle the tabs without calling any click callback.
     */
    public void setSelectLeftTab() {
        leftTab();
    }

    public void setSelectRightTab() {
        rightTab();
    }

    public void setSelectCenterTab() {
        centerTab();
    }

    public void setLeftTabText(String text) {
        mTvLeftTab.setText(text);
    }

    public void setCenterTabText(String text) {
        mTvCenterTab.setText(text);
    }

    public void setRightTabText(String text) {
        mTvRightTab.setText(text);
    }

    /**
     * Left selected: the center tab (in three-tab mode) and the right tab get their custom or
     * default side background and the normal color; the left tab gets the highlight color on the
     * white drawable.
     */
    private void leftTab() {
        if (isThreeTab) {

            if (centerBackground != null) {
                mTvCenterTab.setBackground(centerBackground);
            } else {
                mTvCenterTab.setBackground(getResources().getDrawable(R.drawable.bg_border_corners_green_select_center));

            }
            mTvCenterTab.setTextColor(normalColor);
        }
        if (rightBackground != null) {
            mTvRightTab.setBackground(rightBackground);
        } else {
            mTvRightTab.setBackground(getResources().getDrawable(R.drawable.bg_border_corners_green_select_right));
        }
        mTvRightTab.setTextColor(normalColor);
        mTvLeftTab.setTextColor(highLightColor);
        mTvLeftTab.setBackground(getResources().getDrawable(R.drawable.bg_border_corners_white));
        invalidate();
    }

    /**
     * Unlike leftTab and rightTab, this styles the center tab without checking isThreeTab.
     */
    private void centerTab() {
        mTvCenterTab.setTextColor(highLightColor);
        mTvCenterTab.setBackground(getResources().getDrawable(R.drawable.bg_border_corners_white));
        if (leftBackground != null) {
            mTvLeftTab.setBackground(leftBackground);
        } else {
            mTvLeftTab.setBackground(getResources().getDrawable(R.drawable.bg_border_corners_green_select_left));

        }
        mTvLeftTab.setTextColor(normalColor);
        if (rightBackground != null) {
            mTvRightTab.setBackground(rightBackground);
        } else {
            mTvRightTab.setBackground(getResources().getDrawable(R.drawable.bg_border_corners_green_select_right));
        }
        mTvRightTab.setTextColor(normalColor);
        invalidate();
    }

    /**
     * Mirror of leftTab, with the right tab highlighted and the left tab given its side
     * background.
     */
    private void rightTab() {
        if (isThreeTab) {
            if (centerBackground != null) {
                mTvCenterTab.setBackground(centerBackground);
            } else {
                mTvCenterTab.setBackground(getResources().getDrawable(R.drawable.bg_border_corners_green_select_center));
            }
            mTvCenterTab.setTextColor(normalColor);
        }
        mTvRightTab.setTextColor(highLightColor);
        if (leftBackground != null) {
            mTvLeftTab.setBackground(leftBackground);
        } else {
            mTvLeftTab.setBackground(getResources().getDrawable(R.drawable.bg_border_corners_green_select_left));
        }
        mTvLeftTab.setTextColor(normalColor);
        mTvRightTab.setBackground(getResources().getDrawable(R.drawable.bg_border_corners_white));
        mTvRightTab.setTextColor(highLightColor);
        invalidate();
    }


}
