package com.galvelor.publicexpress.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvelor.publicexpress.R;

/**
 * 爱心评分条：5 颗心，分数 0~5，以半颗心为单位显示。可编辑时手指点按或滑动改变分数
 * （最低半颗心），每次变化都通过 {@link OnScrollCallback#onScrool(double)} 报告新分数。
 */
public class LoveView extends View {

    public interface OnScrollCallback {
        /**
         * @param number the new score, a multiple of 0.5 between 0.5 and 5
         */
        void onScrool(double number);
    }

    private static final int HEART_COUNT = 5;

    private final int heartSize;
    private final int heartSpace;
    private final Path heartPath = new Path();
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private double score;
    private boolean editable;
    private OnScrollCallback onScrollCallback;

    public LoveView(Context context) {
        this(context, null);
    }

    public LoveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        heartSize = (int) (24 * density);
        heartSpace = (int) (6 * density);
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.gray_light));
        fullPaint.setColor(ContextCompat.getColor(context, R.color.order_fail_EF4F36));
        buildHeart(heartSize);
    }

    /**
     * Shows a score and sets whether the user may change it. The callback is not called here.
     *
     * @param score    0..5; values outside are clamped
     * @param editable true lets touches change the score
     */
    public void setStart(double score, boolean editable) {
        this.score = Math.max(0, Math.min(HEART_COUNT, score));
        this.editable = editable;
        invalidate();
    }

    public void setOnScroolListener(OnScrollCallback callback) {
        this.onScrollCallback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = HEART_COUNT * heartSize + (HEART_COUNT - 1) * heartSpace
                + getPaddingLeft() + getPaddingRight();
        int height = heartSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < HEART_COUNT; i++) {
            float left = getPaddingLeft() + i * (heartSize + heartSpace);
            float top = getPaddingTop();
            canvas.save();
            canvas.translate(left, top);
            canvas.drawPath(heartPath, emptyPaint);
            // The filled part of this heart: all of it, half of it, or none.
            double fill = Math.max(0, Math.min(1, score - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, (float) (heartSize * fill), heartSize);
                canvas.drawPath(heartPath, fullPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over a horizontal slide.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                updateScore(scoreAt(event.getX()));
                return true;
            default:
                return true;
        }
    }

    /**
     * Score for a touch at x: the touched heart counts half when the left half of it is touched,
     * whole otherwise; left of the first heart gives 0.5, right of the last gives 5.
     */
    private double scoreAt(float x) {
        float pos = x - getPaddingLeft();
        int cell = heartSize + heartSpace;
        int index = (int) Math.floor(pos / cell);
        if (index < 0) {
            return 0.5;
        }
        if (index >= HEART_COUNT) {
            return HEART_COUNT;
        }
        float inHeart = pos - index * cell;
        return index + (inHeart < heartSize / 2f ? 0.5 : 1.0);
    }

    private void updateScore(double newScore) {
        if (newScore != score) {
            score = newScore;
            invalidate();
            if (onScrollCallback != null) {
                onScrollCallback.onScrool(score);
            }
        }
    }

    /**
     * A heart filling a size x size square with its origin at the top left.
     */
    private void buildHeart(float s) {
        heartPath.reset();
        heartPath.moveTo(s * 0.5f, s * 0.28f);
        heartPath.cubicTo(s * 0.5f, s * 0.05f, s * 0.02f, s * 0.0f, s * 0.02f, s * 0.34f);
        heartPath.cubicTo(s * 0.02f, s * 0.6f, s * 0.3f, s * 0.76f, s * 0.5f, s * 0.95f);
        heartPath.cubicTo(s * 0.7f, s * 0.76f, s * 0.98f, s * 0.6f, s * 0.98f, s * 0.34f);
        heartPath.cubicTo(s * 0.98f, s * 0.0f, s * 0.5f, s * 0.05f, s * 0.5f, s * 0.28f);
        heartPath.close();
    }
}
