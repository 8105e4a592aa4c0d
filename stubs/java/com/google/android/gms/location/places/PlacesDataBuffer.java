/*
 * Part of the Google Places stand-in (com.google.android.gms.location.places is not in the served
 * play-services-location): a list-backed DataBuffer that is also the Result of a Places call.
 */
package com.google.android.gms.location.places;

import android.os.Bundle;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Items of a Places answer with its status. A failed call gives an empty buffer with a failure
 * status.
 */
public abstract class PlacesDataBuffer<T> implements DataBuffer<T>, Result {

    private final Status status;
    private List<T> items;

    PlacesDataBuffer(Status status, List<T> items) {
        this.status = status;
        this.items = new ArrayList<>(items);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T get(int position) {
        return items.get(position);
    }

    @Override
    public Bundle getMetadata() {
        return null;
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public Iterator<T> singleRefIterator() {
        return items.iterator();
    }

    /** Drops the items; the buffer is empty afterwards. */
    @Override
    public void release() {
        items = Collections.emptyList();
    }

    @Override
    public void close() {
        release();
    }

    @Override
    public boolean isClosed() {
        return items.isEmpty();
    }
}
