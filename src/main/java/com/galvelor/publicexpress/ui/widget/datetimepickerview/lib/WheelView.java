package com.galvelor.publicexpress.ui.widget.datetimepickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel that OnWheelChangedListener and OnWheelScrollListener report on. Nothing in the app
 * builds one; the listeners only name it.
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
