package com.galvelor.publicexpress.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的间隔：每一项下面留出 space 像素（调用方常传 BaseUtils.dip2px(..)）。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param space gap below every row, in pixels
     */
    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
