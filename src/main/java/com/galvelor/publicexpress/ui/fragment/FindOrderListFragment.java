/*
 * Shows one sort tab of the order-finding list as a paged, pull-to-refresh recycler view. The
 * fragment keeps a single MyOrder request object, dto, whose page, sort and filter fields are
 * edited in place and handed to FindOrderPresenterImpl. The presenter answers through setData or
 * onError. currentPage holds the next page to ask for: refreshes reset it to 1, and setData
 * advances it. When the tab sorts by "dist", or the current coordinates in dto are empty, a
 * refresh is handed to the parent FindOrderFragment instead of requesting directly.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.order.DeliverOrderDto;
import com.galvelor.publicexpress.bean.order.MyOrder;
import com.galvelor.publicexpress.presenter.order.deliver.FindOrderPresenterImpl;
import com.galvelor.publicexpress.ui.activity.detail.FindOrderDetailActivity;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderToolTabActivity;
import com.galvelor.publicexpress.ui.adapter.FindOrderItemAdapter;
import com.galvelor.publicexpress.ui.mvpview.FindOrderView;
import com.galvelor.publicexpress.ui.widget.SpaceItemDecoration;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Tools;

public class FindOrderListFragment extends BaseTabFragment implements FindOrderView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener {

    public static final String ASC = "asc";
    public static final String DESC = "desc";
    public static final int REQUEST_ORDER_DETAIL = 0x0c;

    //Fragment 参数
    private String sortType;

    private FindOrderToolTabActivity tabActivity;
    private FindOrderFragment parentFragment;

    /**
     * Next page to request, starting at 1. setData increments it after every response, and onError
     * leaves it unchanged, so a retry asks for the same page.
     */
    protected int currentPage = 1;
    /**
     * Sent as the page size and also used to detect the last page: a response of any other length
     * stops load-more.
     */
    protected int PAGE_SIZE = 10;
    public MyOrder dto = new MyOrder();
    private String flag;


    /**
     * Fills the fixed paging and sort fields from onCreate, so it must run after sortType is read;
     * e.g. page "1", pageSize "10", sort descending.
     */
    private void initDto() {
        dto.setPage(String.valueOf(currentPage));
        dto.setPageSize(String.valueOf(PAGE_SIZE));
        dto.setSortType(sortType);
        dto.setSortVal(DESC);
    }

    /**
     * Filled by the matching ViewBinder during ButterKnife.bind in onCreateView, and set back to
     * null on unbind.
     */
    @Bind(R.id.easyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;
    private FindOrderItemAdapter adapter;
    private FindOrderPresenterImpl findOrderPresenter;//业务逻辑层

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set; a missing "sortType" key yields an empty string, which takes the
        // non-distance paths.
        sortType = getArguments().getString("sortType", "");
        // These casts throw ClassCastException unless the fragment sits in
        // FindOrderToolTabActivity and is nested in FindOrderFragment.
        tabActivity = (FindOrderToolTabActivity) getActivity();
        parentFragment = (FindOrderFragment) getParentFragment();
        findOrderPresenter = new FindOrderPresenterImpl(this, tabActivity);
        initDto();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        // Binding must come before initContentView, which dereferences mEasyRecyclerView.
        ButterKnife.bind(this, view);
        initContentView();
        return view;
    }

    private void initContentView() {
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEasyRecyclerView.getSwipeToRefresh().setColorSchemeColors(BaseUtils.getRefreshColors());
        mEasyRecyclerView.addItemDecoration(new SpaceItemDecoration(BaseUtils.dip2px(12)));
        adapter = new FindOrderItemAdapter(getActivity());
        // The progress view stays up until data or an error arrives. setMore registers this
        // fragment as the load-more callback, which reaches onLoadMore.
        mEasyRecyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.layout_load_more, this);
        adapter.setNoMore(R.layout.layout_no_more_data);
        adapter.setError(R.layout.layout_error_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries from the error footer; since onError did not advance currentPage, the
                // same page is asked for again.
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(this);
        mEasyRecyclerView.setRefreshListener(this);
        mEasyRecyclerView.showProgress();
    }

    @Override
    public void onRefresh() {
        //清空筛选条件
        dto.setCj("");
        dto.setGj("");
        dto.setTc("");
        dto.setSendAddr("");
        dto.setReceiveAddr("");
        //距离信息排序操作需要获取地图中心点的经纬度,需在FindOrderFragment中完成
        if ("dist".equals(sortType)){
            parentFragment.strategyRequestPage();
        }else {
            refreshInformation();
        }

    }

    @Override
    public void onLoadMore() {
        // currentPage already points past the last loaded page; e.g. after page 1 arrives it is 2.
        requestInformation(currentPage);

    }

    @Override
    public void onItemClick(int position) {
        // Nothing opens when Tools.isClickAllowed returns false.
        if (Tools.isClickAllowed()) {
            Intent intent = new Intent(tabActivity, FindOrderDetailActivity.class);
            intent.putExtra("orderId", adapter.getItem(position).getOrderId());
            // Started from the tab activity, so the result is delivered to that activity under
            // REQUEST_ORDER_DETAIL, not to this fragment.
            tabActivity.startActivityForResult(intent, REQUEST_ORDER_DETAIL);
        }
    }

    @Override
    public void setData(DeliverOrderDto data) {
        int responseCount = data.getOrderList().size();
        // Page 1 replaces the list and stores the response flag in dto; later pages append. With
        // PAGE_SIZE 10: a first response of 7 items fills the list and stops load-more, while 10
        // items keeps it open. A later page of 0 items appends nothing and stops load-more,
        // because 0 != 10.
        if (currentPage == 1) {
            dto.setFlag(data.getFlag());
            if (responseCount == 0) {
                // An empty first page shows the empty view without clearing the adapter.
                mEasyRecyclerView.showEmpty();
            } else {
                adapter.clear();
                adapter.addAll(data.getOrderList());
                mEasyRecyclerView.scrollToPosition(0);
                if (responseCount != PAGE_SIZE) adapter.stopMore();
            }
        } else {
            adapter.addAll(data.getOrderList());
            if (responseCount != PAGE_SIZE) adapter.stopMore();
        }
        // Incremented even after an empty first page.
        currentPage++;
    }

    @Override
    public void onError() {
        // Pausing lets the error footer offer a retry. Only a failure on the first page replaces
        // the whole list with the error view.
        adapter.pauseMore();
        if (currentPage == 1) mEasyRecyclerView.showError();
    }

    public void requestInformation(int page) {
        dto.setPage("" + page);
        findOrderPresenter.requestInformation(dto, false);
    }

    public void refreshInformation() {
        System.out.println("FindOrderListFragment.refreshInformation");
        // Requests directly only when both curJd and curWd are non-empty and the tab is not
        // "dist".
        if (!TextUtils.isEmpty(dto.getCurJd()) && !TextUtils.isEmpty(dto.getCurWd()) && !"dist".equals(sortType)) {
            // Clearing flag and resetting currentPage makes setData treat the response as a fresh
            // first page.
            dto.setFlag(null);
            currentPage = 1;
            mEasyRecyclerView.showProgress();
            setHasInit(true);
            requestInformation(1);
        } else {
            //距离信息排序操作需要获取地图中心点的经纬度,需在FindOrderFragment中完成
            parentFragment.strategyRequestPage();
        }
    }

    /**
     * Flips dto's sort direction and returns the new one. Any value other than ASC, including
     * null, becomes ASC. It does not request data itself.
     */
    public String toggleOrder() {
        String result;
        if (ASC.equals(dto.getSortVal())) {
            dto.setSortVal(DESC);
            result = DESC;
        } else {
            dto.setSortVal(ASC);
            result = ASC;
        }
        return result;
    }

    /**
     * Unlike refreshInformation, this reloads page 1 without checking coordinates or sort type,
     * and it keeps the current filters.
     */
    @Override
    public void refreshPage() {
        dto.setFlag(null);
        mEasyRecyclerView.showProgress();
        setHasInit(true);
        currentPage = 1;
        requestInformation(1);
    }
}
