/*
 * Shows every stored message for the signed-in account in one list with no paging, newest first,
 * inside a host activity, and opens order, payment or trip screens when a message is tapped.
 * loadLocalMsg reads all matching rows, and setData replaces the adapter's contents with them. A
 * long press starts an action mode on the host activity in which taps toggle positions in
 * positionSet. Confirmed deletions remove items from both the adapter and the database. A public
 * static field holds the host activity while a fragment is alive.
 */
package com.galvelor.publicexpress.ui.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.db.MessageData;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.getui.MessageConstant;
import com.galvelor.publicexpress.presenter.message.MessagePresenter;
import com.galvelor.publicexpress.presenter.message.MessagePresenterImpl;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.PayActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.PlanDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.detail.PlanDetailActivity;
import com.galvelor.publicexpress.ui.adapter.MessageAdapter;
import com.galvelor.publicexpress.ui.mvpview.MessageView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;

/**
 * 系统消息页面，碎片所在的Activity为MainActivity。
 */
public class MessageFragment extends Fragment
        implements MessageConstant, MessageView, ActionMode.Callback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set by ButterKnife.bind in onCreateView and null before the view exists.
     */
    @Bind(R.id.message_rv) EasyRecyclerView recyclerView;

    /**
     * Set by onCreateActionMode and cleared in onDestroyActionMode; tap handling, refresh and
     * addOrRemove all depend on it.
     */
    private ActionMode actionMode;
    /**
     * Static reference to the hosting activity, replaced each time a fragment is created.
     */
    public static Activity instance;
    private MessageAdapter adapter;
    /**
     * Positions selected in action mode; it is cleared whenever the mode ends.
     */
    public Set<Integer> positionSet = new HashSet<>();
    /**
     * Host activity captured in onCreate and used as the context for the adapter, dialogs,
     * presenter and intents.
     */
    Activity activity;
    private MessagePresenter messagePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = getActivity();
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this fragment's host, so the
        // activity set by a later fragment is not dropped.
        if (instance == activity) {
            instance = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the activity_message layout, which contains the message_rv list bound below.
        View view = inflater.inflate(R.layout.activity_message, container, false);
        // Views must be bound before initView and setData, because both use recyclerView.
        ButterKnife.bind(this, view);
        initView();
        messagePresenter = new MessagePresenterImpl(activity);
        // Loads the full list at once; this screen has no paging.
        setData(loadLocalMsg());
        return view;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setRefreshListener(this);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(BaseUtils.getRefreshColors());

        adapter = new MessageAdapter(activity);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In selection mode a tap toggles the row; otherwise the message is opened.
                if (actionMode != null) {
                    addOrRemove(position);
                } else {
                    onMsgClick(adapter.getItem(position));
                }
            }
        });

        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(int position) {
                // The host must be an AppCompatActivity for this cast. Starting the mode runs
                // onCreateActionMode, which stores actionMode, and addOrRemove depends on that.
                if (actionMode == null) {
                    ((AppCompatActivity) activity).startSupportActionMode(MessageFragment.this);
                }
                addOrRemove(position);
                return true;
            }
        });
    }

    /**
     * Marks the message read and saves it, reloads the whole list, then routes by type and forward
     * code.
     */
    private void onMsgClick(MessageData messageData) {
        (messageData).setRead(true);
        (messageData).save();
        // The full reload redraws the unread marker, and the rows are rebuilt from the database.
        setData(loadLocalMsg());

        String type = messageData.getType();

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String id = messageData.getOpid();
        if ("1".equals(type)) { // 订单
            String forward = messageData.getForward();
            // Order details need a non-empty id and role; the role is then passed as orderType to
            // the tabbed order view.
            if ("1".equals(forward)) {
                String role = messageData.getRole();
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(role)) {
                    intent.putExtra("orderId", id);
                    intent.putExtra("orderType", role);
                    intent.setClass(activity, OrderDetailTabActivity.class);
                }
            } else if ("3".equals(forward)) { // 去支付
                intent.putExtra("orderId", id);
                intent.putExtra("money", "0.00");
                intent.setClass(activity, PayActivity.class);
            }
            // The activity is started only when a branch above set a class, so other forward
            // codes, or a missing id or role, lead to no navigation.
            if (intent.getComponent() != null) {
                startActivity(intent);
            }
        } else if ("5".equals(type)) { // 行程
            String role = messageData.getRole();
            // PlanDetailTabActivity is used for every role except comm, which switches to
            // PlanDetailActivity.
            intent.setClass(activity, PlanDetailTabActivity.class);
            if ("comm".equals(role)) { // 他人
                intent.setClass(activity, PlanDetailActivity.class);
            } else if ("my".equals(role)) { // 我的
                intent.setClass(activity, PlanDetailTabActivity.class);
            }
            intent.putExtra("tripId", id);
            startActivity(intent);
        }
    }

    /**
     * 加载当前账号的本地消息。
     */
    public List<MessageData> loadLocalMsg() {
        System.out.println("MessageActivity.loadLocalMsg");
        // Fetches every row for the account's phone, with no offset or limit, newest first;
        // GlobalApp.accountInfo must be set before this is called.
        return DataSupport.where("phone = ?", GlobalApp.accountInfo.getPhone())
                .order("time desc").find(MessageData.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // 右上角编辑
        if (item.getItemId() == R.id.action_delete && adapter.getCount() > 0 && actionMode == null) {
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setData(List<MessageData> msgList) {
        System.out.println("MessageActivity.setData = " + msgList);
        // The list is always cleared first, so each call replaces the contents rather than adding
        // to them; an empty list shows the empty view.
        adapter.clear();
        if (msgList != null && msgList.size() == 0) {
            recyclerView.showEmpty();
        } else {
            adapter.addAll(msgList);
        }
    }

    // ACTION MODE
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        boolean result = false;
        // Pull-to-refresh stays off until onDestroyActionMode turns it back on.
        recyclerView.getSwipeToRefresh().setEnabled(false);
        if (actionMode == null) {
            // Storing the mode here is what makes actionMode non-null for the long-press handler,
            // which does not keep the value that startSupportActionMode returns.
            actionMode = mode;

            // Inflate the menu for action mode
            mode.getMenuInflater().inflate(R.menu.menu_msg_mode, menu);

            result = true;
        }
        return result;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False means the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                new MaterialDialog.Builder(activity).theme(DialogUtil.THEME_DEFAULT)
                        .title(R.string.common_dialog_warning)
                        .content(R.string.message_dialog_content_delete_seleted)
                        .positiveText(R.string.common_confirm)
                        .negativeText(R.string.common_cancel)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                // Items are looked up by position before anything is removed,
                                // since each removal shifts the positions of later rows.
                                Set<MessageData> valueSet = getValueByPosition();
                                for (MessageData val : valueSet) {
                                    adapter.remove(val);
                                    val.delete();
                                }
                                // Finishing runs onDestroyActionMode, which clears the selection
                                // and turns refresh back on.
                                mode.finish();
                            }
                        }).show();
                break;
            case R.id.action_select_all:
                // Selects positions 0 to count minus 1, which is every row because the whole list
                // is loaded at once.
                positionSet.clear();
                for (int i = 0; i < adapter.getCount(); i++) {
                    positionSet.add(i);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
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
        // Resets all selection state however the mode ended.
        actionMode = null;
        positionSet.clear();
        adapter.notifyDataSetChanged();
        recyclerView.getSwipeToRefresh().setEnabled(true);
    }

    /**
     * 处理选择状态，并给actionMode传值
     * @param position item的位置
     */
    private void addOrRemove(int position) {
        if (positionSet.contains(position)) {
            // Set has only remove(Object), so the int is boxed and that Integer value is removed.
            positionSet.remove(position);
        } else {
            positionSet.add(position);
        }
        // Deselecting the last row ends the mode; otherwise the title shows the new count.
        if (positionSet.size() == 0) { // 移除成功后，移除后size==0
            actionMode.finish();
        } else {
            actionMode.setTitle(positionSet.size() + getString(R.string.common_tip_multi_selected));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // During selection a refresh is refused and the spinner is stopped; otherwise the full
        // list is reloaded on the main thread after 300 ms.
        if (actionMode == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setData(loadLocalMsg());
                }
            }, 300);
        } else {
            recyclerView.getSwipeToRefresh().setRefreshing(false);
        }
    }
}
