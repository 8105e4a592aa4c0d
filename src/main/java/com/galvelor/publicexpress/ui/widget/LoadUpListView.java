/*
 * A list view that asks a listener for more rows when the user scrolls to the end and stops.
 * onScroll records the position just past the last visible row and the total item count. On
 * reaching idle, onScrollStateChanged compares the two, shows a loading footer and calls
 * onLoadMore. isLoading blocks further requests until the caller calls onLoadComplete.
 * setNoMoreData and setMoreData decide how onLoadComplete finishes: by hiding the footer, or by
 * showing a no-more-data toast.
 */
package com.galvelor.publicexpress.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.util.BaseUtils;

public class LoadUpListView extends ListView implements AbsListView.OnScrollListener {

    private boolean isLoading;
    boolean isMoreData;
    private View footer;
    private LayoutInflater layoutInflater;
    private int totalItem;
    private int lastItem;
    private OnLoadMoreListener onLoadMoreListener;
    private LinearLayout llMoreData;
    private TextView mTvNoMore;

    public LoadUpListView(Context context) {
        super(context);
        init(context);
    }

    public LoadUpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public LoadUpListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    private void init(Context context) {

        isMoreData = true;
        layoutInflater = LayoutInflater.from(context);

        footer = layoutInflater.inflate(R.layout.layout_load_more, null, false);
        llMoreData = (LinearLayout) footer.findViewById(R.id.ll_more);
        mTvNoMore = (TextView) footer.findViewById(R.id.no_more_textView);
        footer.setVisibility(View.GONE);
        // The footer is added hidden but still counts in totalItemCount, so the end is reached
        // when the footer position becomes visible.
        addFooterView(footer);
        setOnScrollListener(this);
    }

    public void setNoMoreData() {
        isMoreData = false;

    }

    public void setMoreData() {
        isMoreData = true;

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

        // Example: 20 rows plus the footer give a totalItemCount of 21; with the first visible row
        // at 13 and 8 rows visible, lastItem is 21, so stopping there triggers a load.
        // onLoadMoreListener must be set before such a scroll happens.
        if (totalItem == lastItem && scrollState == SCROLL_STATE_IDLE
                && !isLoading) {
            isLoading = true;
            llMoreData.setVisibility(View.VISIBLE);
            mTvNoMore.setVisibility(View.GONE);
            footer.setVisibility(View.VISIBLE);
            onLoadMoreListener.onLoadMore();
        }

    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Must be called after every onLoadMore; otherwise isLoading stays true and no further load
     * fires. When there is no more data, the footer stays visible with its loading part hidden,
     * and a toast is shown instead.
     */
    public void onLoadComplete() {
        if (isMoreData) {
            footer.setVisibility(View.GONE);
        } else {

            llMoreData.setVisibility(View.GONE);
            BaseUtils.Toast(R.string.common_tip_no_more_data);
            mTvNoMore.setVisibility(View.GONE);
        }
        isLoading = false;

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // lastItem is one past the index of the last visible row.
        lastItem = firstVisibleItem + visibleItemCount;
        totalItem = totalItemCount;

    }

}
