/*
 * Runs the wallet screen: a balance that can be shown in two currencies, a grade link, a
 * cash-advance link, and three swipeable money-log lists (all, income, expense), each with
 * pull-to-refresh and load-more. onAttach creates the presenter. onCreateView inflates the screen
 * and the three page views into viewList. onViewCreated binds fields, wires listeners and the
 * pager, then asks the presenter for the first data. Results come back through the
 * AccountMoneyView callbacks, which fill the page chosen by its index. Indexes 0, 1 and 2 are
 * shared by viewList, the pager position, refreshMoneyLog and every per-page helper.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.MoneyLog;
import com.galvelor.publicexpress.presenter.wallet.WalletPresenterImpl;
import com.galvelor.publicexpress.ui.adapter.WalletMoneyLogAdapter;
import com.galvelor.publicexpress.ui.mvpview.AccountMoneyView;
import com.galvelor.publicexpress.ui.widget.LoadMoreListView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class WalletFragment extends Fragment implements AccountMoneyView, View.OnClickListener, LoadMoreListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page size used to guess whether more rows exist: a response of 10 or more rows keeps
     * load-more on, while 7 rows turns it off.
     */
    private static final int PAGE_ITEM_COUNT = 10;
    /**
     * These values index viewList, so they must match the order of the three addViewPagerItem
     * calls in onCreateView.
     */
    private static final int INDEX_MONEY_ALL = 0;
    private static final int INDEX_MONEY_INCOME = 1;
    private static final int INDEX_MONEY_EXPENSE = 2;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_balance_count)
    TextView mAccountMoney;
    @Bind(R.id.tv_exchange_money)
    View mBtnExchangeMoney;
    @Bind(R.id.tv_grade)
    TextView mAccountGrade;
    @Bind(R.id.tv_cash_advance)
    View mBtnCashAdvance;

    @Bind(R.id.tv_money_log_all)
    TextView mTvMoneyLogAll;
    @Bind(R.id.tv_income)
    TextView mTvMoneyIncome;
    @Bind(R.id.tv_expense)
    TextView mTvMoneyExpense;
    @Bind(R.id.horizontal_scroll_bar)
    View mHorizontalScroollBar;
    @Bind(R.id.wallet_view_pager)
    ViewPager mViewPager;
    /**
     * Built in onAttach, so it already exists when onViewCreated calls initData.
     */
    private WalletPresenterImpl walletPresenterImpl;
    /**
     * 加拿大元
     */
    String accountMoney = "0.00";
    /**
     * 显示货币类型,cad-加拿大元,rmb-中国人民币
     */
    String accountMoneyType = "cad";

    /**
     * ViewPager数据源
     */
    private List<View> viewList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter must be created before onViewCreated, because initData there calls it
        // immediately.
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate_fragment = inflater.inflate(R.layout.fragment_wallet, container, false);

        // viewList outlives the view, so clearing it keeps exactly three pages when the view is
        // created again.
        viewList.clear();
        addViewPagerItem(inflater, container);
        addViewPagerItem(inflater, container);
        addViewPagerItem(inflater, container);
        return inflate_fragment;
    }

    /**
     * Inflates one page, points its refresh and load-more callbacks at this fragment, and appends
     * it to viewList. The append order decides the page index.
     */
    private View addViewPagerItem(LayoutInflater inflater, ViewGroup container) {
        View inflate_fragment = inflater.inflate(R.layout.wallet_list_all, container, false);

        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) inflate_fragment.findViewById(R.id.swipe_refresh);
        refreshLayout.setColorSchemeColors(BaseUtils.getRefreshColors());
        refreshLayout.setOnRefreshListener(this);

        LoadMoreListView moneyListView = (LoadMoreListView) inflate_fragment.findViewById(R.id.lv_wallet);
        // getMoneyAdapter later expects the list's adapter to be a HeaderViewListAdapter wrapping
        // this one, and unwraps it to reach this instance.
        WalletMoneyLogAdapter walletMoneyLogAdapter = new WalletMoneyLogAdapter();

        moneyListView.setLoadMoreListener(this);
        moneyListView.setAdapter(walletMoneyLogAdapter);

        viewList.add(inflate_fragment);
        return inflate_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to run first, because the @Bind fields used below are null until then.
        ButterKnife.bind(this, view);


        mTvMoneyIncome.setOnClickListener(this);
        mTvMoneyLogAll.setOnClickListener(this);
        mTvMoneyExpense.setOnClickListener(this);
        mAccountGrade.setOnClickListener(this);

        initToolbar();
        mBtnExchangeMoney.setOnClickListener(this);
        mBtnCashAdvance.setOnClickListener(this);

        // The pages are the prebuilt views in viewList. instantiateItem returns the view itself,
        // which is why isViewFromObject can compare by identity.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position), position);
                return viewList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeViewAt(position);
            }
        });
        // The listener moves the indicator bar and recolours the tab labels as pages change.
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        mViewPager.setCurrentItem(0);
        // All three lists start with load-more enabled before any data arrives. The first
        // responses then set it from their row counts.
        getListView(0).setHasMore(true);
        getListView(1).setHasMore(true);
        getListView(2).setHasMore(true);


        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Requests the wallet info and the first page of each of the three logs. The replies
        // arrive through the show callbacks below.
        walletPresenterImpl.getWalletInfo();
        walletPresenterImpl.getAllMoneyLog();
        walletPresenterImpl.getIncomeMoneyLog();
        walletPresenterImpl.getExpenseMoneyLog();
    }

    /**
     * 左右滑动监听
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // When the offset is 0 the pager has settled, and the bar is left where it is.
            // Otherwise the bar is shifted by whole page positions times its own width, plus a
            // third of the pixel offset. With a 120 px bar, position 1 and 300 px of offset, that
            // gives 120 + 100 = 220 px.
            if (positionOffsetPixels != 0) {
                int offset = position * mHorizontalScroollBar.getWidth();
                mHorizontalScroollBar.setTranslationX(offset + positionOffsetPixels / 3);
            }
        }

        @Override
        public void onPageSelected(int position) {
            viewPagerTabChange(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 切换标签文字颜色,高亮当前页
     */
    private void viewPagerTabChange(int position) {
        // All three labels are greyed first, then only the selected one is highlighted. A position
        // outside 0–2 leaves all three grey.
        mTvMoneyLogAll.setTextColor(getResources().getColor(R.color.order_detail_999999));
        mTvMoneyIncome.setTextColor(getResources().getColor(R.color.order_detail_999999));
        mTvMoneyExpense.setTextColor(getResources().getColor(R.color.order_detail_999999));
        switch (position) {
            case INDEX_MONEY_ALL:
                mTvMoneyLogAll.setTextColor(getResources().getColor(R.color.order_detail_4AA605));
                break;
            case INDEX_MONEY_INCOME:
                mTvMoneyIncome.setTextColor(getResources().getColor(R.color.order_detail_4AA605));
                break;
            case INDEX_MONEY_EXPENSE:
                mTvMoneyExpense.setTextColor(getResources().getColor(R.color.order_detail_4AA605));
                break;
        }
    }


    /**
     * 初始化Toolbar
     */
    public void initToolbar() {
        // The default title is blanked so that only the custom toolbar_title text shows. The host
        // activity must be an AppCompatActivity for the casts below.
        mToolbar.setTitle("");
        TextView toolbar_title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getString(R.string.wallet_balance_title));
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDefaultDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Finds the page's list and unwraps its adapter to reach the WalletMoneyLogAdapter created in
     * addViewPagerItem.
     */
    private WalletMoneyLogAdapter getMoneyAdapter(int index) {
        LoadMoreListView lvWalletMoneyBill = (LoadMoreListView) viewList.get(index).findViewById(R.id.lv_wallet);
        return (WalletMoneyLogAdapter) ((HeaderViewListAdapter) lvWalletMoneyBill.getAdapter()).getWrappedAdapter();
    }

    private LoadMoreListView getListView(int index) {
        return (LoadMoreListView) viewList.get(index).findViewById(R.id.lv_wallet);
    }

    private TextView getResultStateView(int index) {
        return (TextView) viewList.get(index).findViewById(R.id.tv_state);
    }

    private SwipeRefreshLayout getRefreshLayout(int index) {
        return (SwipeRefreshLayout) viewList.get(index).findViewById(R.id.swipe_refresh);
    }


    private void initPresenter() {
        walletPresenterImpl = new WalletPresenterImpl(this);
    }

    /**
     * One load-more listener serves all three lists, so the current pager page decides which log
     * gets its next page.
     */
    @Override
    public void onLoadMore() {
        switch (mViewPager.getCurrentItem()) {
            case INDEX_MONEY_ALL:
                walletPresenterImpl.getMoreAllMoneyLog();
                break;
            case INDEX_MONEY_INCOME:
                walletPresenterImpl.getMoreIncomeMoneyLog();
                break;
            case INDEX_MONEY_EXPENSE:
                walletPresenterImpl.getMoreExpenseMoneyLog();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // On refresh, load-more is turned off and the page's rows are cleared while the new first
        // page loads. The matching show...Detail callback later sets load-more from the new row
        // count and stops the spinner.
        switch (mViewPager.getCurrentItem()) {
            case INDEX_MONEY_ALL:
                walletPresenterImpl.refreshMoneyLog(INDEX_MONEY_ALL);
                getListView(INDEX_MONEY_ALL).setHasMore(false);
                clearAccountAllDetail();
                break;
            case INDEX_MONEY_INCOME:
                walletPresenterImpl.refreshMoneyLog(INDEX_MONEY_INCOME);
                getListView(INDEX_MONEY_INCOME).setHasMore(false);
                clearAccountIncomeDetail();
                break;
            case INDEX_MONEY_EXPENSE:
                walletPresenterImpl.refreshMoneyLog(INDEX_MONEY_EXPENSE);
                getListView(INDEX_MONEY_EXPENSE).setHasMore(false);
                clearAccountExpenseDetail();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exchange_money:
                // Flips the currency and redraws the stored balance, with no new request.
                if ("cad".equals(accountMoneyType)) {
                    accountMoneyType = "rmb";
                } else {
                    accountMoneyType = "cad";
                }
                showAccountMoney(accountMoney);
                break;
            case R.id.tv_grade:
                //我的等级详情
                startActivity(new Intent(getActivity(), PointActivity.class));
                break;
            case R.id.tv_cash_advance:
                //提现
                startActivity(new Intent(getActivity(), TxListActivity.class));
                break;
            case R.id.tv_money_log_all:
                switchShowPage(INDEX_MONEY_ALL);
                break;
            case R.id.tv_income:
                switchShowPage(INDEX_MONEY_INCOME);
                break;
            case R.id.tv_expense:
                switchShowPage(INDEX_MONEY_EXPENSE);
                break;
        }
    }

    private void switchShowPage(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void showAccountMoney(String money) {
        // A null or empty balance is stored as "0.00" and shown with the C$ or ¥ prefix,
        // unconverted. A real balance is shown as-is for cad. For any other currency it goes
        // through Tools.getExchangeRMB, and the Double's default string form is printed, so 12.5
        // shows as "¥12.5".
        if (money == null || "".equals(money)) {
            accountMoney = "0.00";
            if ("cad".equals(accountMoneyType)) {
                mAccountMoney.setText("C$" + accountMoney);
            } else {
                mAccountMoney.setText("¥" + accountMoney);
            }
        } else {
            accountMoney = money;
            if ("cad".equals(accountMoneyType)) {
                mAccountMoney.setText("C$" + accountMoney);
            } else {
                Double exchangeRMB = Tools.getExchangeRMB(accountMoney);
                mAccountMoney.setText("¥" + exchangeRMB);
            }
        }
    }

    @Override
    public void showEmptyAccountAllDetail() {
        // Empty state for the all-log page: stop the spinner, drop old rows, show the no-data
        // hint, and hide the list. INVISIBLE keeps the list's layout space.
        if (getRefreshLayout(INDEX_MONEY_ALL).isRefreshing()) {
            getRefreshLayout(INDEX_MONEY_ALL).setRefreshing(false);
        }
        clearAccountAllDetail();
        getResultStateView(INDEX_MONEY_ALL).setVisibility(View.VISIBLE);
        getResultStateView(INDEX_MONEY_ALL).setText(getString(R.string.wallet_no_data_hint));
        getListView(INDEX_MONEY_ALL).setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAccountAllDetail(List<MoneyLog> data) {
        // Null or empty data shows the empty state. Otherwise the spinner and hint are cleared,
        // the rows are replaced, and load-more stays on only if a full page of 10 or more arrived.
        if (data == null || data.size() == 0) {
            showEmptyAccountAllDetail();
        } else {
            if (getRefreshLayout(INDEX_MONEY_ALL).isRefreshing()) {
                getRefreshLayout(INDEX_MONEY_ALL).setRefreshing(false);
            }
            if (getResultStateView(INDEX_MONEY_ALL).getVisibility() == View.VISIBLE) {
                getResultStateView(INDEX_MONEY_ALL).setVisibility(View.INVISIBLE);
            }
            getListView(INDEX_MONEY_ALL).setVisibility(View.VISIBLE);
            getMoneyAdapter(INDEX_MONEY_ALL).setData(data);
            setHasMoreData(INDEX_MONEY_ALL, data.size() >= PAGE_ITEM_COUNT);
        }
    }

    @Override
    public void showMoreAccountAllDetail(List<MoneyLog> data) {
        // A null next page ends paging. An empty list does too, since 0 is below PAGE_ITEM_COUNT,
        // and in that case nothing is appended.
        if (data == null) {
            setHasMoreData(INDEX_MONEY_ALL, false);
        } else {
            getMoneyAdapter(INDEX_MONEY_ALL).addMoreData(data);
            setHasMoreData(INDEX_MONEY_ALL, data.size() >= PAGE_ITEM_COUNT);
        }
    }

    @Override
    public void clearAccountAllDetail() {
        getMoneyAdapter(INDEX_MONEY_ALL).clearData();
    }

    /**
     * Same steps as the all-log empty state, applied to the income page.
     */
    @Override
    public void showAccountIncomeDetailEmpty() {
        if (getRefreshLayout(INDEX_MONEY_INCOME).isRefreshing()) {
            getRefreshLayout(INDEX_MONEY_INCOME).setRefreshing(false);
        }
        clearAccountIncomeDetail();
        getResultStateView(INDEX_MONEY_INCOME).setText(getString(R.string.wallet_no_data_hint));
        getResultStateView(INDEX_MONEY_INCOME).setVisibility(View.VISIBLE);
        getListView(INDEX_MONEY_INCOME).setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAccountIncomeDetail(List<MoneyLog> data) {
        // Same handling as showAccountAllDetail, applied to the income page.
        if (data == null || data.size() == 0) {
            showAccountIncomeDetailEmpty();
        } else {
            if (getRefreshLayout(INDEX_MONEY_INCOME).isRefreshing()) {
                getRefreshLayout(INDEX_MONEY_INCOME).setRefreshing(false);
            }
            if (getResultStateView(INDEX_MONEY_INCOME).getVisibility() == View.VISIBLE) {
                getResultStateView(INDEX_MONEY_INCOME).setVisibility(View.INVISIBLE);
            }
            getListView(INDEX_MONEY_INCOME).setVisibility(View.VISIBLE);
            getMoneyAdapter(INDEX_MONEY_INCOME).setData(data);
            setHasMoreData(INDEX_MONEY_INCOME, data.size() >= PAGE_ITEM_COUNT);
        }
    }

    @Override
    public void showMoreAccountIncomeDetail(List<MoneyLog> data) {
        if (data == null) {
            setHasMoreData(INDEX_MONEY_INCOME, false);
        } else {
            getMoneyAdapter(INDEX_MONEY_INCOME).addMoreData(data);
            setHasMoreData(INDEX_MONEY_INCOME, data.size() >= PAGE_ITEM_COUNT);
        }
    }

    @Override
    public void clearAccountIncomeDetail() {
        getMoneyAdapter(INDEX_MONEY_INCOME).clearData();
    }

    /**
     * Same steps as the all-log empty state, applied to the expense page.
     */
    @Override
    public void showAccountExpenseDetailEmpty() {
        if (getRefreshLayout(INDEX_MONEY_EXPENSE).isRefreshing()) {
            getRefreshLayout(INDEX_MONEY_EXPENSE).setRefreshing(false);
        }
        clearAccountExpenseDetail();
        getResultStateView(INDEX_MONEY_EXPENSE).setText(getString(R.string.wallet_no_data_hint));
        getResultStateView(INDEX_MONEY_EXPENSE).setVisibility(View.VISIBLE);
        getListView(INDEX_MONEY_EXPENSE).setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAccountExpenseDetail(List<MoneyLog> data) {
        if (data == null || data.size() == 0) {
            showAccountExpenseDetailEmpty();
        } else {
            if (getRefreshLayout(INDEX_MONEY_EXPENSE).isRefreshing()) {
                getRefreshLayout(INDEX_MONEY_EXPENSE).setRefreshing(false);
            }
            if (getResultStateView(INDEX_MONEY_EXPENSE).getVisibility() == View.VISIBLE) {
                getResultStateView(INDEX_MONEY_EXPENSE).setVisibility(View.INVISIBLE);
            }
            getListView(INDEX_MONEY_EXPENSE).setVisibility(View.VISIBLE);
            getMoneyAdapter(INDEX_MONEY_EXPENSE).setData(data);
            setHasMoreData(INDEX_MONEY_EXPENSE, data.size() >= PAGE_ITEM_COUNT);
        }
    }

    @Override
    public void showMoreAccountExpenseDetail(List<MoneyLog> data) {
        // Same paging rule as the all-log list: null stops paging, and fewer than 10 rows stops it
        // after they are appended.
        if (data == null) {
            setHasMoreData(INDEX_MONEY_EXPENSE, false);
        } else {
            getMoneyAdapter(INDEX_MONEY_EXPENSE).addMoreData(data);
            setHasMoreData(INDEX_MONEY_EXPENSE, data.size() >= PAGE_ITEM_COUNT);
        }
    }

    @Override
    public void clearAccountExpenseDetail() {
        getMoneyAdapter(INDEX_MONEY_EXPENSE).clearData();
    }

    @Override
    public void showAccountGrade(String grade) {
        // The grade value is placed into the wallet_grade string through BaseUtils.replaceContent
        // before display.
        mAccountGrade.setText(BaseUtils.replaceContent(getString(R.string.wallet_grade), grade));
    }

    /**
     * Shared by the show callbacks to turn a page's load-more on or off by index.
     */
    public void setHasMoreData(int index, boolean hasMore) {
        getListView(index).setHasMore(hasMore);
    }

    @Override
    public Context getViewContext() {
        // Gives the presenter the host activity as its context. This is null while the fragment is
        // not attached.
        return getActivity();
    }
}
