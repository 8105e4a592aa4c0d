/*
 * Contract for screens that own a swipe-refresh list. Callers get the activity, register a refresh
 * listener and hand over the list adapter.
 */
package com.galvelor.publicexpress.ui.mvpview;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

public interface BaseRecycleView {
    Activity getActivity();

    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener);

    void setRecyclerViewAdapter(RecyclerView.Adapter adapter);
}
