/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served by any
 * registry), in the form the app calls it: a bottom dialog of date/time wheels between an
 * earliest and a latest selectable minute, handing the chosen Date to an OnTimeSelectListener.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date/time picker dialog. {@link Type} decides which wheels show (year, month, day, hour,
 * minute). Every wheel offers only values that keep the whole selection between the earliest and
 * the latest selectable minute:
 * <ul>
 * <li>earliest: {@link #setStartTime}, else the next whole minute from now when the picker was
 * made "from now" (the default), else unbounded;</li>
 * <li>latest: {@link #setEndTime}, else unbounded.</li>
 * </ul>
 * An unbounded earliest minute starts 50 years before the selection's year when the year wheel
 * shows, else at the start of the selection's month (month wheel first) or day (hour wheel
 * first). An unbounded latest minute ends 100 years, one year or one day after the earliest,
 * likewise. When the leading wheels are hidden, the first shown wheel carries them: a month wheel
 * that runs from December into January moves on to the next year. Hidden trailing fields keep
 * their values from {@link #setTime}, brought into the range.
 */
public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;
    private static final int[] CALENDAR_FIELDS = {
            Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final Context context;
    private final boolean fromNow;
    private final boolean[] visible = new boolean[5];
    private int first;

    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[5];

    private Calendar selected = Calendar.getInstance();
    private Calendar startTime;
    private Calendar endTime;
    private boolean cyclic;
    private OnTimeSelectListener timeSelectListener;
    private TimePickerView associated;

    /** Fields of the dialog's current selection: year, month 1-12, day, hour, minute. */
    private final int[] sel = new int[5];
    private int[] min;
    private int[] max;
    /** Items of the first shown wheel: each holds the fields from the year down to that wheel. */
    private final List<int[]> firstItems = new ArrayList<>();
    /** Value shown at index 0 of each later wheel. */
    private final int[] lows = new int[5];

    /**
     * A picker whose earliest selectable minute is the next whole minute from now, until
     * {@link #setStartTime} sets another.
     */
    public TimePickerView(Context context, Type type) {
        this(context, type, true);
    }

    /**
     * @param fromNow whether the earliest selectable minute is the next whole minute from now
     *                (until {@link #setStartTime} sets another); false leaves it unbounded
     */
    public TimePickerView(Context context, Type type, boolean fromNow) {
        this.context = context;
        this.fromNow = fromNow;
        switch (type) {
            case YEAR_MONTH_DAY:
                setVisible(YEAR, DAY);
                break;
            case HOURS_MINS:
                setVisible(HOUR, MINUTE);
                break;
            case MONTH_DAY_HOUR_MIN:
                setVisible(MONTH, MINUTE);
                break;
            case YEAR_MONTH:
                setVisible(YEAR, MONTH);
                break;
            case ALL:
            default:
                setVisible(YEAR, MINUTE);
                break;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.pickerview_time, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min};
        int[] labels = {R.string.pickerview_year, R.string.pickerview_month, R.string.pickerview_day,
                R.string.pickerview_hours, R.string.pickerview_minutes};
        for (int i = 0; i < 5; i++) {
            final int field = i;
            wheels[i] = (WheelView) view.findViewById(ids[i]);
            wheels[i].setLabel(context.getString(labels[i]));
            wheels[i].setTextSize(visibleCount() > 3 ? 18 : 24);
            wheels[i].setVisibility(visible[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    onWheelSelected(field, index);
                }
            });
        }
        view.findViewById(R.id.pickerview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.pickerview_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void setVisible(int from, int to) {
        for (int i = from; i <= to; i++) {
            visible[i] = true;
        }
        first = from;
    }

    private int visibleCount() {
        int n = 0;
        for (boolean v : visible) {
            if (v) {
                n++;
            }
        }
        return n;
    }

    /* ---------------- settings ---------------- */

    /** The selection the dialog opens on; null means now. */
    public void setTime(Date date) {
        selected = Calendar.getInstance();
        if (date != null) {
            selected.setTime(date);
        }
    }

    /**
     * Earliest selectable minute, in java.util.Date's fields: year minus 1900, month 0-11 (a
     * month past 11 rolls into the following year), day of month, hour, minute.
     */
    public void setStartTime(int year, int month, int day, int hour, int minute) {
        startTime = dateFields(year, month, day, hour, minute);
    }

    /** Latest selectable minute, in the same fields as {@link #setStartTime}. */
    public void setEndTime(int year, int month, int day, int hour, int minute) {
        endTime = dateFields(year, month, day, hour, minute);
    }

    private static Calendar dateFields(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year + 1900, month, day, hour, minute, 0);
        c.getTimeInMillis();
        return c;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    /** Whether back and a touch outside close the dialog. */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    /**
     * Links a second picker whose times follow this one's: when a time is chosen here, the
     * other picker's earliest selectable minute moves up to it (before this picker's listener
     * runs, so the listener can set a later one).
     */
    public void setAssociated(TimePickerView other) {
        this.associated = other;
    }

    /* ---------------- dialog ---------------- */

    public void show() {
        computeBounds();
        toFields(selected, sel);
        buildFirstWheel();
        cascade(first + 1);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void submit() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(sel[YEAR], sel[MONTH] - 1, sel[DAY], sel[HOUR], sel[MINUTE], 0);
        selected = c;
        dialog.dismiss();
        if (associated != null) {
            Calendar other = associated.startTime;
            if (other == null || other.before(c)) {
                associated.startTime = (Calendar) c.clone();
            }
        }
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(c.getTime());
        }
    }

    /* ---------------- wheels ---------------- */

    private void computeBounds() {
        Calendar lo;
        if (startTime != null) {
            lo = (Calendar) startTime.clone();
        } else if (fromNow) {
            lo = Calendar.getInstance();
            lo.set(Calendar.SECOND, 0);
            lo.set(Calendar.MILLISECOND, 0);
            lo.add(Calendar.MINUTE, 1);
        } else {
            lo = truncate(selected, first == HOUR ? DAY : first);
            if (first == YEAR) {
                lo.add(Calendar.YEAR, -50);
            }
        }
        Calendar hi;
        if (endTime != null) {
            hi = (Calendar) endTime.clone();
        } else {
            hi = (Calendar) lo.clone();
            if (first == YEAR) {
                hi.add(Calendar.YEAR, 100);
            } else if (first == MONTH) {
                hi.add(Calendar.YEAR, 1);
            } else {
                hi.add(Calendar.DAY_OF_MONTH, 1);
            }
            hi.add(Calendar.MINUTE, -1);
        }
        if (hi.before(lo)) {
            hi = (Calendar) lo.clone();
        }
        min = new int[5];
        max = new int[5];
        toFields(lo, min);
        toFields(hi, max);
    }

    /** {@code c} with every field below {@code field} at its smallest value. */
    private static Calendar truncate(Calendar c, int field) {
        Calendar t = Calendar.getInstance();
        t.clear();
        t.set(c.get(Calendar.YEAR), field >= MONTH ? c.get(Calendar.MONTH) : 0,
                field >= DAY ? c.get(Calendar.DAY_OF_MONTH) : 1,
                field >= HOUR ? c.get(Calendar.HOUR_OF_DAY) : 0,
                field >= MINUTE ? c.get(Calendar.MINUTE) : 0, 0);
        t.getTimeInMillis();
        return t;
    }

    private static void toFields(Calendar c, int[] out) {
        out[YEAR] = c.get(Calendar.YEAR);
        out[MONTH] = c.get(Calendar.MONTH) + 1;
        out[DAY] = c.get(Calendar.DAY_OF_MONTH);
        out[HOUR] = c.get(Calendar.HOUR_OF_DAY);
        out[MINUTE] = c.get(Calendar.MINUTE);
    }

    /** Compares the fields from the year down to {@code last}. */
    private static int comparePrefix(int[] a, int[] b, int last) {
        for (int i = 0; i <= last; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Fills the first shown wheel with every value (with the hidden fields above it) from the
     * earliest to the latest minute, and moves it to the selection, brought into that range.
     */
    private void buildFirstWheel() {
        firstItems.clear();
        List<Integer> values = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(min[YEAR], min[MONTH] - 1, min[DAY], min[HOUR], min[MINUTE], 0);
        c = truncate(c, first);
        int[] fields = new int[5];
        toFields(c, fields);
        while (comparePrefix(fields, max, first) <= 0) {
            int[] item = new int[first + 1];
            System.arraycopy(fields, 0, item, 0, first + 1);
            firstItems.add(item);
            values.add(fields[first]);
            c.add(CALENDAR_FIELDS[first], 1);
            toFields(c, fields);
        }
        int index = 0;
        for (int i = 0; i < firstItems.size(); i++) {
            if (comparePrefix(firstItems.get(i), sel, first) <= 0) {
                index = i;
            }
        }
        int[] item = firstItems.get(index);
        System.arraycopy(item, 0, sel, 0, first + 1);
        WheelView wheel = wheels[first];
        wheel.setAdapter(new ArrayWheelAdapter<>(values));
        wheel.setCyclic(cyclic);
        wheel.setCurrentItem(index);
    }

    /**
     * Recomputes the range of every field from {@code from} down, keeping each selected value
     * inside it, and refills the shown wheels.
     */
    private void cascade(int from) {
        for (int i = from; i <= MINUTE; i++) {
            boolean atMin = comparePrefix(sel, min, i - 1) == 0;
            boolean atMax = comparePrefix(sel, max, i - 1) == 0;
            int lo = atMin ? min[i] : (i == MONTH || i == DAY ? 1 : 0);
            int hi = atMax ? max[i] : naturalMax(i);
            sel[i] = Math.max(lo, Math.min(hi, sel[i]));
            if (visible[i]) {
                lows[i] = lo;
                wheels[i].setAdapter(new NumericWheelAdapter(lo, hi));
                wheels[i].setCyclic(cyclic);
                wheels[i].setCurrentItem(sel[i] - lo);
            }
        }
    }

    private int naturalMax(int field) {
        switch (field) {
            case MONTH:
                return 12;
            case DAY:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(sel[YEAR], sel[MONTH] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case HOUR:
                return 23;
            default:
                return 59;
        }
    }

    private void onWheelSelected(int field, int index) {
        if (field == first) {
            if (index < 0 || index >= firstItems.size()) {
                return;
            }
            int[] item = firstItems.get(index);
            System.arraycopy(item, 0, sel, 0, first + 1);
        } else {
            sel[field] = lows[field] + index;
        }
        cascade(field + 1);
    }
}
