/*
 * Shows the signed-in account's stored messages in a paged list, 15 rows at a time and newest
 * first, and opens the matching order, payment or trip screen when a message is tapped.
 * loadLocalMsg reads one page from the local database, and setData puts it into the adapter and
 * moves currentPage forward after every call. First load, refresh and load-more all go through
 * this pair. A long press or the delete menu item starts an action mode in which taps toggle
 * positions in positionSet. Confirmed deletions remove rows from both the adapter and the
 * database, and removedCount keeps later page offsets in line.
 */
package com.galvelor.publicexpress.ui.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.db.MessageData;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.getui.MessageConstant;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.detail.FindOrderDetailActivity;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.PayActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.PlanDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.detail.PlanDetailActivity;
import com.galvelor.publicexpress.ui.adapter.MessageAdapter;
import com.galvelor.publicexpress.ui.mvpview.MessageView;
import com.galvelor.publicexpress.ui.widget.SpaceItemDecoration;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;

/**
 * 系统信息界面。
 */
public class MessageActivity extends SwipeBackActivity
        implements MessageConstant, MessageView, ActionMode.Callback, SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Both views are set by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.message_rv) EasyRecyclerView mEasyRecyclerView;
    @Bind(R.id.toolbar) Toolbar mToolbar;

    /**
     * Non-null only while selection mode is active; item taps, refresh and the delete menu item
     * all check it to decide what to do.
     */
    private ActionMode actionMode;
    private MessageAdapter adapter;
    /**
     * Adapter positions selected in action mode; it is emptied whenever the mode ends.
     */
    public Set<Integer> positionSet = new HashSet<>();
    /**
     * Page number the next loadLocalMsg call should fetch; setData increments it after every page
     * it receives, so it stays one ahead of the last page shown.
     */
    private int currentPage = 1;
    /**
     * Rows per page; a page with fewer rows than this is taken as the end of the data.
     */
    private final int PAGE_SIZE = 15;
    /**
     * Rows deleted since the last load of page 1. Later pages start this many rows earlier.
     */
    private int removedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must run before initToolbar and initView, because both read the bound views.
        ButterKnife.bind(this);
        initToolbar(mToolbar, R.string.title_activity_message);
        initView();
        // setData needs currentPage at 1 to treat this page as a fresh list rather than an
        // appended one.
        currentPage = 1;
        setData(loadLocalMsg(1));
    }

    private void initView() {
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh calls onRefresh, which reloads page 1 unless selection mode is on.
        mEasyRecyclerView.setRefreshListener(this);
        mEasyRecyclerView.addItemDecoration(new SpaceItemDecoration(BaseUtils.dip2px(12)));
        mEasyRecyclerView.getSwipeToRefresh().setColorSchemeColors(BaseUtils.getRefreshColors());

        adapter = new MessageAdapter(this);
        // Gives the adapter the selection set; code below calls notifyDataSetChanged after
        // changing it.
        adapter.setPositionSet(positionSet);
        mEasyRecyclerView.setAdapter(adapter);
        // Reaching the load-more footer calls onLoadMore; a short page makes setData call
        // stopMore, which shows the no-more layout instead.
        adapter.setMore(R.layout.layout_load_more, this);
        adapter.setNoMore(R.layout.layout_no_more_data);
        // Tapping the error footer calls resumeMore so the load can be tried again.
        adapter.setError(R.layout.layout_error_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In selection mode a tap toggles the row instead of opening the message.
                if (actionMode != null) {
                    addOrRemove(position);
                } else {
                    onMsgClick(adapter.getItem(position), position);
                }
            }
        });

        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(int position) {
                // Starting the mode runs onCreateActionMode, which stores the mode; addOrRemove
                // then selects the long-pressed row.
                if (actionMode == null) {
                    actionMode = startSupportActionMode(MessageActivity.this);
                }
                addOrRemove(position);
                return true;
            }
        });
    }

    /**
     * Marks the message read and saves it, then routes by message type and forward code to an
     * order, payment or trip screen; types other than 1 and 5 only mark it read.
     */
    private void onMsgClick(MessageData messageData, int position) {
        (messageData).setRead(true);
        (messageData).save();
        // Redraws only this row so its unread marker goes away without reloading the page.
        adapter.notifyItemChanged(position); // 刷新未读消息提示

        String type = messageData.getType();

        Intent intent = new Intent();
        // If the target screen is already running in the task, the screens above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String id = messageData.getOpid();
        if ("1".equals(type)) { // 订单
            String forward = messageData.getForward();
            if ("1".equals(forward)) {
                String role = messageData.getRole();
                // Order details need both an id and a role, or no class is set. Role comm opens
                // the public order view; any other role is passed as orderType to the tabbed order
                // detail.
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(role)) {
                    intent.putExtra("orderId", id);
                    if ("comm".equals(role)) {
                        intent.setClass(this, FindOrderDetailActivity.class);
                    } else {
                        intent.putExtra("orderType", role);
                        intent.setClass(this, OrderDetailTabActivity.class);
                    }
                }
            } else if ("3".equals(forward)) { // 去支付
                intent.putExtra("orderId", id);
                // The payment screen is given a money value of 0.00 for this message.
                intent.putExtra("money", "0.00");
                intent.setClass(this, PayActivity.class);
            }
            // A component is set only when a branch above chose a target, so an order message with
            // another forward code, or with a missing id or role, just stays marked read.
            if (intent.getComponent() != null) {
                startActivity(intent);
            }
        } else if ("3".equals(type)) {
        } else if ("5".equals(type)) { // 行程
            // A trip message without an id shows a toast and does not navigate.
            if (TextUtils.isEmpty(id)) {
                BaseUtils.Toast(R.string.message_the_plan_not_exist);
            } else {
                String role = messageData.getRole();
                // PlanDetailActivity is the default for any role except my, which opens the tabbed
                // plan view.
                intent.setClass(this, PlanDetailActivity.class);
                if ("comm".equals(role)) { // 他人
                    intent.setClass(this, PlanDetailActivity.class);
                } else if ("my".equals(role)) { // 我的
                    intent.setClass(this, PlanDetailTabActivity.class);
                }
                intent.putExtra("tripId", id);
                startActivity(intent);
            }
        }
    }

    /**
     * 刷新消息界面。
     */
    public void refreshPage() {
        // Going back to page 1 makes loadLocalMsg reset removedCount to zero and makes setData
        // replace the whole list.
        currentPage = 1;
        setData(loadLocalMsg(1));
    }

    /**
     * Returns up to PAGE_SIZE messages for the account's phone, newest first, starting at the page
     * offset minus any deletions. Without account info it returns an empty list, which setData
     * treats as an empty page.
     */
    public List<MessageData> loadLocalMsg(int page) {
        List<MessageData> list;
        // Example: page 3 gives a start of 30. If 4 rows were deleted since page 1 loaded, the
        // rows after them moved up by 4, so start becomes 26 and no row is skipped.
        int start = (page-1)*PAGE_SIZE;
        if (page == 1) {
            // Page 1 rebuilds the list from scratch, so earlier deletions no longer shift the
            // offsets.
            removedCount = 0;
        } else {
            start -= removedCount;
        }
        System.out.println("MessageActivity.loadLocalMsg start = " + start);
        if (GlobalApp.accountInfo == null) {
            System.out.println("account info null");
            list = new ArrayList<>();
        } else {
            list = DataSupport.where("phone = ?", GlobalApp.accountInfo.getPhone())
                    .offset(start).limit(PAGE_SIZE).order("time desc").find(MessageData.class);
        }
        return list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_msg, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // 右上角编辑
        // The edit item starts selection mode only when the list has at least one row and no mode
        // is already active.
        if (item.getItemId() == R.id.action_delete && adapter.getCount() > 0 && actionMode == null) {
            actionMode = startSupportActionMode(this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the list for page 1, appends for later pages, then advances currentPage.
     */
    @Override
    public void setData(List<MessageData> data) {
        int responseCount = data.size();
        if (currentPage == 1) {
            // An empty first page clears the list and shows the empty view.
            if (responseCount == 0) {
                adapter.clear();
                mEasyRecyclerView.showEmpty();
            } else {
                adapter.clear();
                adapter.addAll(data);
                mEasyRecyclerView.scrollToPosition(0);
                // A short first page, for example 7 rows, means everything is already shown, so
                // load-more stops.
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
        // This runs on every call, even for an empty page, so after page 1 loads the next
        // load-more asks for page 2.
        currentPage++;

    }

    // ACTION MODE
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Pull-to-refresh stays off for the whole selection mode until onDestroyActionMode turns
        // it back on. The mode is stored here so addOrRemove can update its title.
        boolean result = false;
        mEasyRecyclerView.getSwipeToRefresh().setEnabled(false);
        if (actionMode == null) {
            actionMode = mode;

            // Inflate the menu for action mode
            mode.getMenuInflater().inflate(R.menu.menu_msg_mode, menu);

            actionMode.setTitle(R.string.message_select_to_action);
            result = true;
        }
        return result;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                new MaterialDialog.Builder(this).theme(DialogUtil.THEME_DEFAULT)
                        .title(R.string.common_dialog_warning)
                        .content(R.string.message_dialog_content_delete_seleted)
                        .positiveText(R.string.common_confirm)
                        .negativeText(R.string.common_cancel)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                // Positions are turned into items before anything is removed,
                                // because each removal shifts the positions of the rows after it.
                                Set<MessageData> valueSet = getValueByPosition();
                                // Counts the deleted rows so that the next page's offset in
                                // loadLocalMsg moves back by the same number.
                                removedCount += valueSet.size();
                                for (MessageData val : valueSet) {
                                    adapter.remove(val);
                                    // Deletes the row from the local database as well as from the
                                    // list.
                                    val.delete();
                                }
                                // Finishing runs onDestroyActionMode, which clears the selection
                                // and turns refresh back on.
                                mode.finish();
                            }
                        }).show();
                break;
            case R.id.action_select_all:
                // Selects every loaded row, positions 0 to count minus 1, and shows the count in
                // the title; rows not yet paged in are not included.
                positionSet.clear();
                for (int i = 0; i < adapter.getCount(); i++) {
                    positionSet.add(i);
                }
                adapter.notifyDataSetChanged();
                actionMode.setTitle(positionSet.size() + getString(R.string.common_tip_multi_selected));
                break;
            default:
                break;
        }
        // Every item click is reported as handled.
        return true;
    }

    private Set<MessageData> getValueByPosition(){
        Set<MessageData> valueSet = new HashSet<>();
        for (int position : positionSet) {
            valueSet.add(adapter.getItem(position));
        }
        return valueSet;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Resets all selection state however the mode ended: by back press, after a delete, or
        // when the last row was deselected.
        actionMode = null;
        positionSet.clear();
        adapter.notifyDataSetChanged();
        mEasyRecyclerView.getSwipeToRefresh().setEnabled(true);
    }

    /**
     * 处理选择状态，并给actionMode传值
     * @param position item的位置
     */
    private void addOrRemove(int position) {
        // Set has only remove(Object), so the int is boxed and the matching Integer is removed; it
        // is not treated as an index.
        if (positionSet.contains(position)) {
            positionSet.remove(position);
        } else {
            positionSet.add(position);
        }
        // Deselecting the last row ends the mode. Otherwise the title shows the new count, for
        // example 3 followed by the multi-selected text.
        if (positionSet.size() == 0) { // 移除成功后，移除后size==0
            actionMode.finish();
        } else {
            actionMode.setTitle(positionSet.size() + getString(R.string.common_tip_multi_selected));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // During selection a refresh is refused and only the spinner is stopped, so positionSet
        // keeps pointing at the same rows.
        if (actionMode == null) {
            currentPage = 1;
            setData(loadLocalMsg(1));
        } else {
            mEasyRecyclerView.getSwipeToRefresh().setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        // The Handler is made on the main thread, so the load and the adapter update run there
        // after 300 ms; currentPage is read at that moment, not when load-more fired.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setData(loadLocalMsg(currentPage));
            }
        }, 300);
    }
}
