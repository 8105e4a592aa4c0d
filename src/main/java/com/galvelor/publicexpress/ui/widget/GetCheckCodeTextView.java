/*
 * A text view that, once started, disables itself and counts down from 60 seconds, showing the
 * remaining seconds once a second through a Handler on the current thread's looper, then
 * re-enables itself with the get-code text. The pending tick runnable is the state shared by the
 * methods: it is removed when the view leaves the window, reposted when the view returns, and
 * cleared when the countdown ends.
 */
package com.galvelor.publicexpress.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvelor.publicexpress.R;

public class GetCheckCodeTextView extends TextView {

    private final int TIME_INTERVAL = 60;
    private int timeLeft = TIME_INTERVAL;
    private Handler handler;
    private Runnable tick;

    public GetCheckCodeTextView(Context context) {
        super(context);
    }

    public GetCheckCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetCheckCodeTextView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        // Being enabled also means "not counting", so a call while a countdown runs does nothing.
        if (isEnabled()) {
            setEnabled(false);
            handler = new Handler();
            tick = new Runnable() {

                @Override
                public void run() {
                    setTextColor(getResources().getColor(R.color.main_green_26a65b));
                    setText(timeLeft+"s");
                    // The text shows the value before the decrement, so the display runs 60s down
                    // to 0s over 61 ticks, and the reset happens once timeLeft reaches -1.
                    timeLeft--;
                    if (timeLeft < 0) {
                        setEnabled(true);
                        setText(R.string.register_get_code);
                        setTextColor(getResources().getColor(R.color.gray));
                        timeLeft = TIME_INTERVAL;
                        handler.removeCallbacks(this);
                        tick = null;
                    } else {
                        handler.postDelayed(this, 1000);
                    }

                }
            };
            handler.post(tick);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps a single queued copy; the countdown resumes from timeLeft,
        // not from the wall-clock time spent detached.
        if (tick != null) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while detached but keeps tick, so onAttachedToWindow can resume the
        // countdown.
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
        super.onDetachedFromWindow();
    }

    public boolean canStart() {
        return isEnabled();
    }

}
