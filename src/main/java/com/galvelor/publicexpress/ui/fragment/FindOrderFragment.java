/*
 * Shows four order lists, one per sort key, in a view pager linked to a tab layout, together with
 * the current location text and a button to choose another location. onCreateView creates the list
 * fragments, each given its sort key as an argument, then sets up tabs with custom title and
 * sort-arrow views and fills the location from the cached address or a reverse lookup. Page and
 * tab events load a list the first time it is shown, and re-selecting a tab flips its sort order.
 * Location changes give every list new coordinates and mark each for reload. Location state is
 * shared through GlobalApp and the host FindOrderToolTabActivity.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderToolTabActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.TabLayoutUtils;
import com.galvelor.publicexpress.util.location.MLocationResult;

import java.util.ArrayList;
import java.util.List;

public class FindOrderFragment extends Fragment implements ViewPager.OnPageChangeListener,
		TabLayout.OnTabSelectedListener {

	/**
	 * The index is the tab position; initFragments reads entries 0 to 3, so the array needs at
	 * least four entries.
	 */
	public static String[] TYPE_SORT = { "time", "dist", "price", "weight" };

	private LayoutInflater inflater;
	private FindOrderToolTabActivity activity;
	private FragmentPagerAdapter fragmentPagerAdapter;

	@Bind(R.id.tabs)
	TabLayout tabLayout;
	@Bind(R.id.view_pager)
	ViewPager viewPager;
	private String[] tabsTitle;

	@Bind(R.id.location_text)
	public TextView mTvLocation;
	String strCurLocation;

	public boolean isAutoLocate = true; // 地址是否自动定位，false为手动选择,true为自动定位

	/**
	 * Position i holds the list for tab i, sorted by TYPE_SORT[i].
	 */
	private List<FindOrderListFragment> fragmentList = new ArrayList<>();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast ties this fragment to FindOrderToolTabActivity; any other host throws
		// ClassCastException.
		activity = (FindOrderToolTabActivity) getActivity();
		strCurLocation = this.getString(R.string.find_order_location);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.fragment_find_order, container, false);
		ButterKnife.bind(this, view);
		initFragments();
		initView();
		return view;
	}

	private void initFragments() {
		tabsTitle = getResources().getStringArray(R.array.tabs_find_order);

		// Starting from the current size means a second onCreateView keeps the existing fragments
		// and only adds missing ones, up to four.
		for (int i = fragmentList.size(); i < 4; i++) {
			FindOrderListFragment findOrderListFragment = new FindOrderListFragment();
			Bundle bundle = new Bundle();
			bundle.putString("sortType", TYPE_SORT[i]);
			findOrderListFragment.setArguments(bundle);
			fragmentList.add(findOrderListFragment);
		}

		// The adapter returns the kept instances rather than creating new ones, so dto changes
		// made through fragmentList reach the pages shown.
		fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				return fragmentList.get(position);
			}

			@Override
			public int getCount() {
				return fragmentList.size();
			}
		};

	}

	private void initView() {

		tabLayout.setTabMode(TabLayout.MODE_FIXED);

		viewPager.setAdapter(fragmentPagerAdapter);
		// A limit of 5 is more than the four pages, so every page stays alive and keeps its dto
		// and hasInit state while swiping.
		viewPager.setOffscreenPageLimit(5); // setOffscreenPageLimit缓存页面
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabsFromPagerAdapter(fragmentPagerAdapter); // 装载PageAdapter

		viewPager.addOnPageChangeListener(this);
		// onTabSelected sets the pager item itself, so tapping a tab still moves the pager.
		tabLayout.setOnTabSelectedListener(this);

		for (int i = 0; i < tabLayout.getTabCount(); i++) {

			TabLayout.Tab tab = tabLayout.getTabAt(i);
			View customView1 = inflater.inflate(R.layout.layout_tab_view, null);
			TextView tv = (TextView) customView1.findViewById(R.id.tab_tv);
			View iv = customView1.findViewById(R.id.img_sort);
			tv.setText(tabsTitle[i]);
			// Tabs 0 and 1 (the time and dist keys) hide the sort arrow; INVISIBLE keeps its space
			// so the titles stay aligned.
			if (i == 0 || i == 1){
				iv.setVisibility(View.INVISIBLE);
			}
			tab.setCustomView(customView1);
		}

		// 设置首页默认地址
		if ( ! TextUtils.isEmpty(GlobalApp.currentLatLngAddress)) {
			mTvLocation.setText(strCurLocation + GlobalApp.currentLatLngAddress);
		}else if (!activity.locationIsTimeout() ){
			LocationUtil.jwdToAddressStrategy(GlobalApp.currentLatLng,
					new LocationUtil.AddressListener() {
						@Override
						public void onSuccess(MLocationResult locationResult) {
							GlobalApp.currentLatLngAddress = locationResult
									.getFormatAddress();
							mTvLocation
									.setText(strCurLocation
											+ locationResult.getFormatAddress());
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(
								VolleyError error) {
							BaseUtils.Toast(R.string.choose_addr_toast_unknown_address);
							mTvLocation.setText(R.string.common_unknown_address);
						}
					});
		}

		// Tab 0 starts selected, so its arrow gets the selected icon.
		changeTabImgColor(0,true);
	}

	public void strategyRequestPage(){
		System.out.println("FindOrderFragment.strategyRequestPage");

		if (activity.locationIsTimeout() && isAutoLocate) { // 定位超时且当前为自动定位时重新定位
			activity.initLocationService();
		} else {
			currentJwdRequestPage();
		}
	}

	/**
	 * 按当前的jwd刷新页面
	 */
	public void currentJwdRequestPage(){
		System.out.println("FindOrderFragment.currentJwdRequestPage");
		// In auto mode every list gets the latest coordinates before the shown page reloads; a
		// manual location leaves the dto coordinates unchanged.
		if (isAutoLocate) {
			if (!activity.locationIsTimeout()) {
				resetCurJwd(GlobalApp.currentLatLng);
				FindOrderListFragment tabListFragment = getCurFragment();
				tabListFragment.refreshPage();
			} else {
				activity.initLocationService();
			}
		}else {
			FindOrderListFragment tabListFragment = getCurFragment();
			tabListFragment.refreshPage();
		}
	}

	@OnClick(R.id.ll_locate) public void changeLocation() {
		// The chooser needs both the coordinates and the country to open.
		if ((GlobalApp.currentLatLng == null) || TextUtils
				.isEmpty(GlobalApp.currentCountry)) {
			BaseUtils.Toast(R.string.common_tip_wait_locate);

			activity.waitToOpenChooseAddress = true; // 点击按钮时未获得定位，修改变量值为true
			new Handler().postDelayed(new Runnable() { //3秒后自动复位
				@Override
				public void run() {
					activity.waitToOpenChooseAddress = false;
				}
			}, 3000);

			return;
		}

		activity.waitToOpenChooseAddress = false;// 当前已获取经纬度，变量值恢复默认
		LocationUtil.strategyOpenChooseAddress(null, activity,
				getString(R.string.choose_addr_change_location), "TYPE_LATLNG_ONLY",
				10, "param=findOrder");
		SharedPrefsUtil.putString("manualAddress", "findOrder");
		SharedPrefsUtil.putString("type", "3");
	}

	public void resetCurJwd(LatLng currentLatLng) {
		for (FindOrderListFragment fragment : fragmentList) {
			// Coordinates are stored as strings, so 114.05 becomes "114.05"; setting hasInit to
			// false lets onPageSelected or onPageScrolled reload the list the next time it is
			// shown.
			fragment.dto.setCurJd("" + currentLatLng.longitude);
			fragment.dto.setCurWd("" + currentLatLng.latitude);
			fragment.setHasInit(false);
		}
	}

	public void resetSearch(String sendAddr, String receiveAddr, String tc,
			String cj, String gj) {
		// Only the selected tab's list gets the search filters and is marked for reload; the other
		// tabs keep their old filters.
		FindOrderListFragment tabListFragment = fragmentList.get(tabLayout
				.getSelectedTabPosition());
		tabListFragment.dto.setSendAddr(sendAddr);
		tabListFragment.dto.setReceiveAddr(receiveAddr);
		tabListFragment.dto.setTc(tc);
		tabListFragment.dto.setCj(cj);
		tabListFragment.dto.setGj(gj);
		tabListFragment.setHasInit(false);
	}

	public FindOrderListFragment getCurFragment() {
		// getSelectedTabPosition returns -1 when no tab is selected, and get then throws.
		return fragmentList.get(tabLayout.getSelectedTabPosition());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// 第一页停稳时，若未加载则加载数据
		if (position == 0 && positionOffset == 0.0F) {
			System.out.println("FindOrderFragment.onPageScrolled position = " + position);
			FindOrderListFragment tabListFragment = fragmentList.get(0);
			if (!tabListFragment.isHasInit())
				tabListFragment.refreshInformation();
		}
	}

	@Override
	public void onPageSelected(int position) {

		System.out.println("FindOrderFragment.onPageSelected");
		FindOrderListFragment tabListFragment = fragmentList.get(position);
		if (position != 0 && ! tabListFragment.isHasInit())
			tabListFragment.refreshInformation();

		TabLayoutUtils.toggleTabColor(tabLayout, tabsTitle.length, position,
				getContext());
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		// Calls toggleOrder, sets the arrow from the order string it returns, then reloads the
		// list whatever its hasInit state.
		toggleTabSortImg(tab);
		getCurFragment().refreshInformation();
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		System.out.println("FindOrderFragment.onTabSelected");
		viewPager.setCurrentItem(tab.getPosition());
		changeTabImgColor(tab.getPosition(),true);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		changeTabImgColor(tab.getPosition(),false);
	}

	private void toggleTabSortImg(TabLayout.Tab tab) {
		if (tab==null || tab.getCustomView() == null) {
			return;
		}
		ImageView img = (ImageView)tab.getCustomView().findViewById(R.id.img_sort);
		// "asc" shows the up arrow; any other value shows the down arrow.
		if(getCurFragment().toggleOrder().equals("asc")){
			img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sort_up));
		}else {
			img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sort_down));
		}
	}

	private void changeTabImgColor(int position, boolean isSelected) {
		TabLayout.Tab tab = tabLayout.getTabAt(position);
		if (tab==null || tab.getCustomView() == null)
			return;

		ImageView img = (ImageView)tab.getCustomView().findViewById(R.id.img_sort);
		// Any sort value other than "desc", including null, counts as ascending; the selected tab
		// uses the normal icons and unselected tabs the grey ones.
		boolean isSortDESC = "desc".equals(fragmentList.get(position).dto.getSortVal());
		if (isSelected){
			if (isSortDESC) {
				img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sort_down));
			}else {
				img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sort_up));
			}
		}else {
			if (isSortDESC) {
				img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sort_down_grey));
			}else {
				img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sort_up_grey));
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		System.out.println("FindOrderFragment.onConfigurationChanged");

	}

}
