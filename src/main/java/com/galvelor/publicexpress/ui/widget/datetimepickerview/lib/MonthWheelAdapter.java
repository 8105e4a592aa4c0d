/*
 * Gives a date wheel the month numbers as text, always as two items starting at minValue, each run
 * through the optional format string. A minValue of 12 wraps into January.
 */
package com.galvelor.publicexpress.ui.widget.datetimepickerview.lib;

public class MonthWheelAdapter implements WheelAdapter {

    public static final int DEFAULT_MAX_VALUE = 12;
    private static final int DEFAULT_MIN_VALUE = 1;

    // Values
    private int minValue;
    private int maxValue;

    // format
    private String format;

    /**
     * Default constructor
     */
    public MonthWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     */
    public MonthWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format   the format string
     */
    public MonthWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        String result = null;
        // When minValue is 12 the two items cross the year end: index 0 yields "12" and any other
        // index yields "1", without the range check below.
        if (minValue == DEFAULT_MAX_VALUE) {
            if (index == 0) {
                result = Integer.toString(DEFAULT_MAX_VALUE);
            } else
                result = Integer.toString(DEFAULT_MIN_VALUE);
        } else if (index >= 0 && index < getItemsCount()) {
            // Example: with minValue 5 and format "%02d", index 0 gives "05" and index 1 gives
            // "06". Indexes outside 0..1 return null.
            int value = minValue + index;
            result = format != null ? String.format(format, value) : Integer.toString(value);
        }
        return result;
    }

    @Override
    public int getItemsCount() {
        // The count is fixed at two whatever the min and max values are.
        return 2;
    }

    @Override
    public int getMaximumLength() {
        return 2;
    }
}
