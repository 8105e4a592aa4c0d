/*
 * Lists the user's coupons page by page and lets them redeem a coupon by its serial number. When
 * started with EXTRA_SELECT_MODE true, it instead acts as a picker that returns a tapped coupon to
 * the caller. onCreate reads the mode, builds the presenter and adapter, and requests page 1. The
 * presenter answers through the CouponView callbacks setData and setCouponResult. The page field
 * is shared by onRefresh, onLoadMore and setData: refresh resets it to 1 so setData replaces the
 * list, while load-more advances it so results are appended.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.Coupon;
import com.galvelor.publicexpress.presenter.wallet.MyWalletPresenterImpl;
import com.galvelor.publicexpress.presenter.wallet.WalletPresenter;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.adapter.CouponAdapter;
import com.galvelor.publicexpress.ui.mvpview.CouponView;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.List;

public class CouponActivity extends SwipeBackActivity implements CouponView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Boolean intent extra key; when it is absent, the default of false keeps the normal
     * redeem-and-browse mode.
     */
    public static final String EXTRA_SELECT_MODE = "EXTRA_SELECT_MODE";
    private boolean isSelectMode;
    final int PAGE_SIZE = 10;
    private WalletPresenter walletPresenter;
    private CouponAdapter couponAdapter;
    @Bind(R.id.et_coupon_serialid)
    EditText etCouponSerialId;

    @Bind(R.id.ll_coupon_top)
    View mLlCouponTop;

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.easyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;
    /**
     * One-based page number of the latest request; setData treats the value 1 as a fresh list.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        // init must run before initView, because initView reads isSelectMode to decide on item
        // clicks and the top bar.
        init();
        initToolbar(mToolBar, R.string.title_activity_coupon);
        initView();
        // Runs after initView because walletPresenter is only created there.
        loadData(page,PAGE_SIZE);
    }

    private void init() {
        isSelectMode = getIntent().getBooleanExtra(EXTRA_SELECT_MODE,false);
    }

    private void initView() {
        walletPresenter = new MyWalletPresenterImpl(this);
        couponAdapter = new CouponAdapter(this);
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEasyRecyclerView.setAdapterWithProgress(couponAdapter);
        mEasyRecyclerView.setRefreshListener(this);
        mEasyRecyclerView.getSwipeToRefresh().setColorSchemeColors(BaseUtils.getRefreshColors());
        // When the list scrolls to the footer, the adapter calls onLoadMore on this activity.
        couponAdapter.setMore(R.layout.view_moreprogress, this);
        couponAdapter.setNoMore(R.layout.layout_no_more_data);
        mEasyRecyclerView.showProgress();
        // In select mode items are clickable and the redeem bar is hidden
        if (isSelectMode) {
            couponAdapter.setOnItemClickListener(this);
            mLlCouponTop.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // A blank or whitespace-only code only shows a hint. Any other input is sent to the
        // presenter as typed, without trimming.
        if (etCouponSerialId.getText().toString().trim().equals("")) {
            BaseUtils.Toast(R.string.coupon_code);
        } else {
            walletPresenter.getCouponBySerialId(etCouponSerialId.getText().toString());
        }
    }

    @Override
    public void setCouponResult(boolean b) {
        // true shows the success message; false shows the serial-number message.
        if (b) {
            showHint(R.string.coupon_success);
        } else {
            showHint(R.string.coupon_serial_number);
        }
    }

    @Override
    public void setData(List<Coupon> couponList) {
        // Hides the spinner that showProgress turned on in initView, if the view provides one.
        if (mEasyRecyclerView.getProgressView() != null) {
            mEasyRecyclerView.getProgressView().setVisibility(View.GONE);
        }
        System.out.println("couponList = " + couponList);
        // Page 1 means a first load or a refresh, so the old items are dropped before the new ones
        // are added.
        if (page == 1) {
            couponAdapter.clear();
        }
        couponAdapter.addAll(couponList);

    }

    /**
     * The page parameter shadows the field; callers pass the field's current value.
     */
    public void loadData(int page, int pageSize) {
        walletPresenter.getCouponList(page, pageSize);
    }

    @Override
    public void showDialog(boolean b) {

    }

    @Override
    public void hideAnim() {

    }

    @Override
    public void showHint(String o) {
        if (o != null) {
            BaseUtils.Toast(o);
        }
    }

    @Override
    public void showHint(Integer o) {
        if (o != null) {
            BaseUtils.Toast(o);
        }
    }

    @Override
    public void onLoadMore() {
        // Increments before requesting so that setData, seeing a page above 1, appends. Example:
        // after the first load page is 1, so the first scroll asks for page 2.
        page++;
        loadData(page,PAGE_SIZE);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next setData call clear the adapter.
        page = 1;
        loadData(1,PAGE_SIZE);
    }

    @Override
    public void onItemClick(int position) {
        Coupon coupon = couponAdapter.getItem(position);
        // Only a coupon whose status equals "0" can be returned; any other status, null included,
        // shows the disabled toast.
        if (coupon.getStatus()!=null&&"0".equals(coupon.getStatus())) {
            Intent intent = new Intent();
            intent.putExtra("coupon", coupon);
            // The result carries the Coupon under the key "coupon", and onBackPressed then closes
            // this screen so the caller receives it.
            setResult(RESULT_OK, intent);
            onBackPressed();
        }else{
            BaseUtils.Toast(getString(R.string.coupon_is_diable));
        }
    }
}
