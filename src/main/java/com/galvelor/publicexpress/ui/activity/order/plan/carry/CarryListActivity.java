/*
 * Shows a paged list of the user's send orders, lets the user tick rows, and submits the ticked
 * order ids with the trip id from the launching intent. Refresh and load-more both go through
 * MyOrderPresenter, whose answers come back to setData or onError; currentPage ties them together,
 * reset to 1 on refresh and advanced after each page answer. Selection lives in currentSelectSet
 * as adapter positions. The submit menu action turns those positions into order ids for
 * CarryListPresenter, whose success leads to onSuccess.
 */
package com.galvelor.publicexpress.ui.activity.order.plan.carry;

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
import com.galvelor.publicexpress.bean.order.MyOrder;
import com.galvelor.publicexpress.bean.order.OrderDto;
import com.galvelor.publicexpress.presenter.order.deliver.MyOrderPresenter;
import com.galvelor.publicexpress.presenter.order.deliver.MyOrderPresenterImpl;
import com.galvelor.publicexpress.presenter.plan.CarryListPresenter;
import com.galvelor.publicexpress.presenter.plan.CarryListPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.common.CommonSuccessActivity;
import com.galvelor.publicexpress.ui.activity.order.send.CreateOrderActivity2;
import com.galvelor.publicexpress.ui.adapter.MySelectOrderItemAdapter;
import com.galvelor.publicexpress.ui.mvpview.CarryListView;
import com.galvelor.publicexpress.ui.mvpview.MyOrderView;
import com.galvelor.publicexpress.ui.widget.SpaceItemDecoration;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.HashSet;
import java.util.Set;

public class CarryListActivity extends SwipeBackActivity implements MyOrderView, CarryListView, SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener {

    public static final String FROM = "CarryListActivity";
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.easyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;
    /**
     * Next page to request; 1 means the next answer replaces the list rather than being appended.
     */
    protected int currentPage = 1;
    /**
     * A page shorter than this is taken as the last one and turns off load-more.
     */
    protected int PAGE_SIZE = 10;
    /**
     * Holds adapter positions, not order ids. It is cleared whenever a first page replaces the
     * list.
     */
    public Set<Integer> currentSelectSet = new HashSet<>();
    private MySelectOrderItemAdapter adapter;
    private MyOrderPresenter myOrderPresenter;
    private CarryListPresenter carryListPresenter;
    /**
     * Read from the launching intent's "tripId" extra and sent with every submit.
     */
    private String tripId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carry_list);
        // Binding must come before initToolbar and initContentView, which use the bound views.
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_activity_find);
        initContentView();
        myOrderPresenter = new MyOrderPresenterImpl(this);
        carryListPresenter = new CarryListPresenterImpl(this);
        tripId = getIntent().getStringExtra("tripId");
        // Both presenters must exist first, because this first page 1 request goes through
        // myOrderPresenter.
        onRefresh();
    }

    private void initContentView() {
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEasyRecyclerView.getSwipeToRefresh().setColorSchemeColors(BaseUtils.getRefreshColors());
        mEasyRecyclerView.addItemDecoration(new SpaceItemDecoration(BaseUtils.dip2px(12.0F)));
        adapter = new MySelectOrderItemAdapter(this);
        mEasyRecyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.layout_load_more, this);
        adapter.setNoMore(R.layout.layout_no_more_data);
        // After a load-more failure the footer shows this retry layout; tapping it resumes loading
        // the same page, since currentPage was not advanced.
        adapter.setError(R.layout.layout_error_retry).setOnClickListener(new View.OnClickListener() {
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
    public void onItemClick(int position) {
        // A tap toggles the row in or out of the selection; the full redraw makes the changed row
        // update.
        if (currentSelectSet.contains(position)) {
            currentSelectSet.remove(position);
        } else {
            currentSelectSet.add(position);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Asks for currentPage, the page after the last one loaded, with the same "send" and "1"
        // arguments refresh uses.
        myOrderPresenter.requestMyOrderInformation(currentPage + "", PAGE_SIZE + "", "send", "1");
    }

    @Override
    public void onRefresh() {
        // Resetting first makes setData treat the answer as a replacement.
        currentPage = 1;
        myOrderPresenter.requestMyOrderInformation(1 + "", PAGE_SIZE + "", "send", "1");
    }

    @Override
    public void setData(OrderDto orderDto) {
        int responseCount = orderDto.getOrderList().size();
        // Page 1 answers a refresh. An empty first page clears the old rows and selection and
        // shows the empty view.
        if (currentPage == 1) {
            if (responseCount == 0) {
                currentSelectSet.clear();
                adapter.clear();
                mEasyRecyclerView.showEmpty();
            } else {
                // Positions in the old selection would point at the new rows, so the selection is
                // dropped with them.
                currentSelectSet.clear();
                adapter.clear();
                adapter.addAll(orderDto.getOrderList());
                mEasyRecyclerView.scrollToPosition(0);
                // With PAGE_SIZE 10, a first page of 7 rows stops load-more at once, while 10 rows
                // leave it on and currentPage becomes 2.
                if (responseCount != PAGE_SIZE) {
                    adapter.stopMore();
                }
            }
        } else {
            // Appending keeps existing positions, so the selection stays valid.
            adapter.addAll(orderDto.getOrderList());
            if (responseCount != PAGE_SIZE) {
                adapter.stopMore();
            }
        }
        // Advanced after every answer, empty ones included, so the next load-more asks for the
        // following page.
        currentPage++;
    }

    @Override
    public void onError(int errorType) {
        // currentPage stays the same, so a retry asks for the same page; only a failed first page
        // replaces the list with the error view.
        adapter.pauseMore();
        if (currentPage == 1) {
            mEasyRecyclerView.showError();
        }
    }

    @OnClick(R.id.btn_send_next_step)
    public void createOrder() {
        Intent intent = new Intent(this, CreateOrderActivity2.class);
        // Marks this screen as the caller for the order screen.
        intent.putExtra("from", CarryListActivity.FROM);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_common_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_submit) {
            if (com.galvelor.publicexpress.util.Tools.isClickAllowed()) {
                if (com.galvelor.publicexpress.util.Tools.isClickAllowed()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // This walks a HashSet, so ids follow set order, not list order; positions 0
                    // and 2 holding ids 11 and 13 give "11,13" or "13,11".
                    for (Integer i : currentSelectSet) {
                        MyOrder myOrder = adapter.getItem(i);
                        stringBuilder.append(myOrder.getOrderId()).append(",");
                    }
                    if (stringBuilder.length() > 0) {
                        // Removes the trailing comma; an empty builder means nothing was ticked,
                        // so the user is asked to pick one instead.
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        carryListPresenter.helpMeBring(stringBuilder.toString(), tripId);
                    } else {
                        BaseUtils.Toast(getString(R.string.carry_select_one_before_submit));
                    }
                }
            }

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Shows the refresh spinner, since onRefresh itself only sends the request.
        mEasyRecyclerView.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(this, CommonSuccessActivity.class);
        intent.putExtra("activityTitle", getString(R.string.common_submit_success));
        intent.putExtra("title", getString(R.string.common_submit_success));
        intent.putExtra("desc", getString(R.string.carry_submit_success_desc));
        startActivity(intent);
        // Finishing removes this list, so going back from the success screen does not return here.
        finish();

    }
}
