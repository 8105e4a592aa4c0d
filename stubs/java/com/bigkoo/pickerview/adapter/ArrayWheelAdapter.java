/*
 * Stand-in for Android-PickerView's ArrayWheelAdapter (com.bigkoo.pickerview, not served by any
 * registry): the items of a list.
 */
package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * Wheel items taken from a list, in its order.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    /**
     * The item at {@code index}, or null for an index outside the list.
     */
    @Override
    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
