/*
 * Shows a paged list of Qd records fetched by BankListPresenterImpl, in one of two modes chosen by
 * the "type" extra. Type "2" changes the title and opens StripeBankActivity for adding; any other
 * type opens AccountBankActivity. Tapping a record returns its fields to the caller with RESULT_OK
 * and finishes. The presenter reports back through setData and onError, and currentPage is shared
 * between them and the refresh and load-more handlers. An EventBus Qd event and onNewIntent both
 * force a reload from page 1.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.Qd;
import com.galvelor.publicexpress.presenter.wallet.BankListPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.adapter.MyQdItemAdapter;
import com.galvelor.publicexpress.ui.mvpview.MyQdView;
import com.galvelor.publicexpress.ui.widget.SpaceItemDecoration;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QdListActivity extends SwipeBackActivity implements MyQdView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener {
    @Bind(R.id.easyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    /**
     * Next page to request; onRefresh resets it to 1, and setData increments it after each
     * non-null response.
     */
    protected int currentPage = 1;
    protected int PAGE_SIZE = 10;
    private MyQdItemAdapter adapter;
    private BankListPresenterImpl bankListPresenter;
    /**
     * onCreate overwrites this with the "type" extra, which is null when absent. A null type takes
     * the non-"2" branches, because every check calls "2".equals(type).
     */
    String type = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qd_record_list);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        if ("2".equals(type)) {
            initToolbar(mToolBar, R.string.title_activity_pay_bank_list);
        } else {
            initToolbar(mToolBar, R.string.title_activity_qd);
        }

        initContentView();
        // The presenter is created after initContentView and before onRefresh, which needs it.
        bankListPresenter = new BankListPresenterImpl(this);
        // Registered here and unregistered in onDestroy, so handleEventBus only runs while the
        // activity is alive.
        EventBus.getDefault().register(this);
        // Starts the first load of page 1.
        onRefresh();

    }

    private void initContentView() {
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEasyRecyclerView.getSwipeToRefresh().setColorSchemeColors(BaseUtils.getRefreshColors());
        mEasyRecyclerView.addItemDecoration(new SpaceItemDecoration(BaseUtils.dip2px(12)));
        // The adapter field is assigned inline here, so the calls below and every later callback
        // can use it.
        mEasyRecyclerView.setAdapterWithProgress(adapter = new MyQdItemAdapter(this));
        adapter.setMore(R.layout.layout_load_more, this);
        adapter.setNoMore(R.layout.layout_no_more_data);
        // Tapping the error footer calls resumeMore, which retries the load-more that onError
        // paused.
        adapter.setError(R.layout.layout_error_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.resumeMore();
                    }
                });
        adapter.setOnItemClickListener(this);
        mEasyRecyclerView.setRefreshListener(this);
        mEasyRecyclerView.showProgress();

    }

    @Override
    public void onLoadMore() {

        // Sends currentPage without incrementing it, because setData already advanced it after the
        // previous response. Paging numbers are passed as strings.
        bankListPresenter.requestMyOrderInformation("" + currentPage, "" + PAGE_SIZE, type);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        bankListPresenter.requestMyOrderInformation("" + 1, "" + PAGE_SIZE, type);
    }

    @Override
    public void setData(List<Qd> data) {
        // A null list changes nothing, and currentPage keeps its value.
        if (data != null) {
            int responseCount = data.size();
            if (currentPage == 1) {
                if (responseCount == 0) {
                    mEasyRecyclerView.showEmpty();
                } else {
                    adapter.clear();
                    adapter.addAll(data);
                    mEasyRecyclerView.scrollToPosition(0);
                    // A first page shorter than PAGE_SIZE, for example 4 of 10, marks the end and
                    // stops load-more.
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
            currentPage++;
        }
    }

    @Override
    public void onError() {
        // Pausing lets the error footer's resumeMore retry the request. On the first page, the
        // whole list also shows its error view.
        adapter.pauseMore();
        if (currentPage == 1) mEasyRecyclerView.showError();
    }

    @Override
    public void setBindResult(int result) {

    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @OnClick(R.id.btn_send_next_step)
    public void txActivity() {
        // Uses the same destinations as the action_add menu item, chosen by type.
        if ("2".equals(type)) {
            Intent intent = new Intent(this, StripeBankActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, AccountBankActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Shows the refresh indicator while page 1 reloads for an activity brought back with a new
        // intent.
        mEasyRecyclerView.setRefreshing(true);
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_add) {
            if ("2".equals(type)) {
                Intent intent = new Intent(this, StripeBankActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, AccountBankActivity.class);
                startActivity(intent);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(int position) {
        Qd qd = adapter.getItem(position);
        if (qd != null) {
            Intent data = new Intent();
            // Type "2" also returns validTime; both branches return mcId, channel, userName and
            // cardNum.
            if ("2".equals(type)) {
                data.putExtra("mcId", qd.getMcId());
                data.putExtra("channel", qd.getChannel());
                data.putExtra("userName", qd.getUserName());
                data.putExtra("cardNum", qd.getCardNum());
                data.putExtra("validTime", qd.getValidTime());
                setResult(RESULT_OK, data);
                finish();
            } else {
                data.putExtra("mcId", qd.getMcId());
                data.putExtra("userName", qd.getUserName());
                data.putExtra("cardNum", qd.getCardNum());
                data.putExtra("channel", qd.getChannel());
                setResult(RESULT_OK, data);
                finish();
            }
        }

    }

    @Subscribe
    public void handleEventBus(Qd qd) {
        // Any posted Qd clears the list and reloads page 1; the event's contents are not read.
        adapter.clear();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so EventBus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
