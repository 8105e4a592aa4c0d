/*
 * Shows the user's point balance and a paged log of point changes. It supports pull-to-refresh,
 * load-more, and a menu entry that opens the point rules in a web view. WalletPointPresenter
 * fetches the data and calls back into setPoint and setPointLog through PointView. currentPage
 * holds the next page to request: setPointLog advances it after each response, onRefresh resets it
 * to 1, and onLoadMore requests whatever value it holds.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.PointLog;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.presenter.wallet.WalletPointPresenter;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.usehelp.WebViewActivity;
import com.galvelor.publicexpress.ui.adapter.WalletPointAdapter;
import com.galvelor.publicexpress.ui.mvpview.PointView;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PointActivity extends SwipeBackActivity implements PointView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private WalletPointAdapter adapter;
    /**
     * A response shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;
    private WalletPointPresenter pointPresenter;
    @Bind(R.id.toolbar)
    Toolbar mToolBar;

    @Bind(R.id.tv_point)
    TextView tvPoint;

    @Bind(R.id.easyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point);

        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_activity_point);
        // initViews must run before initData, which passes the adapter to the presenter.
        initViews();
        initData();
    }

    private void initViews() {
        adapter = new WalletPointAdapter(this);
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEasyRecyclerView.setAdapterWithProgress(adapter);
        mEasyRecyclerView.setRefreshListener(this);
        mEasyRecyclerView.getSwipeToRefresh().setColorSchemeColors(BaseUtils.getRefreshColors());
        adapter.setMore(R.layout.view_moreprogress, this);
        adapter.setNoMore(R.layout.layout_no_more_data);
        mEasyRecyclerView.showProgress();

    }

    /**
     * Next page to fetch; starts at 1 and is incremented at the end of setPointLog.
     */
    private int currentPage = 1;

    private void initData() {
        pointPresenter = new WalletPointPresenter(this, adapter);
        pointPresenter.getPointLog(currentPage, PAGE_SIZE);
        // The balance is requested separately from the log and arrives through setPoint.
        pointPresenter.getPoint();

    }

    public void loadData(int page, int pageSize) {
        pointPresenter.getPointLog(page, pageSize);
    }

    @Override
    public void setPoint(String point) {
        tvPoint.setText(point);
    }

    @Override
    public void setPointLog(List<PointLog> pointLog) {
        // Newest entries first
        Collections.sort(pointLog, new Comparator<PointLog>() {
            @Override
            public int compare(PointLog lhs, PointLog rhs) {
                return rhs.getTime().compareTo(lhs.getTime());
            }
        });
        int responseCount = pointLog.size();

        // On the first page, an empty response shows the empty view and leaves the adapter
        // untouched. Otherwise the items are replaced and the list scrolls back to the top.
        if (currentPage == 1) {
            if (responseCount == 0) {
                mEasyRecyclerView.showEmpty();
            } else {
                adapter.clear();
                adapter.addAll(pointLog);
                mEasyRecyclerView.scrollToPosition(0);
                // Example: with PAGE_SIZE 10, a first page of 7 entries stops further load-more,
                // while exactly 10 keeps it active.
                if (responseCount != PAGE_SIZE) {
                    adapter.stopMore();
                }
            }

        } else {
            adapter.addAll(pointLog);
            if (responseCount != PAGE_SIZE) {
                adapter.stopMore();
            }
        }
        // Runs after every response, including an empty first page, so the next request asks for
        // the following page.
        currentPage++;
    }

    @Override
    public void onLoadMore() {
        // No increment here, because setPointLog already moved currentPage past the last page
        // loaded.
        loadData(currentPage, PAGE_SIZE);
    }

    @Override
    public void onRefresh() {
        // Restarts paging from page 1 and fetches the balance again, so both refresh together.
        currentPage = 1;
        loadData(1, PAGE_SIZE);
        pointPresenter.getPoint();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_intergration, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens WebViewActivity with the rules URL and a title under the "url" and "title" extras.
        // Any other item falls through to the superclass.
        if (id == R.id.action_rule) {
            Intent intent = new Intent(this, WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", URLConstants.getPointReg());
            bundle.putString("title", getString(R.string.point_title_rule));
            intent.putExtras(bundle);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
