package com.galvelor.publicexpress.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Wraps the Google map view so touches on the map can be reported (the map view itself keeps
 * them). Every touch event is passed to the listener first and then dispatched to the map as
 * usual; ACTION_UP marks the end of a drag.
 */
public class GoogleMapWrapperLayout extends FrameLayout {
    private OnDragListener mOnDragListener;

    public GoogleMapWrapperLayout(Context context) {
        super(context);
    }

    public GoogleMapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnDragListener != null) {
            mOnDragListener.onDrag(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
    }

    /**
     * 地图拖动的回调
     */
    public interface OnDragListener {
        void onDrag(MotionEvent motionEvent);
    }
}
