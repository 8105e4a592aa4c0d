/*
 * Shows a paged list of trip plans in a pull-to-refresh, load-more recycler view and opens a
 * plan's detail screen when one is tapped. onCreate reads dataType and logicType from the
 * arguments, and both go with every page request. onCreateView then binds the views and builds the
 * adapter and presenter, so the presenter exists only once the view has been created. Requests go
 * through the presenter, which reports back through setData or onError. setData uses currentPage
 * to choose between replacing and appending items, and advances it after each successful page.
 */
package com.galvelor.publicexpress.ui.activity.order.plan.plan;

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
import com.galvelor.publicexpress.bean.plan.TripPlan;
import com.galvelor.publicexpress.bean.plan.TripPlanDto;
import com.galvelor.publicexpress.bean.plan.TripPlanFilter;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.presenter.plan.PlanListPresenter;
import com.galvelor.publicexpress.presenter.plan.PlanListPresenterImpl;
import com.galvelor.publicexpress.ui.activity.order.plan.PlanDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.detail.PlanDetailActivity;
import com.galvelor.publicexpress.ui.adapter.MyPlanItemAdapter;
import com.galvelor.publicexpress.ui.fragment.BaseTabFragment;
import com.galvelor.publicexpress.ui.mvpview.MyPlanView;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.List;

public class MyPlanListFragment extends BaseTabFragment implements  MyPlanView,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener {
    @Bind(R.id.easyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;
    protected PlanListPresenter planListPresenter;
    private MyPlanItemAdapter adapter;
    /**
     * Next page to request, starting at 1. setData increments it after each page with a non-null
     * list, and both refresh paths reset it to 1.
     */
    protected int currentPage = 1;
    /**
     * Expected number of items per page. A response of any other size is taken as the last page.
     */
    protected int PAGE_SIZE = 10;
    private boolean hasInit = false;
    /**
     * Optional search criteria sent with each request. onRefresh clears it, while refreshPage
     * keeps it.
     */
    private TripPlanFilter tripPlanFilter;
    private String dataType = "comm";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Both values come from the fragment arguments and replace the field defaults. getInt
        // gives 0 for logicType if the key is absent.
        dataType = bundle.getString("dataType");
        logicType = bundle.getInt("logicType");
    }

    /**
     * Value returned with the first page of results. setData stores it, and every following
     * request sends it until the next first-page response replaces it.
     */
    private String flag;
    private int logicType = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, rootView);
        initContentView();
        return rootView;
    }

    private void initContentView() {
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEasyRecyclerView.getSwipeToRefresh().setColorSchemeColors(BaseUtils.getRefreshColors());
        // The adapter shows a progress view until data arrives, and the same adapter is handed to
        // the presenter below.
        mEasyRecyclerView.setAdapterWithProgress(adapter = new MyPlanItemAdapter(getActivity()));
        adapter.setMore(R.layout.layout_load_more, this);
        adapter.setNoMore(R.layout.layout_no_more_data);
        // Tapping the error footer resumes load-more, which onError paused.
        adapter.setError(R.layout.layout_error_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(this);

        mEasyRecyclerView.setRefreshListener(this);
        //加载动画
        mEasyRecyclerView.showProgress();
        // Created last because the presenter receives the adapter built above.
        planListPresenter = new PlanListPresenterImpl(this, adapter);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh drops the search filter and restarts from page 1.
        tripPlanFilter = null;
        currentPage = 1;
        requestMyOrderInformation(1);
    }
    @Override
    public void onLoadMore() {

        // Requests whichever page setData has advanced currentPage to, for example page 3 after
        // two successful pages.
        requestMyOrderInformation(currentPage);
    }

    /**
     * @param page 请求页
     */
    public void requestMyOrderInformation(int page) {
        // Cancels requests registered under this fragment before issuing the new one. Page number
        // and page size are sent as strings.
        RequestManager.cancelAll(this);
        planListPresenter.requestPlanList(String.valueOf(page), PAGE_SIZE+"", dataType, logicType + "", flag, tripPlanFilter);
    }
    /**
     * Only stores the filter, so it takes effect on the next request, for example through
     * refreshPage.
     */
    public void setSearchFilter(TripPlanFilter tripPlanFilter){
        this.tripPlanFilter = tripPlanFilter;
    }
    @Override
    public void onItemClick(int position) {
        TripPlan tripPlan = adapter.getItem(position);
        if (tripPlan != null) {

            // Plans of dataType "my" open the tabbed detail screen and all others open the plain
            // one. Both screens receive the plan's tripId.
            if ("my".equals(dataType)){
                Intent intent = new Intent(getActivity(), PlanDetailTabActivity.class);
                intent.putExtra("tripId",tripPlan.getTripId());
                startActivity(intent);
            }else{
                Intent intent = new Intent(getActivity(), PlanDetailActivity.class);
                intent.putExtra("tripId",tripPlan.getTripId());
                startActivity(intent);
            }

        }
    }

    @Override
    public boolean isHasInit() {
        return hasInit;
    }

    @Override
    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    /**
     * Unlike onRefresh, this keeps the current search filter.
     */
    @Override
    public void refreshPage() {
        currentPage = 1;
        requestMyOrderInformation(1);
    }


    @Override
    public void setData(TripPlanDto tripPlanDto) {
        if (tripPlanDto != null) {
            List<TripPlan> tripPlan = tripPlanDto.getTripList();
            if (tripPlan!=null) {
                int responseCount = tripPlan.size();
                // On the first page, keep the server flag and replace the list, showing the empty
                // view if nothing came back.
                if (currentPage == 1) {
                    flag = tripPlanDto.getFlag();
                    if (responseCount == 0) {
                        adapter.clear();
                        mEasyRecyclerView.showEmpty();
                    } else {
                        adapter.clear();
                        adapter.addAll(tripPlan);
                        mEasyRecyclerView.scrollToPosition(0);
                        // Any count other than PAGE_SIZE ends paging. For example, 7 of 10 stops
                        // load-more, while exactly 10 leaves it active.
                        if(responseCount!=PAGE_SIZE){
                            adapter.stopMore();
                        }
                    }
                } else {
                    adapter.addAll(tripPlan);
                    if(responseCount!=PAGE_SIZE){
                        adapter.stopMore();
                    }
                }
                // Advances only when the list was non-null, so a null list leaves the same page to
                // be requested again.
                currentPage++;
            }else{
                // A null trip list shows the empty view whatever page was requested, while a null
                // DTO changes nothing.
                mEasyRecyclerView.showEmpty();
            }
        }
    }

    @Override
    public void onError() {
        // Load-more stays paused until the error footer is tapped. Only a failure on the first
        // page replaces the list with the full error view.
        adapter.pauseMore();
        if (currentPage == 1) mEasyRecyclerView.showError();
    }

    public MyPlanItemAdapter getAdapter() {
        return adapter;
    }


}
