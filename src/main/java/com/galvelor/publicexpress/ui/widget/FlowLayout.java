/*
 * Arranges children left to right and wraps to a new line when the next child would pass the
 * available width, counting each child's margins in its footprint. onMeasure works out the lines
 * and saves them with their heights in lines and lineHeights. onLayout then places children from
 * those lists only, so it relies on a measure pass having run since the children changed.
 * getTagViewList reads the same lists to report TagViews line by line, and getSelectViewText joins
 * the texts of checked TagViews. The LayoutParams overrides give every child MarginLayoutParams,
 * which the casts in measure and layout require.
 */
package com.galvelor.publicexpress.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子 View 从左到右排列，一行放不下就换行。子 View 的 LayoutParams 是
 * MarginLayoutParams，外边距计入占位。
 */
public class FlowLayout extends ViewGroup {

    /** Children per line, as the last measure pass placed them. */
    private final List<List<View>> lines = new ArrayList<>();
    /** Height of each line in {@link #lines}, margins included. */
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Width left for children after padding; when the width mode is UNSPECIFIED this size is
        // no limit, so wrapping is turned off and every visible child lands in one line.
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean wrap = widthMode != MeasureSpec.UNSPECIFIED;

        // Cleared on each pass so the lists describe only this measurement; onLayout and
        // getTagViewList read them afterwards.
        lines.clear();
        lineHeights.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        int totalHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Measured against the parent's own specs with no used space, so a child's size does
            // not depend on how full the current line already is.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // A child that does not fit starts a new line, unless the line is still empty.
            if (wrap && !line.isEmpty() && lineWidth + childWidth > available) {
                // Example: with 100 px available and children 40, 40 and 30 px wide (margins
                // included), the third gives 80 + 30 > 100, so [40, 40] is closed as one line and
                // 30 starts the next; a single child wider than 100 still gets a line to itself,
                // because the empty-line check skips the break.
                lines.add(line);
                lineHeights.add(lineHeight);
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                totalHeight += lineHeight;
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last open line; skipped when there are no visible children, which leaves both
        // lists empty and the content size equal to the padding alone.
        if (!line.isEmpty()) {
            lines.add(line);
            lineHeights.add(lineHeight);
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
            totalHeight += lineHeight;
        }

        int width = maxLineWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize takes the wanted size up to the limit under AT_MOST and the given size under
        // EXACTLY, so with a smaller exact height the lower lines are cut off.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions come only from the lists saved by onMeasure; l, t, r and b are ignored, and
        // GONE children are never placed because measure skipped them.
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : lines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop,
                        childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Lines stack by their full height, so a shorter child sits at the top of its line
            // rather than being centred in it.
            top += lineHeights.get(i);
        }
    }

    /**
     * The TagViews line by line. Before the first measure pass after tags were added or removed
     * the lines are not known yet; then all TagViews come back as one line.
     */
    public List<List<TagView>> getTagViewList() {
        List<List<TagView>> result = new ArrayList<>();
        // Comparing the number of placed views with the number of visible children shows whether
        // children were added, removed or hidden since the last measure.
        int placed = 0;
        for (List<View> line : lines) {
            placed += line.size();
        }
        if (placed != countVisibleChildren()) {
            // The fallback line takes every TagView child, GONE ones included, because it walks
            // the children rather than the saved lines.
            List<TagView> all = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof TagView) {
                    all.add((TagView) getChildAt(i));
                }
            }
            result.add(all);
            return result;
        }
        // Children that are not TagViews are dropped, but their line still yields a list in the
        // result, which can be empty.
        for (List<View> line : lines) {
            List<TagView> tags = new ArrayList<>();
            for (View child : line) {
                if (child instanceof TagView) {
                    tags.add((TagView) child);
                }
            }
            result.add(tags);
        }
        return result;
    }

    /**
     * Texts of the checked TagViews in child order, each followed by a comma, e.g. "a,b,"; ""
     * when none is checked.
     */
    public String getSelectViewText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView && ((TagView) child).isChecked()) {
                sb.append(((TagView) child).getText()).append(",");
            }
        }
        return sb.toString();
    }

    private int countVisibleChildren() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Makes the MarginLayoutParams casts in onMeasure and onLayout hold; other params are
        // converted through generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without params, so it wraps its content and has zero margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
