/*
 * Stand-in for Android-PickerView's WheelAdapter (com.bigkoo.pickerview, not served by any
 * registry): the items a WheelView shows.
 */
package com.bigkoo.pickerview.adapter;

/**
 * Items of a wheel, addressed by index.
 *
 * @param <T> item type; the wheel shows {@code String.valueOf(item)}
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
