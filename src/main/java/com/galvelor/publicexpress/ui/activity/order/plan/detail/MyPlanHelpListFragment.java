/*
 * Shows one tab of paged orders for the trip whose id comes from the host activity's intent, and
 * opens an order's detail on tap. Refresh, load-more and refreshPage all call
 * requestMyOrderInformation, which sends the page, PAGE_SIZE, the trip id and a flag to
 * PlanListPresenter; answers come back to setData or onError. setData also pushes a message count
 * to the host's tab bar, so the host must be a PlanDetailTabActivity. The flag comes from each
 * first-page answer and goes out with later requests.
 */
package com.galvelor.publicexpress.ui.activity.order.plan.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.MyHelpOrder;
import com.galvelor.publicexpress.bean.plan.PlanListOrderDto;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.presenter.plan.PlanListPresenter;
import com.galvelor.publicexpress.presenter.plan.PlanListPresenterImpl;
import com.galvelor.publicexpress.ui.activity.detail.FindOrderDetailActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.PlanDetailTabActivity;
import com.galvelor.publicexpress.ui.adapter.MyPlanItemOrderAdapter;
import com.galvelor.publicexpress.ui.fragment.BaseTabFragment;
import com.galvelor.publicexpress.ui.mvpview.MyPlanOrderView;
import com.galvelor.publicexpress.ui.widget.SpaceItemDecoration;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.List;

public class MyPlanHelpListFragment extends BaseTabFragment implements MyPlanOrderView,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener {
    @Bind(R.id.easyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;
    /**
     * Next page to ask for; it is 1 after a refresh and goes up after each page answer.
     */
    protected int currentPage = 1;
    protected int PAGE_SIZE = 10;
    Activity activity;
    String tripId;
    protected PlanListPresenter planListPresenter;
    private MyPlanItemOrderAdapter adapter;
    /**
     * Null until a first page arrives, so the first request sends no flag.
     */
    private String flag;
    /**
     * Reported through isHasInit; here only setHasInit changes it.
     */
    private boolean hasInit = false;
    Intent intent = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, view);
        // Binding comes first because initContentView uses mEasyRecyclerView.
        initContentView();
        return view;
    }

    private void initContentView() {
        activity = getActivity();
        // The host's intent must carry "tripId"; getTripIdParam reads it from this field.
        intent = activity.getIntent();
        tripId = getTripIdParam();
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEasyRecyclerView.getSwipeToRefresh().setColorSchemeColors(BaseUtils.getRefreshColors());
        mEasyRecyclerView.addItemDecoration(new SpaceItemDecoration(BaseUtils.dip2px(12.0F)));
        adapter = new MyPlanItemOrderAdapter(getActivity());
        mEasyRecyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.layout_load_more, this);
        adapter.setNoMore(R.layout.layout_no_more_data);
        adapter.setError(R.layout.layout_error_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(this);
        mEasyRecyclerView.setRefreshListener(this);
        mEasyRecyclerView.showProgress();
        // The presenter is given the adapter as well as this view.
        planListPresenter = new PlanListPresenterImpl(this, adapter);
    }

    private String getTripIdParam() {
        return intent.getStringExtra("tripId");
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        requestMyOrderInformation(currentPage);
    }

    @Override
    public void onLoadMore() {
        // Passes the field as setData left it, which is the next page.
        requestMyOrderInformation(currentPage);
    }

    public void requestMyOrderInformation(int currentPage) {
        // Cancels what RequestManager holds for this fragment before sending the new request; the
        // parameter shadows the field.
        RequestManager.cancelAll(this);
        planListPresenter.requestMyPlanOrderList(currentPage + "", PAGE_SIZE + "", tripId, flag);
    }

    @Override
    public void onItemClick(int position) {
        MyHelpOrder myOrder = adapter.getItem(position);
        // Skips the tap when the adapter has no item at that position.
        if (myOrder != null) {
            Intent intent = new Intent(getActivity(), FindOrderDetailActivity.class);
            intent.putExtra("orderId", myOrder.getOrderId());
            startActivity(intent);
        }
    }

    @Override
    public boolean isHasInit() {
        return hasInit;
    }

    @Override
    public void setHasInit(boolean isHasInit) {
        hasInit = isHasInit;
    }

    @Override
    public void refreshPage() {
        // Resets to page 1 just as onRefresh does.
        currentPage = 1;
        requestMyOrderInformation(1);
    }

    @Override
    public void setData(PlanListOrderDto planListOrderDto, Integer msgNum) {
        // A null answer leaves the list and currentPage as they were.
        if (planListOrderDto == null)
            return;
        List<MyHelpOrder> list = planListOrderDto.getRes().getMsgList();
        if (activity != null) {
            // The cast assumes the host is PlanDetailTabActivity; any other host throws
            // ClassCastException here.
            PlanDetailTabActivity activity1 = (PlanDetailTabActivity) activity;
            // Counts above zero are shown as given, while null, zero or negative reset the tab to
            // 0; msgNum 3 shows 3 and null shows 0.
            if (msgNum != null && msgNum > 0) {
                activity1.changeTabMsgNum(msgNum);
            }
            if (msgNum == null || msgNum < 1) {
                activity1.changeTabMsgNum(0);
            }
        }
        // Returning here keeps currentPage, so the same page is requested next time.
        if (list == null)
            return;
        int responseCount = list.size();
        if (currentPage == 1) {
            // Taken only from first pages and sent with every request after.
            flag = planListOrderDto.getRes().getFlag();
            if (responseCount == 0) {
                mEasyRecyclerView.showEmpty();
            } else {
                adapter.clear();
                adapter.addAll(list);
                mEasyRecyclerView.scrollToPosition(0);
                // A short page, say 6 of 10, is the last one.
                if (responseCount != PAGE_SIZE) {
                    adapter.stopMore();
                }
            }
        } else {
            adapter.addAll(list);
            if (responseCount != PAGE_SIZE) {
                adapter.stopMore();
            }
        }
        // A first page of 10 rows moves the counter to 2, so the next load-more asks for page 2.
        currentPage++;
    }

    @Override
    public void onError() {
        adapter.pauseMore();
        // Only a failed first page shows the error view; later failures show the retry footer, and
        // currentPage stays put for the retry.
        if (currentPage == 1) {
            mEasyRecyclerView.showError();
        }
    }
}
