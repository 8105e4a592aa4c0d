package com.galvelor.publicexpress.ui.activity.order.drafts;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.presenter.order.drafts.DraftsPresenter;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.order.send.CreateOrderActivity2;
import com.galvelor.publicexpress.ui.mvpview.DraftsView;
import com.galvelor.publicexpress.ui.widget.SpaceItemDecoration;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;

/**
 * 草稿单列表。点击草稿继续编辑（CreateOrderActivity2）；长按或菜单“删除”进入多选模式，删除选中的草稿。
 * 由发单页的菜单（extra "from"）或成功页的隐式 action "draft" 打开。
 */
public class DraftsActivity extends SwipeBackActivity implements DraftsView, ActionMode.Callback {

    private EasyRecyclerView mEasyRecyclerView;
    private DraftsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drafts_ui);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mEasyRecyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerView);
        initToolbar(toolbar, R.string.ui_title_drafts);

        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEasyRecyclerView.getSwipeToRefresh().setColorSchemeColors(BaseUtils.getRefreshColors());
        mEasyRecyclerView.addItemDecoration(new SpaceItemDecoration(BaseUtils.dip2px(12)));

        presenter = new DraftsPresenter(this, this);
        presenter.setAdapter();
        presenter.setListener();
        presenter.adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(int position) {
                if (presenter.mActionMode == null) {
                    startActionMode(DraftsActivity.this);
                }
                presenter.addOrRemove(position);
                return true;
            }
        });

        mEasyRecyclerView.showProgress();
        presenter.onRefresh();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        mEasyRecyclerView.setRefreshListener(onRefreshListener);
    }

    @Override
    public void setRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        mEasyRecyclerView.setAdapterWithProgress(adapter);
    }

    @Override
    public void showEmpty() {
        presenter.adapter.clear();
        mEasyRecyclerView.showEmpty();
    }

    /**
     * 来源标记，编辑草稿时原样交给 CreateOrderActivity2。经隐式 action "draft" 打开时没有该参数，视为 "draft"。
     */
    @Override
    public String getFrom() {
        String from = getIntent().getStringExtra(CreateOrderActivity2.EXTRA_FROM);
        return TextUtils.isEmpty(from) ? "draft" : from;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_msg, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            if (presenter.adapter.getCount() > 0 && presenter.mActionMode == null) {
                startActionMode(this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ACTION MODE
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        presenter.mActionMode = mode;
        presenter.adapter.setShouldDelete(true);
        // A reload while selecting would shift the selected positions.
        mEasyRecyclerView.getSwipeToRefresh().setEnabled(false);
        mode.getMenuInflater().inflate(R.menu.menu_msg_mode, menu);
        mode.setTitle(R.string.ui_drafts_select_to_delete);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            if (presenter.positionSet.isEmpty()) {
                BaseUtils.Toast(R.string.ui_drafts_select_to_delete);
                return true;
            }
            new MaterialDialog.Builder(this).theme(DialogUtil.THEME_DEFAULT)
                    .title(R.string.common_dialog_warning)
                    .content(R.string.ui_drafts_delete_confirm)
                    .positiveText(R.string.common_confirm)
                    .negativeText(R.string.common_cancel)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // The server takes the ids comma-separated; a success closes the
                            // mode and reloads the list.
                            StringBuilder orderIds = new StringBuilder();
                            for (int position : presenter.positionSet) {
                                if (orderIds.length() > 0) {
                                    orderIds.append(",");
                                }
                                orderIds.append(presenter.adapter.getItem(position).getOrderId());
                            }
                            presenter.deleteOrder(orderIds.toString());
                        }
                    }).show();
        } else if (item.getItemId() == R.id.action_select_all) {
            presenter.positionSet.clear();
            for (int i = 0; i < presenter.adapter.getCount(); i++) {
                presenter.positionSet.add(i);
            }
            presenter.adapter.notifyDataSetChanged();
            mode.setTitle(presenter.positionSet.size() + getString(R.string.common_tip_multi_selected));
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        presenter.mActionMode = null;
        presenter.adapter.setShouldDelete(false);
        presenter.positionSet.clear();
        presenter.adapter.notifyDataSetChanged();
        mEasyRecyclerView.getSwipeToRefresh().setEnabled(true);
    }
}
