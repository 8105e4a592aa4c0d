/*
 * Abstract activity with location support that shows BaseTabFragments in a ViewPager under a tab
 * strip, and leaves receiveLocation empty. onCreate sets the layout and binds the views. It then
 * calls the subclass's initFragments, which must fill fragmentList and tabsTitle before initView
 * connects the adapter, tabs and page listener. Pages load lazily: page 0 on a scroll callback,
 * the others when selected.
 */
package com.galvelor.publicexpress.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.order.my.MyShouTabActivity;
import com.galvelor.publicexpress.ui.fragment.BaseTabFragment;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMyOrderLocateActivity extends BaseLocateActivity
    implements ViewPager.OnPageChangeListener {
  @Bind(R.id.toolbar) public Toolbar mToolbar;
  @Bind(R.id.tabs) public TabLayout tabLayout;
  @Bind(R.id.view_pager) public ViewPager viewPager;
  protected List<BaseTabFragment> fragmentList = new ArrayList<>();
  protected String[] tabsTitle;

  /**
   * The adapter reads fragmentList and tabsTitle each time it is called, so tabsTitle needs at
   * least as many entries as fragmentList.
   */
  private FragmentPagerAdapter fragmentAdapter =
          new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override public Fragment getItem(int position) {
              return fragmentList.get(position);
            }

            @Override public int getCount() {
              return fragmentList.size();
            }

            @Override public CharSequence getPageTitle(int position) {
              return tabsTitle[position];
            }
          };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutContent());
    ButterKnife.bind(this);
    initFragments();
    initView();
  }

  /**
   * Subclasses may return another layout, but it must still hold the toolbar, tabs and view_pager
   * ids.
   */
  protected int getLayoutContent() {
    return R.layout.activity_tabs_top_btn;
  }

  private void initView() {
    // Tabs are fixed for MyShouTabActivity or when the system language is "zh", and scrollable in
    // every other case.
    if (this instanceof MyShouTabActivity || "zh".equals(BaseUtils.getSystemLanguage())) {
      tabLayout.setTabMode(TabLayout.MODE_FIXED);
    } else {
      tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
    viewPager.setAdapter(fragmentAdapter);
    // Up to five pages on each side stay attached, so loaded fragments survive switching between
    // them.
    viewPager.setOffscreenPageLimit(5);
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setTabsFromPagerAdapter(fragmentAdapter);
    viewPager.addOnPageChangeListener(this);

    // Custom tab views are set last because the two calls above rebuild the tabs from the adapter.
    TabLayoutUtils.setCustomView(tabLayout, tabsTitle, getLayoutInflater());
  }

  public abstract void initFragments();

  @Override protected void receiveLocation() {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Only page 0 is loaded here, and it is marked initialized so later scroll callbacks do not
    // refresh it again.
    if (position == 0) {
      BaseTabFragment tabListFragment = fragmentList.get(position);
      if (!tabListFragment.isHasInit()) {
        tabListFragment.refreshPage();
        tabListFragment.setHasInit(true);
      }
    }
  }

  @Override public void onPageSelected(int position) {
    System.out.println("BaseMyOrderLocateActivity.onPageSelected " + position);
    BaseTabFragment tabListFragment = fragmentList.get(position);
    // Refreshes a page not yet marked initialized, then recolors the tabs for the selected
    // position.
    if (!tabListFragment.isHasInit()) {
      tabListFragment.refreshPage();
    }
    TabLayoutUtils.toggleTabColor(tabLayout, tabsTitle.length, position, this);
  }

  @Override public void onPageScrollStateChanged(int state) {
  }
}
