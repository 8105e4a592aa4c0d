package com.bigkoo.pickerview.adapter;

import android.util.Log;

/**
 * Wheel of numbers from minValue upward in steps of 15, bounded by maxValue.
 */
public class NumericWheelAdapter2 implements WheelAdapter {
    
    /** The default min value */
    private static final int DEFAULT_MIN_VALUE = 0;

    /** The default max value */
    public static final int DEFAULT_MAX_VALUE = 9;
    
    private int minValue;
    private int maxValue;
    
    /**
     * Default constructor
     */
    public NumericWheelAdapter2() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value 
     */
    public NumericWheelAdapter2(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
    

    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // items step by 15
            return minValue + index*15;
        }
        // An out-of-range index yields 0 instead of throwing.
        return 0;
    }
    

    public int getItemsCount() {
        // Integer division truncates: 0..59 gives 74/15 = 4 items (0, 15, 30, 45); the default
        // range 0..9 gives 1 item (0).
        return (maxValue - minValue+15)/15;
    }



    public int indexOf(Object o) {

        int index = 0;
        // A String always maps to 0; any other non-Integer argument throws on the cast.
        if(o instanceof String ){
            index = 0;
        }else {
            index =   (((Integer)o).intValue() - minValue)/15;
            Log.d("qwerqwer", String.valueOf(index));
        }

        return index;
    }
}
