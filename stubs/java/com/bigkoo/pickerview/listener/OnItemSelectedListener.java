/*
 * Stand-in for Android-PickerView's OnItemSelectedListener (com.bigkoo.pickerview, not served by
 * any registry).
 */
package com.bigkoo.pickerview.listener;

/**
 * Told the index a WheelView settled on after the user scrolled it.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
