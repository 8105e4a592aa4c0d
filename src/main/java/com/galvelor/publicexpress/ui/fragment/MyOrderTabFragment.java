/*
 * Shows one tab of orders as a paged list with pull-to-refresh, load-more and tap-to-open detail.
 * The fragment arguments give the order type and a status filter. onCreateView binds the layout
 * and builds the adapter and presenter. Each refresh or load-more goes through requestInformation
 * to the presenter, and the reply comes back through setData or onError. currentPage is the shared
 * cursor: callers reset it to 1 for a fresh list, and setData advances it after every reply.
 */
package com.galvelor.publicexpress.ui.fragment;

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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.order.MyOrder;
import com.galvelor.publicexpress.bean.order.OrderDto;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.presenter.order.deliver.MyOrderPresenterImpl;
import com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverFirstActivity;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;
import com.galvelor.publicexpress.ui.adapter.MyOrderItemAdapter;
import com.galvelor.publicexpress.ui.mvpview.MyOrderView;
import com.galvelor.publicexpress.ui.widget.SpaceItemDecoration;
import com.galvelor.publicexpress.util.BaseUtils;

public class MyOrderTabFragment extends BaseTabFragment implements MyOrderView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Set by ButterKnife.bind in onCreateView and cleared by the binder's unbind, so it is null
     * before the view exists.
     */
    @Bind(R.id.easyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;

    /**
     * Order type from the "type" argument. It is sent with each page request and passed to the
     * detail screen, and it stays null when there are no arguments.
     */
    protected String TYPE;

    /**
     * Created in initContentView. It holds the rows shown and the load-more, no-more and error
     * footers.
     */
    private MyOrderItemAdapter adapter;
    protected MyOrderPresenterImpl myOrderPresenter;
    /**
     * Request code the detail screen is started with.
     */
    private static final int REQUEST_DETAIL = 10001;

    /**
     * Page that the next setData reply belongs to. Refresh resets it to 1 and every setData adds
     * one, so load-more asks for the page after the last one shown.
     */
    protected int currentPage = 1;
    /**
     * Rows requested per page. A reply with any other count is treated as the last page.
     */
    protected int PAGE_SIZE = 10;

    /**
     * Status filter from the "orderStatus" argument, 0 when it is absent, sent as a string with
     * each request.
     */
    private int tabIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabIndex = bundle.getInt("orderStatus");
            TYPE = bundle.getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        // Binding must come before initContentView, which uses mEasyRecyclerView.
        ButterKnife.bind(this, view);
        initContentView();
        return view;
    }

    /**
     * Sets up the list once per view: layout, refresh colours, 12dp spacing, an adapter with
     * load-more, no-more and error footers, and click and refresh listeners. It then creates the
     * presenter and shows the progress view. No request is sent here; the first page comes from
     * refreshPage or a pull to refresh.
     */
    private void initContentView() {
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEasyRecyclerView.getSwipeToRefresh().setColorSchemeColors(BaseUtils.getRefreshColors());
        mEasyRecyclerView.addItemDecoration(new SpaceItemDecoration(BaseUtils.dip2px(12)));
        mEasyRecyclerView.setAdapterWithProgress(adapter = new MyOrderItemAdapter(getActivity()));
        // Reaching the load-more footer calls onLoadMore on this fragment.
        adapter.setMore(R.layout.layout_load_more, this);
        adapter.setNoMore(R.layout.layout_no_more_data);
        adapter.setError(R.layout.layout_error_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error footer resumes the paused load-more.
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(this);
        mEasyRecyclerView.setRefreshListener(this);
        // The presenter is only created here, so requestInformation does nothing before the view
        // is built.
        myOrderPresenter = new MyOrderPresenterImpl(this);
        mEasyRecyclerView.showProgress();
    }

    @Override
    public void onRefresh() {
        // Reset before requesting, so that setData treats the reply as page 1 and replaces the
        // list.
        currentPage = 1;
        requestInformation(1);
    }

    @Override
    public void onLoadMore() {
        // currentPage already points at the next page once setData has run
        requestInformation(currentPage);
    }

    /**
     * Cancels the requests RequestManager holds under this fragment before asking the presenter
     * for the page. Page, size and tabIndex are sent as strings, and TYPE is sent as it is.
     */
    public void requestInformation(int page) {
        RequestManager.cancelAll(this);
        if (myOrderPresenter != null) {
            myOrderPresenter.requestMyOrderInformation(String.valueOf(page), "" + PAGE_SIZE, TYPE, "" + tabIndex);
        }
    }

    @Override
    public void onItemClick(int position) {
        // A negative position or a null item opens nothing.
        if (position >= 0) {
            MyOrder order = adapter.getItem(position);
            if (order != null) {
                // The detail screen gets the order id, this tab's type and the goods name, and is
                // started for a result with REQUEST_DETAIL.
                Intent intent = new Intent(getActivity(), OrderDetailTabActivity.class);
                intent.putExtra("orderId", order.getOrderId());
                intent.putExtra("orderType", TYPE);
                intent.putExtra("orderName", order.getgName());
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        }
    }

    @Override
    public void setData(OrderDto orderDto) {
        // The reply's order list must be non-null, because its size is read directly.
        int responseCount = orderDto.getOrderList().size();
        if (currentPage == 1) {
            if (responseCount == 0) {
                mEasyRecyclerView.showEmpty();
            } else {
                adapter.clear();
                adapter.addAll(orderDto.getOrderList());
                mEasyRecyclerView.scrollToPosition(0);
                if (responseCount != PAGE_SIZE) {
                    adapter.stopMore();
                }
            }
        } else {
            adapter.addAll(orderDto.getOrderList());
            if (responseCount != PAGE_SIZE) {
                adapter.stopMore();
            }
        }
        // Runs after every reply, including an empty first page, so the next onLoadMore asks for
        // the following page.
        currentPage++;
    }

    @Override
    public void onError(int errorType) {
        // errorType 1 pauses load-more and, on the first page, shows the error view. errorType 2
        // clears the list and offers the deliverer application. Any other value only stops the
        // refresh spinner.
        if (errorType == 1) {
            adapter.pauseMore();
            // When a later page fails, the rows already shown stay in place and the error footer
            // offers the retry.
            if (currentPage == 1) mEasyRecyclerView.showError();
        } else if (errorType == 2) {
            adapter.clear();
            showDeliverDialog();
        }
        // Runs for every error type, so a pull-to-refresh does not leave the spinner turning.
        mEasyRecyclerView.setRefreshing(false);
    }

    /**
     * Only the positive button opens the deliverer application screen; the cancel button has no
     * callback.
     */
    private void showDeliverDialog() {
        new MaterialDialog.Builder(getActivity())
                .theme(Theme.LIGHT)
                .title(R.string.common_dialog_warning_prompt)
                .content(R.string.find_order_must_be_deliver)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getActivity().startActivity(new Intent(getActivity(), ApplyDeliverFirstActivity.class));
                    }
                }).show();

    }

    /**
     * Marks the tab as loaded through setHasInit, then requests page 1 from the start.
     */
    @Override
    public void refreshPage() {
        setHasInit(true);
        currentPage = 1;
        requestInformation(currentPage);
    }
}
