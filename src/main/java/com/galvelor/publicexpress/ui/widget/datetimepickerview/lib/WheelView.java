package com.galvelor.publicexpress.ui.widget.datetimepickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of the items of a {@link WheelAdapter}: the current item sits in the middle between two
 * lines, its neighbours above and below. Dragging up or down moves the current item one step per
 * row height; {@link OnWheelChangedListener}s hear each change and
 * {@link OnWheelScrollListener}s the start and end of each drag.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;

    private WheelAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private float lastY;
    /** Drag distance not yet turned into steps, in pixels. */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        itemHeight = (int) (36 * density);
        textPaint.setTextSize(16 * scaled);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
        centerPaint.setTextSize(18 * scaled);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.BLACK);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to item index (ignored when out of range) and tells the changing listeners.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
        int width = (int) (Math.max(maxLength, 2) * centerPaint.measureText("0"))
                + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = VISIBLE_ITEMS * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (adapter == null) {
            return;
        }
        int half = VISIBLE_ITEMS / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            Paint paint = i == 0 ? centerPaint : textPaint;
            float baseline = centerY + i * itemHeight - dragOffset
                    - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastY = event.getY();
                dragOffset = 0;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += lastY - event.getY();
                lastY = event.getY();
                // Dragging up by a row shows the next item; stops at either end.
                while (dragOffset >= itemHeight / 2f && adapter != null
                        && currentItem < adapter.getItemsCount() - 1) {
                    dragOffset -= itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                while (dragOffset <= -itemHeight / 2f && currentItem > 0) {
                    dragOffset += itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                // No drag past the first or the last item.
                if (currentItem == 0) {
                    dragOffset = Math.max(dragOffset, 0);
                }
                if (adapter == null || currentItem >= adapter.getItemsCount() - 1) {
                    dragOffset = Math.min(dragOffset, 0);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
