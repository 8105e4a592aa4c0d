package com.galvelor.publicexpress.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * LoadUpListView under the names the wallet lists use: {@link #setLoadMoreListener} and
 * {@link #setHasMore(boolean)}. The footer, the scroll-to-end detection and the
 * {@link LoadUpListView.OnLoadMoreListener} interface are LoadUpListView's own.
 * <p>
 * setHasMore is called with the result of every page (and on refresh), so it also ends a load that
 * is running. While there is no more data, reaching the end does not ask the listener again; the
 * footer just reports that there is nothing more.
 */
public class LoadMoreListView extends LoadUpListView {

    /** True from an onLoadMore call until the next setHasMore. */
    private boolean loading;

    public LoadMoreListView(Context context) {
        super(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreListener(final OnLoadMoreListener listener) {
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isMoreData) {
                    loading = true;
                    listener.onLoadMore();
                } else {
                    onLoadComplete();
                }
            }
        });
    }

    /**
     * Whether another page can be loaded. Ends the running load, if any.
     */
    public void setHasMore(boolean hasMore) {
        if (hasMore) {
            setMoreData();
        } else {
            setNoMoreData();
        }
        if (loading) {
            loading = false;
            onLoadComplete();
        }
    }
}
