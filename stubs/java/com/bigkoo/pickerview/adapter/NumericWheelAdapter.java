/*
 * Stand-in for Android-PickerView's NumericWheelAdapter (com.bigkoo.pickerview, not served by any
 * registry): the whole numbers from a minimum to a maximum.
 */
package com.bigkoo.pickerview.adapter;

/**
 * Wheel items minValue, minValue + 1, ..., maxValue.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    /**
     * The value at {@code index}, or 0 for an index outside the range.
     */
    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int indexOf(Integer o) {
        return o - minValue;
    }
}
