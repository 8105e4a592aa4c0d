/*
 * Shows the Tx records as a paged, pull-to-refresh list. onCreate prepares the recycler view and
 * its adapter, creates the presenter, then loads page 1 through onRefresh. Both pull-to-refresh
 * and the adapter's load-more request currentPage from the presenter, which answers through
 * setData or onError. setData advances currentPage after each answer. The bottom button opens
 * CashActivity and closes this list.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.Tx;
import com.galvelor.publicexpress.presenter.wallet.TXListPresenter;
import com.galvelor.publicexpress.presenter.wallet.TXListPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.adapter.MyTxItemAdapter;
import com.galvelor.publicexpress.ui.mvpview.MyTxView;
import com.galvelor.publicexpress.ui.widget.SpaceItemDecoration;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.List;

public class TxListActivity extends SwipeBackActivity implements MyTxView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {



    @Bind(R.id.toolbar)
    Toolbar mToolBar;

    @Bind(R.id.easyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;

    private MyTxItemAdapter adapter;


    private TXListPresenter withdrawalRecordPresenter;
    /**
     * Rows requested per page; a page returning any other count is treated as the last one.
     */
    protected int PAGE_SIZE = 10;
    /**
     * Next page number to request: reset to 1 by onRefresh and advanced by setData.
     */
    protected int currentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx_record_list);
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_activity_withdrawal_record);
        initContentView();
        withdrawalRecordPresenter = new TXListPresenterImpl(this);
        // Must follow the presenter's creation, since onRefresh calls it straight away.
        onRefresh();
    }



    /**
     * The adapter shows a progress view until the first result arrives. This activity serves as
     * both the load-more and the refresh listener. Tapping the error footer calls resumeMore to
     * retry the failed page load.
     */
    private void initContentView() {
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEasyRecyclerView.getSwipeToRefresh().setColorSchemeColors(BaseUtils.getRefreshColors());
        mEasyRecyclerView.addItemDecoration(new SpaceItemDecoration(BaseUtils.dip2px(12)));
        mEasyRecyclerView.setAdapterWithProgress(adapter = new MyTxItemAdapter(this));
        adapter.setMore(R.layout.layout_load_more, this);
        adapter.setNoMore(R.layout.layout_no_more_data);
        adapter.setError(R.layout.layout_error_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
        mEasyRecyclerView.setRefreshListener(this);
        mEasyRecyclerView.showProgress();

    }


    @Override
    public void onLoadMore() {
        withdrawalRecordPresenter.requestMyOrderInformation("" + currentPage, PAGE_SIZE + "");

    }

    @Override
    public void onRefresh() {
        // currentPage is reset inline before it is turned into text, so a refresh always requests
        // page 1.
        withdrawalRecordPresenter.requestMyOrderInformation("" + (currentPage = 1), PAGE_SIZE + "");
    }

    /**
     * 得到提现列表
     * @param data
     */
    @Override
    public void setData(List<Tx> data) {
        // For example: page 1 returns 10 rows, so the list is replaced, load-more stays on and
        // currentPage becomes 2. Page 2 then returns 4 rows, so they are appended, load-more stops
        // and currentPage becomes 3. An empty first page shows the empty view without clearing the
        // adapter.
        int responseCount = data.size();
        if (currentPage == 1){
            if (responseCount == 0) {
                mEasyRecyclerView.showEmpty();
            }else{
                adapter.clear();
                adapter.addAll(data);
                mEasyRecyclerView.scrollToPosition(0);
                if (responseCount != PAGE_SIZE) {
                    adapter.stopMore();
                }
            }
        }else{
            adapter.addAll(data);
            if (responseCount != PAGE_SIZE) {
                adapter.stopMore();
            }
        }
        // Runs for every answer, including an empty one.
        currentPage++;
    }

    @Override
    public void onError() {
        // Pausing shows the error footer for retry; on the first page the whole list switches to
        // the error view.
        adapter.pauseMore();
        if (currentPage == 1) mEasyRecyclerView.showError();
    }



    @Override
    public Context getViewContext() {
        return this;
    }

    @OnClick(R.id.btn_send_next_step)
    public void txActivity() {
        Intent intent = new Intent(this, CashActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * When the activity receives a new intent, it shows the refresh spinner and reloads from page
     * 1.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mEasyRecyclerView.setRefreshing(true);
        onRefresh();
    }
}
