/*
 * Abstract swipe-back activity that shows BaseTabFragments in a ViewPager under a fixed tab strip.
 * onCreate sets the layout, binds the views and calls the subclass's initFragments, which fills
 * fragmentList and tabsTitle. Only after that does initView connect the adapter and listener. Each
 * page's content loads on a scroll callback for its position, and the selection and scroll-state
 * callbacks do nothing.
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
import com.galvelor.publicexpress.ui.fragment.BaseTabFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabActivity extends SwipeBackActivity
    implements ViewPager.OnPageChangeListener {
  @Bind(R.id.toolbar) public Toolbar mToolbar;
  @Bind(R.id.tabs) public TabLayout tabLayout;
  @Bind(R.id.view_pager) public ViewPager viewPager;
  protected List<BaseTabFragment> fragmentList = new ArrayList<>();
  protected String[] tabsTitle;

  /**
   * Reads fragmentList and tabsTitle each time it is called, so both must be filled before the
   * adapter is set and must match in length.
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
  private void initView() {
    tabLayout.setTabMode(TabLayout.MODE_FIXED);
    viewPager.setAdapter(fragmentAdapter);
    // Keeps up to five neighbouring pages attached, so loaded fragments are not destroyed when
    // switching tabs.
    viewPager.setOffscreenPageLimit(5);
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setTabsFromPagerAdapter(fragmentAdapter);
    viewPager.addOnPageChangeListener(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutContent());
    ButterKnife.bind(this);
    initFragments();
    initView();
  }

  public abstract void initFragments();

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    // The position is the first page shown during a scroll; the hasInit flag makes each page
    // refresh at most once.
    BaseTabFragment tabListFragment = fragmentList.get(position);
    if (!tabListFragment.isHasInit()) {
      tabListFragment.refreshPage();
      tabListFragment.setHasInit(true);
    }
  }

  @Override public void onPageSelected(int position) {
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  /**
   * Subclasses may override this, but the layout must keep the three bound ids.
   */
  protected int getLayoutContent() {
    return R.layout.activity_tabs_top_btn;
  }
}
