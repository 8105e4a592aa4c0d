/*
 * Stand-in for EasyRecyclerView (com.jude.easyrecyclerview, not served by any registry): a
 * FrameLayout holding a SwipeRefreshLayout around a RecyclerView, plus progress, empty and error
 * views shown in the list's place.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * List view with pull-to-refresh and three stand-by views. The layouts of the stand-by views
 * come from the XML attributes {@code app:layout_progress}, {@code app:layout_empty} and
 * {@code app:layout_error}; without {@code layout_progress} a centred ProgressBar is used, and
 * without an empty or error layout the list itself stays shown.
 * <p>
 * Each change of the adapter's data stops the refresh spinner and shows the list, or the empty
 * view when the adapter has no item and no header.
 */
public class EasyRecyclerView extends FrameLayout {

    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mRecycler;
    private FrameLayout mProgressView;
    private FrameLayout mEmptyView;
    private FrameLayout mErrorView;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onAdapterChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onAdapterChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onAdapterChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onAdapterChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onAdapterChanged();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int progressRes = 0;
        int emptyRes = 0;
        int errorRes = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("layout_progress".equals(name)) {
                    progressRes = attrs.getAttributeResourceValue(i, 0);
                } else if ("layout_empty".equals(name)) {
                    emptyRes = attrs.getAttributeResourceValue(i, 0);
                } else if ("layout_error".equals(name)) {
                    errorRes = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        initView(progressRes, emptyRes, errorRes);
    }

    private void initView(int progressRes, int emptyRes, int errorRes) {
        mSwipeRefresh = new SwipeRefreshLayout(getContext());
        mSwipeRefresh.setEnabled(false);
        mRecycler = new RecyclerView(getContext());
        mRecycler.setClipToPadding(false);
        mSwipeRefresh.addView(mRecycler, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mProgressView = addStandbyContainer();
        if (progressRes != 0) {
            LayoutInflater.from(getContext()).inflate(progressRes, mProgressView);
        } else {
            mProgressView.addView(new ProgressBar(getContext()), new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mEmptyView = addStandbyContainer();
        if (emptyRes != 0) {
            LayoutInflater.from(getContext()).inflate(emptyRes, mEmptyView);
        }
        mErrorView = addStandbyContainer();
        if (errorRes != 0) {
            LayoutInflater.from(getContext()).inflate(errorRes, mErrorView);
        }
    }

    private FrameLayout addStandbyContainer() {
        FrameLayout container = new FrameLayout(getContext());
        container.setVisibility(View.GONE);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return container;
    }

    /* ---------------- adapter ---------------- */

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        showRecycler();
    }

    /**
     * Sets the adapter and shows the progress view until the adapter's data first changes.
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        showProgress();
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    private void onAdapterChanged() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        // A RecyclerArrayAdapter has a footer only while it has items, so its item count is
        // non-zero exactly when it has items or headers.
        if (adapter != null && adapter.getItemCount() > 0) {
            showRecycler();
        } else {
            showEmpty();
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    /* ---------------- refresh ---------------- */

    /** Turns pull-to-refresh on and reports each pull to {@code listener}. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefresh.setEnabled(true);
        mSwipeRefresh.setOnRefreshListener(listener);
    }

    /** Shows or hides the refresh spinner; does not call the refresh listener. */
    public void setRefreshing(boolean isRefreshing) {
        mSwipeRefresh.setRefreshing(isRefreshing);
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mSwipeRefresh;
    }

    /* ---------------- stand-by views ---------------- */

    public View getProgressView() {
        return mProgressView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void showProgress() {
        show(mProgressView);
    }

    public void showEmpty() {
        mSwipeRefresh.setRefreshing(false);
        show(mEmptyView);
    }

    public void showError() {
        mSwipeRefresh.setRefreshing(false);
        show(mErrorView);
    }

    public void showRecycler() {
        mSwipeRefresh.setRefreshing(false);
        show(null);
    }

    /**
     * Shows {@code standby} in place of the list, or the list when {@code standby} is null or
     * has no content.
     */
    private void show(FrameLayout standby) {
        if (standby != null && standby.getChildCount() == 0) {
            standby = null;
        }
        mProgressView.setVisibility(standby == mProgressView ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(standby == mEmptyView ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(standby == mErrorView ? View.VISIBLE : View.GONE);
        // The SwipeRefreshLayout stays in place, so a pull still refreshes over the stand-by views.
        mRecycler.setVisibility(standby == null ? View.VISIBLE : View.INVISIBLE);
    }
}
