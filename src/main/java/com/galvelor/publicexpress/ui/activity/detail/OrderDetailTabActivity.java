/*
 * Shows one order as two swipeable tabs, an order detail page and that order's message list.
 * onCreate reads the order id and name from the intent, builds the fragment list, and then hands
 * that list to a ViewPager adapter that is linked to the TabLayout. initParam must run before
 * initFragments so the message fragment's argument holds the real id, and initFragments must run
 * before initView because the adapter and the custom tab views read fragmentList and tabsTitle.
 * The message tab loads its data lazily, the first time the pager shows it. The tracking menu item
 * and chooseAddress both lead to tract, which waits for a location fix when no country is known
 * yet.
 */
package com.galvelor.publicexpress.ui.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.event.common.RefreshEvent;
import com.galvelor.publicexpress.ui.activity.BaseLocateActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailTabActivity extends BaseLocateActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tabs)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    protected MenuItem track;
    protected String uid;
    private String tabsTitle[];
    /**
     * List order defines tab positions: index 0 is the detail page and index 1 the message page,
     * and onPageScrolled casts index 1 to OrderMsgFragment, so reordering the list breaks that
     * cast.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String orderId;// 订单id
    private String orderName;// 订单名称
    /**
     * Kept so setOrderName can forward the name to the header; instantiateItem repoints it at the
     * instance the pager really shows.
     */
    private OrderMsgFragment orderMsgFragment;
    private String tv_name_value;

    /**
     * 初始化ViewPager适配器,用来填充Fragment
     */
    private FragmentPagerAdapter fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the manager may hand back a restored fragment instead of calling
            // getItem, so the list and field are pointed at the instance actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            if (fragment instanceof OrderMsgFragment) {
                orderMsgFragment = (OrderMsgFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // tabsTitle comes from a resource array and needs at least as many entries as
            // fragmentList, or this index throws.
            return tabsTitle[position];
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs_common);
        ButterKnife.bind(this);
        initToolbar(mToolbar, R.string.title_activity_order_detail);
        initParam();
        initFragments();// 初始化Fragment
        initView();
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * 初始化参数
     */
    private void initParam() {
        // 获取传递过来的订单id和订单名称
        Intent intent = getIntent();
        String tempOrderId = intent.getStringExtra("orderId");
        // A missing extra becomes an empty string, so orderId is never null when it is put in the
        // bundle and shown in the header.
        orderId = tempOrderId == null ? "" : tempOrderId;
        String tempOrderName = intent.getStringExtra("orderName");
        orderName = tempOrderName == null ? "" : tempOrderName;

    }

    private void initView() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED); // 都平分空间

        viewPager.setAdapter(fragmentAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // destroy the message list.
        viewPager.setOffscreenPageLimit(2);

        tabLayout.setupWithViewPager(viewPager);
        // This call rebuilds the tabs from the adapter, so the custom tab views are set up after
        // it and are not replaced.
        tabLayout.setTabsFromPagerAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(this);

        // 给每个Tab自定义TextView
        TabLayoutUtils.setCustomView(tabLayout, tabsTitle, getLayoutInflater());
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // 设置Tab标题
        tabsTitle = getResources().getStringArray(R.array.order_detail_title);

        // Position 0 is the detail page.
        fragmentList.add(new MyOrderDetailFragment());

        orderMsgFragment = new OrderMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        orderMsgFragment.setArguments(bundle);

        // Position 1 is the message page, which gets the order id through its arguments.
        fragmentList.add(orderMsgFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_order_detail, menu);
        track = menu.findItem(R.id.track_location);
        // The tracking item starts hidden; the field keeps a reference so its visibility can be
        // changed after the menu is built.
        track.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.track_location) {
            tract();
        }
        return super.onOptionsItemSelected(item);
    }

    private void tract() {
        // An empty currentCountry means no location is known yet, so the user gets a wait hint and
        // the location service is started instead of opening tracking; receiveLocation is empty,
        // so tracking opens only when tract is called again.
        if (TextUtils.isEmpty(GlobalApp.currentCountry)) {
            BaseUtils.Toast(R.string.common_tip_wait_locate);
            initLocationService();
        } else {
            LocationUtil.strategyOpenTract(OrderDetailTabActivity.this, uid);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost page on screen, so this runs once the message tab is fully
        // shown or being dragged away from; the hasInit flag limits the load to the first time for
        // each fragment instance.
        if (position == 1) {
            OrderMsgFragment orderMsgFragment = (OrderMsgFragment) fragmentList.get(position);
            if (!orderMsgFragment.isHasInit()) {
                orderMsgFragment.refreshPage();
                orderMsgFragment.setHasInit(true);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Recolours every tab so that only the selected position stands out.
        TabLayoutUtils.toggleTabColor(tabLayout, tabsTitle.length, position, this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moving the pager then fires onPageSelected, which does the recolouring.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public String getTv_name_value() {
        return tv_name_value;
    }

    public void setTv_name_value(String tv_name_value) {
        this.tv_name_value = tv_name_value;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        System.out.println("OrderDetailTabActivity.setOrderName orderName = " + orderName);
        // The name goes to the fragment's header first; the fragment ignores it if its header view
        // is not built yet, and it reads getOrderName itself when it builds the header.
        orderMsgFragment.setOrderName(orderName);
        this.orderName = orderName;
    }

    @Override
    protected void receiveLocation() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        bindBroadcast();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregisterReceiver throws if receiver is not registered, so this relies on bindBroadcast
        // in onStart having registered it, with each start matched by one stop.
        unregisterReceiver(receiver);
    }

    @Override
    public void chooseAddress() {
        // Uses the same tracking path as the menu item.
        tract();
    }

}
