/*
 * A row of star icons whose count and icon size come either from XML attributes or from the
 * setStar calls. Each setStar clears the layout and adds that many ImageViews sharing one size.
 * The width and height fields keep the size read from XML for the overloads that take only a
 * count.
 */
package com.galvelor.publicexpress.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvelor.publicexpress.R;

public class StarView extends LinearLayout {


    private Context context;
    private int width;
    private int height;

    public StarView(Context context) {
        super(context);
        initView(context);

    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setAttrs(attrs);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setAttrs(attrs);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates with attachToRoot false and discards the result, so the layout adds no children
        // and the row holds only stars.
        LayoutInflater.from(context).inflate(R.layout.layout_star, this, false);
    }

    private void setAttrs(AttributeSet attrs) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.StarView);
        // Index 0 is the star count, default 1. Index 1 is read for both width and height, default
        // 20 pixels, so the stars always come out square.
        int starCount = obtainStyledAttributes.getInt(0, 1);
        width = obtainStyledAttributes.getDimensionPixelOffset(1, 20);
        height = obtainStyledAttributes.getDimensionPixelOffset(1, 20);
        obtainStyledAttributes.recycle();

        setStar(starCount, width, height);
    }

    public void setStar(int starCount, int width, int height) {
        removeAllViews();

        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.icon_star);
            LayoutParams lp = new LayoutParams(width, height);
            // addViewInLayout adds the view without requesting a new layout pass.
            addViewInLayout(imageView, i, lp);
        }

    }

    /**
     * Uses the stored width and height; with the one-argument constructor these stay 0, so the
     * stars get a 0×0 size.
     */
    public void setStar(int starCount) {
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.icon_star);
            LayoutParams lp = new LayoutParams(width, height);
            addViewInLayout(imageView, i, lp);
        }

    }

    /**
     * Removes every 's' and then parses the rest: "3s" or "s3" gives 3 stars. An unparsable string
     * leaves the current stars in place, and a null or empty string gives one star.
     */
    public void setStar(String rank) {
        if (!TextUtils.isEmpty(rank)) {
            try {
                int starCount = Integer.parseInt(rank.replace("s", ""));
                setStar(starCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            setStar(1);
        }
    }

    public void removeAllStar(){
        removeAllViews();
    }
}
