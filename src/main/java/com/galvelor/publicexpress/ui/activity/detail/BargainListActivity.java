/*
 * Shows a paged list of bids for one order, with pull-to-refresh and load-more. The order id, name
 * and amount come from the launching intent. The presenter fetches pages and reports back through
 * `setData`, `bargainSuccess` and `cancelSuccess`. `PAGE` is state shared by all three paths:
 * `onRefresh` resets it to 1, `onLoadMore` increments it, and `setData` reads it to decide whether
 * to replace or append rows.
 */
package com.galvelor.publicexpress.ui.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.detail.BargainDto;
import com.galvelor.publicexpress.presenter.detail.BargainListPresenter;
import com.galvelor.publicexpress.presenter.detail.BargainListPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeRefreshActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.PayActivity;
import com.galvelor.publicexpress.ui.adapter.BargainAdapter;
import com.galvelor.publicexpress.ui.mvpview.BargainView;
import com.galvelor.publicexpress.ui.widget.LoadUpListView;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价列表
 */
public class BargainListActivity extends SwipeRefreshActivity implements BargainView,  SwipeRefreshLayout.OnRefreshListener, LoadUpListView.OnLoadMoreListener{

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.lv_bargainlist)
    LoadUpListView listView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rl_empty_view)
    View rl_empty_view;
    @Bind(R.id.rl_loading)
    View rl_loading;

    private BargainAdapter bargainAdapter;
    private BargainListPresenter bargainListPresenter;


    @Bind(R.id.rl_notify)
    View mViewNotify;
    @Bind(R.id.tv_notify)
    TextView mTvNotify;


    /**
     * The one-based page number, sent as a string with every request alongside the fixed page size
     * of 10.
     */
    private int PAGE = 1;
    private String PAGE_SIZE =  "10";

    /**
     * The same list instance is handed to the adapter, so changing it and then calling
     * `notifyDataSetChanged` updates the screen.
     */
    private List<BargainDto> list = new ArrayList<>();
    /**
     * Because this is static, one value is shared by every instance; it is written by `initView`
     * and `setOrderId`.
     */
    public static String orderId = "-1"; //订单Id
    public String orderName = "";  //订单名称
    private String money;  //订单金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargin_list);
        // Binding must happen before `initToolbar` and `initView`, since both use the bound
        // fields.
        ButterKnife.bind(this);
        initToolbar(mToolbar,R.string.title_activity_bargain_list);
        initView();
    }


    public void initView() {
        // These extras are also forwarded to the payment screen in `bargainSuccess`.
        orderId = getIntent().getStringExtra("orderId");
        orderName = getIntent().getStringExtra("orderName");
        money = getIntent().getStringExtra("money");

        mViewNotify.setVisibility(View.VISIBLE);
        mTvNotify.setText(R.string.bargain_list_top_tip);
        rl_empty_view.setVisibility(View.GONE);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(BaseUtils .getRefreshColors());
        // Shows the spinner for the first load; `listComplete` turns it off when data arrives.
        mSwipeRefreshLayout.setRefreshing(true);

        bargainListPresenter = new BargainListPresenterImpl(this);
        bargainListPresenter.getBargainListInfo(String.valueOf(PAGE),PAGE_SIZE,orderId);
        bargainAdapter = new BargainAdapter(this,list,bargainListPresenter);
        listView.setOnLoadMoreListener(this);
        listView.setAdapter(bargainAdapter);
    }

    @Override
    public void setData(List<BargainDto> data) {
        // A page-1 result replaces the list, so stale rows from before a refresh are dropped.
        if(PAGE ==1){
            list.clear();
            bargainAdapter.notifyDataSetChanged();
        }
        rl_loading.setVisibility(View.GONE);
        // The empty view appears only when the first page is an empty list; for example, page 3
        // returning zero items keeps the existing rows visible.
        if(data!= null && data.size() ==0 && PAGE ==1){
            rl_empty_view.setVisibility(View.VISIBLE);
        }else{
            rl_empty_view.setVisibility(View.GONE);
        }
        // A null result appends nothing and leaves the loading indicators running.
        if(data != null){
            listComplete();
            list.addAll(data);
            bargainAdapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        // A null first page is treated as an invalid order, so the screen closes.
        if(PAGE == 1 && data == null){
            BaseUtils.Toast(getString(R.string.bargain_list_tip_order_invalid));
            finish();
        }
    }

    @Override
    public void bargainSuccess() {
        BaseUtils.Toast(R.string.bargain_select_deliver_success);
        //跳转到支付界面
        Intent payIntent = new Intent(BargainListActivity.this,PayActivity.class);
        payIntent.putExtra("orderId",orderId);
        payIntent.putExtra("gName",orderName);
        payIntent.putExtra("money",money);
        startActivity(payIntent);
        finish();
    }

    @Override
    public void cancelSuccess() {
        BaseUtils.Toast(R.string.common_tip_operate_success);
        // If exactly one bid was listed, the cancelled one was the last, so the screen closes
        // instead of reloading from page 1.
        if(list != null && list.size() ==1){
            finish();
        }else{
            onRefresh();
        }
    }

    @Override
    public void listComplete() {
        // Ends both the list's load-more state and the pull-to-refresh spinner.
        listView.onLoadComplete();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setSwipeRefreshStatusShow(boolean isShow) {
        //不处理Swiperefresh 的出现和消失
    }


    @Override
    public void onRefresh() {
        PAGE =1;
        bargainListPresenter.getBargainListInfo(String.valueOf(PAGE),PAGE_SIZE,orderId);
    }


    @Override
    public void onLoadMore() {
        // Hides the refresh spinner so only the list's own load indicator shows; for example,
        // after page 2 loads, `PAGE` becomes 3 before the request.
        mSwipeRefreshLayout.setRefreshing(false);
        PAGE++;
        bargainListPresenter.getBargainListInfo(String.valueOf(PAGE),PAGE_SIZE,orderId);
    }

    /**
     * Writes the shared static field, which changes the order used by later refresh, load-more and
     * pay calls in every instance.
     */
    public void setOrderId(String orderId){
        BargainListActivity.orderId = orderId;
    }
}
