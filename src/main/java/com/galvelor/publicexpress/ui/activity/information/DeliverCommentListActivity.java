/*
 * Shows a paged, pull-to-refresh list of comments that the presenter fetches. The presenter
 * answers with setData or onError. currentPage is the next page to request: onRefresh resets it to
 * 1, each delivered page moves it on, and onLoadMore asks for whatever it holds. A reply shorter
 * than PAGE_SIZE ends load-more. In onCreate, views are bound and the adapter built before the
 * presenter exists and the first refresh runs.
 */
package com.galvelor.publicexpress.ui.activity.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.comment.CommentDto;
import com.galvelor.publicexpress.presenter.comment.DeliverCommentListPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.adapter.DeliverCommentItemAdapter;
import com.galvelor.publicexpress.ui.mvpview.DeliverCommentView;
import com.galvelor.publicexpress.ui.widget.SpaceItemDecoration;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.List;

/**
 * 功能：快递员评论列表显示界面
 */
public class DeliverCommentListActivity extends SwipeBackActivity implements DeliverCommentView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.easyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;

    private DeliverCommentListPresenterImpl deliverCommentListPresenter;

    private DeliverCommentItemAdapter adapter;
    /**
     * One-based number of the next page to request; only setData advances it.
     */
    protected int currentPage = 1;
    /**
     * Page length sent to the presenter, and also the end-of-data test: any reply whose size
     * differs from it stops load-more.
     */
    protected int PAGE_SIZE = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_record_list);
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_activity_comment_record);
        initContentView();
        deliverCommentListPresenter = new DeliverCommentListPresenterImpl(this);
        onRefresh();
    }

    private void initContentView() {
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEasyRecyclerView.getSwipeToRefresh().setColorSchemeColors(BaseUtils.getRefreshColors());
        mEasyRecyclerView.addItemDecoration(new SpaceItemDecoration(BaseUtils.dip2px(12)));
        // The adapter is assigned inline here because the footer setup just below and the retry
        // listener use it.
        mEasyRecyclerView.setAdapterWithProgress(adapter = new DeliverCommentItemAdapter(this));
        adapter.setMore(R.layout.layout_load_more, this);
        adapter.setNoMore(R.layout.layout_no_more_data);
        adapter.setError(R.layout.layout_error_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onError leaves currentPage unchanged, so resuming requests the same page
                        // that failed.
                        adapter.resumeMore();
                    }
                });
        mEasyRecyclerView.setRefreshListener(this);
        mEasyRecyclerView.showProgress();
    }

    @Override
    public void onLoadMore() {
        deliverCommentListPresenter.requestMyOrderInformation("" + currentPage, "" + PAGE_SIZE);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        deliverCommentListPresenter.requestMyOrderInformation("" + currentPage, "" + PAGE_SIZE);
    }

    @Override
    public void setData(List<CommentDto> data) {
        int responseCount = data.size();
        // The first page replaces the list and scrolls to the top; later pages are appended.
        if (currentPage == 1) {
            if (responseCount == 0) {
                mEasyRecyclerView.showEmpty();
            } else {
                adapter.clear();
                adapter.addAll(data);
                mEasyRecyclerView.scrollToPosition(0);
                // With PAGE_SIZE 10, a reply of 7 stops load-more. A reply of exactly 10 keeps it
                // on, and the next request then returns fewer items (possibly 0), which stops it.
                if (responseCount != PAGE_SIZE) {
                    adapter.stopMore();
                }
            }
        } else {
            adapter.addAll(data);
            if (responseCount != PAGE_SIZE) {
                adapter.stopMore();
            }
        }
        // Advances after every reply, including an empty first page, so after page 1 loads the
        // next request asks for page 2.
        currentPage++;
    }

    @Override
    public void onError() {
        adapter.pauseMore();
        // Only a failed first page replaces the screen with the error view; later failures show
        // the retry footer.
        if (currentPage == 1) mEasyRecyclerView.showError();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Shows the refresh spinner, then reloads from page 1.
        mEasyRecyclerView.setRefreshing(true);
        onRefresh();
    }
}
