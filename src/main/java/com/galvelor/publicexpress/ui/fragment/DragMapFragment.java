package com.galvelor.publicexpress.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapFragment;
import com.galvelor.publicexpress.ui.widget.GoogleMapWrapperLayout;

/**
 * Wraps the map view from MapFragment in a GoogleMapWrapperLayout so drags on the map can be
 * reported to a listener. getView still returns the inner map view rather than the wrapper.
 */
public class DragMapFragment extends MapFragment {
    // 地图原本的View
    private View mOriginalView;
    private GoogleMapWrapperLayout mGoogleMapWrapperLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mOriginalView = super.onCreateView(inflater, container, savedInstanceState);

        mGoogleMapWrapperLayout = new GoogleMapWrapperLayout(getActivity());
        mGoogleMapWrapperLayout.addView(mOriginalView);
        return mGoogleMapWrapperLayout;
    }

    @Override
    public View getView() {
        // Returns the unwrapped map view, not the layout that onCreateView returned; it is null
        // before onCreateView.
        return mOriginalView;
    }

    public void setOnDragListener(GoogleMapWrapperLayout.OnDragListener onDragListener) {
        // Must be called after onCreateView, because the wrapper is null until then.
        mGoogleMapWrapperLayout.setOnDragListener(onDragListener);
    }
}
