/*
 * Drives the drafts list: paged loading into a DraftsAdapter, pull-to-refresh, load-more with
 * retry, multi-selection for deletion, and reopening a draft for editing. setListener and
 * setAdapter wire the adapter and view to this presenter's callbacks. Refresh and load-more both
 * go through loadData, which tracks the next page in currentPage. While the public mActionMode is
 * non-null, taps toggle entries in positionSet instead of opening a draft. addOrRemove and
 * deleteOrder call methods on mActionMode, so it must be assigned before they run.
 */
package com.galvelor.publicexpress.presenter.order.drafts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ActionMode;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.order.DraftsDto;
import com.galvelor.publicexpress.model.order.drafts.DraftsModel;
import com.galvelor.publicexpress.model.order.drafts.DraftsModelImpl;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.order.send.CreateOrderActivity2;
import com.galvelor.publicexpress.ui.adapter.DraftsAdapter;
import com.galvelor.publicexpress.ui.mvpview.DraftsView;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.HashSet;
import java.util.Set;

public class DraftsPresenter implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener {
    public DraftsAdapter adapter;
    private DraftsModel model;
    private DraftsView view;
    /**
     * A page with fewer or more items than this is treated as the last one, and load-more stops.
     */
    private static final int PAGE_SIZE = 8;
    /**
     * Next page to request; it starts at 1, is reset by onRefresh and is advanced after each
     * successful load.
     */
    private int currentPage = 1;
    public ActionMode mActionMode;
    /**
     * Adapter positions selected in action mode; being a set, each position is held at most once.
     */
    public Set<Integer> positionSet = new HashSet<Integer>();

    public DraftsPresenter(DraftsView view, Context context) {
        this.view = view;
        adapter = new DraftsAdapter(context, this);
        model = new DraftsModelImpl(getActivity());
    }

    public void setListener() {
        adapter.setMore(R.layout.layout_load_more, this);
        adapter.setNoMore(R.layout.layout_no_more_data);
        // Tapping the error footer resumes load-more. Because a failed load does not advance
        // currentPage, the same page is requested again.
        adapter.setError(R.layout.layout_error_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(this);
        view.setOnRefreshListener(this);
    }

    public void setAdapter() {
        view.setRecyclerViewAdapter(adapter);
    }

    public void loadData(final int requestPage) {
        // Asks RequestManager to cancel requests held for this presenter before the new request is
        // sent.
        RequestManager.cancelAll(this);
        model.getDrafts(requestPage, PAGE_SIZE, false, new BaseOnListener<DraftsDto>() {
            @Override
            public void onSuccess(DraftsDto response) {
                int responseCount = response.getRes().size();

                if (requestPage == 1) { // 第1页
                    if (responseCount == 0) { // 没有返回元素的话，显示没有内容
                        // The empty view is shown without clearing the adapter.
                        view.showEmpty();
                    } else { // 否则计算返回元素数
                        adapter.clear();
                        adapter.addAll(response.getRes());
                        // Example: page 1 returning 5 items clears the list, adds the 5 and stops
                        // load-more because 5 is not 8; currentPage then becomes 2.
                        if (responseCount != PAGE_SIZE) {
                            adapter.stopMore();
                        }
                    }
                } else { // 其他页
                    adapter.addAll(response.getRes());
                    if (responseCount != PAGE_SIZE) {
                        adapter.stopMore();
                    }
                }
                // This runs for every successful response, empty ones included, so the next
                // load-more asks for the following page.
                currentPage++;
            }

            @Override
            public void onError(Object error) {
                // Pausing leaves currentPage unchanged, so every failure path here lets a retry
                // re-request the same page.
                adapter.pauseMore();
            }

            @Override
            public void onTimeOut() {
                adapter.pauseMore();
            }

            @Override
            public void onDisconnected() {
                adapter.pauseMore();
            }
        });
    }

    // 删除草稿订单
    public void deleteOrder(String orderIds) {
        // All ids travel to the model as one string. On ret 1 a toast shows, selection mode ends
        // and the list reloads from page 1; other ret values give no feedback.
        model.deleteOrder(orderIds, new BaseOnListener<BaseResponseDto>() {
            @Override
            public void onSuccess(BaseResponseDto response) {
                if (response.getRet() == 1) {
                    BaseUtils.Toast(R.string.draft_delete_success);
                    mActionMode.finish();
                    onRefresh();
                }
            }

            @Override
            public void onError(Object error) {
                BaseUtils.Toast(R.string.common_tip_submit_error);
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadData(currentPage);
    }

    @Override
    public void onLoadMore() {
        loadData(currentPage);
    }

    public Activity getActivity() {
        return view.getActivity();
    }


    /**
     * Toggles one position. If no positions remain selected, action mode ends. Otherwise the title
     * becomes the count followed by the selected-suffix string, so 3 selected shows "3" plus that
     * text, and the whole adapter is notified.
     */
    public void addOrRemove(int position) {
        if (positionSet.contains(position)) {
            positionSet.remove(position);
        } else {
            positionSet.add(position);
        }
        if (positionSet.size() == 0) {
            mActionMode.finish();
        } else {
            mActionMode.setTitle(positionSet.size() + getActivity().getString(R.string.common_tip_multi_selected));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        // A non-null mActionMode acts as the selection-mode flag.
        if (mActionMode != null) {
            addOrRemove(position);
        } else {
            reEditOrder(adapter.getItem(position));
        }
    }

    public void reEditOrder(DraftsDto.DraftOrder orderItem) {
        Intent intent = new Intent(getActivity(), CreateOrderActivity2.class);
        intent.putExtra("orderId", orderItem.getOrderId());
        intent.putExtra("from", view.getFrom());
        getActivity().startActivity(intent);
        // The drafts screen finishes once the editor starts, so it is removed from the back stack.
        getActivity().finish();
    }
}
