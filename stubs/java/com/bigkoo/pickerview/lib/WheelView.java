/*
 * Stand-in for Android-PickerView's WheelView (com.bigkoo.pickerview, not served by any
 * registry): a vertical wheel of items that the user drags or flings; the item in the middle is
 * the current one.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

/**
 * Shows {@value #VISIBLE_ITEMS} rows of its adapter with the current item in the middle, between
 * two divider lines, followed by the label. Dragging moves the wheel; on release it settles on
 * the nearest item and tells the {@link OnItemSelectedListener}. {@link #setCurrentItem} moves
 * the wheel without telling the listener.
 * <p>
 * Neither {@link #setAdapter} nor {@link #setCurrentItem} clamps the index:
 * {@link #getCurrentItem()} returns what was set, and the wheel draws the nearest existing item.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final float ITEM_HEIGHT_FACTOR = 2.0f;
    private static final int SNAP_DURATION_MS = 200;

    private WheelAdapter adapter;
    private String label;
    private boolean cyclic;
    private int currentItem;
    /** Pixels the wheel is scrolled past currentItem (positive: towards later items). */
    private float offset;
    private OnItemSelectedListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private float textSizePx;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private boolean scrolling;
    private boolean flung;
    private boolean dragged;
    private int lastScrollerY;
    private float lastTouchY;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setColor(0xFFA8A8A8);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setTextSize(16);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flung = true;
                scrolling = true;
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidate();
                return true;
            }
        });
    }

    /* ---------------- API ---------------- */

    /**
     * Replaces the items. The current index is kept as it is.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Text drawn after the current item, such as a unit. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Whether the wheel runs on past its last item to its first and back. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        scrolling = false;
        this.currentItem = currentItem;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        if (size > 0) {
            textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getResources().getDisplayMetrics());
            textPaint.setTextSize(textSizePx);
            centerPaint.setTextSize(textSizePx);
            requestLayout();
            invalidate();
        }
    }

    /* ---------------- layout and drawing ---------------- */

    private float itemHeight() {
        return textSizePx * ITEM_HEIGHT_FACTOR;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The index drawn in the middle: currentItem brought into the adapter's range. */
    private int shownItem() {
        int n = count();
        if (n == 0) {
            return 0;
        }
        if (cyclic) {
            return ((currentItem % n) + n) % n;
        }
        return Math.max(0, Math.min(n - 1, currentItem));
    }

    private String itemText(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        int n = Math.min(count(), 60);
        for (int i = 0; i < n; i++) {
            maxText = Math.max(maxText, centerPaint.measureText(itemText(i)));
        }
        if (label != null) {
            maxText += centerPaint.measureText(label) * 2;
        }
        int wantedWidth = (int) (maxText + textSizePx * 2) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        int n = count();
        if (n == 0) {
            return;
        }
        int shown = shownItem();
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        for (int i = -half; i <= half; i++) {
            int index = shown + i;
            if (cyclic) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? centerPaint : textPaint;
            String text = itemText(index);
            canvas.drawText(text, centerX, y + baselineShift, paint);
            if (center && label != null) {
                Paint.Align align = centerPaint.getTextAlign();
                centerPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, centerX + paint.measureText(text) / 2 + textSizePx / 4,
                        y + baselineShift, centerPaint);
                centerPaint.setTextAlign(align);
            }
        }
    }

    /* ---------------- scrolling ---------------- */

    /**
     * Moves the wheel by {@code dy} pixels, keeping a non-cyclic wheel between its first and last
     * item. Returns false when a bound stopped the move.
     */
    private boolean moveBy(float dy) {
        int n = count();
        float itemHeight = itemHeight();
        if (n == 0 || itemHeight <= 0) {
            return false;
        }
        float total = shownItem() * itemHeight + offset + dy;
        boolean free = true;
        if (cyclic) {
            float length = n * itemHeight;
            total = ((total % length) + length) % length;
        } else {
            float max = (n - 1) * itemHeight;
            if (total < 0) {
                total = 0;
                free = false;
            } else if (total > max) {
                total = max;
                free = false;
            }
        }
        int index = Math.round(total / itemHeight);
        offset = total - index * itemHeight;
        currentItem = cyclic ? index % n : index;
        invalidate();
        return free;
    }

    private void startSnap() {
        scrolling = true;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, Math.round(-offset), SNAP_DURATION_MS);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (!scrolling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            if (!moveBy(y - lastScrollerY)) {
                scroller.forceFinished(true);
            }
            lastScrollerY = y;
            postInvalidate();
        } else if (Math.abs(offset) > 0.5f) {
            startSnap();
        } else {
            scrolling = false;
            offset = 0;
            invalidate();
            final int selected = currentItem;
            if (listener != null) {
                // Posted: the listener may replace adapters of other wheels, which must not
                // happen while this one draws.
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onItemSelected(selected);
                    }
                });
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        flung = false;
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                scrolling = false;
                dragged = false;
                lastTouchY = event.getY();
                downY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                moveBy(lastTouchY - event.getY());
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    if (!dragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // A tap on a row above or below the middle brings that row to the middle.
                        float rows = (event.getY() - getHeight() / 2f) / itemHeight();
                        int steps = Math.round(rows);
                        if (steps != 0) {
                            scrolling = true;
                            lastScrollerY = 0;
                            scroller.startScroll(0, 0, 0, Math.round(steps * itemHeight() - offset),
                                    SNAP_DURATION_MS);
                            postInvalidate();
                            return true;
                        }
                    }
                    startSnap();
                }
                return true;
            default:
                return true;
        }
    }
}
