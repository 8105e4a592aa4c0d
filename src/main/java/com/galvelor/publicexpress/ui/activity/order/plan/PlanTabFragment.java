/*
 * Hosts one MyPlanListFragment in fl_plan_list and forwards the parent screen's calls to it:
 * setting or clearing the loaded flag, reloading and setting a filter. The list's dataType
 * argument is copied from this fragment's own arguments. Loading waits until the list has a view,
 * so refreshCurrentPage may do nothing and onResume does the first load.
 */
package com.galvelor.publicexpress.ui.activity.order.plan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.TripPlanFilter;
import com.galvelor.publicexpress.ui.activity.order.plan.plan.MyPlanListFragment;

/**
 * PlanTabActivity 的一个标签页（参数 "dataType"：comm 为他人的行程，my 为我的行程），内含行程列表
 * MyPlanListFragment。列表在本页第一次显示时加载。
 */
public class PlanTabFragment extends Fragment {

    private MyPlanListFragment listFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_tab_ui, container, false);
        // After recreation the child manager already holds the restored list, so look it up first;
        // adding it every time would stack a second list in the same container.
        listFragment = (MyPlanListFragment) getChildFragmentManager().findFragmentById(R.id.fl_plan_list);
        if (listFragment == null) {
            listFragment = new MyPlanListFragment();
            Bundle bundle = new Bundle();
            // Missing arguments give a null dataType.
            bundle.putString("dataType", getArguments() == null ? null : getArguments().getString("dataType"));
            listFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.fl_plan_list, listFragment).commit();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list's view exists once this fragment has started; load it the first time.
        if (!listFragment.isHasInit()) {
            refreshCurrentPage();
        }
    }

    /**
     * 设置（或清除）所有列表页的已加载标记；清除后下次 refreshCurrentPage 或显示时重新加载
     */
    public void setAllHasInit(boolean hasInit) {
        if (listFragment != null) {
            listFragment.setHasInit(hasInit);
        }
    }

    /**
     * 从第一页重新加载列表。列表的界面还没建立时（本页尚未显示过）只在第一次显示时加载。
     */
    public void refreshCurrentPage() {
        // Before the list's view exists nothing loads and hasInit stays false, so the next
        // onResume does the load.
        if (listFragment != null && listFragment.getView() != null) {
            listFragment.refreshPage();
            listFragment.setHasInit(true);
        }
    }

    /**
     * 设置行程筛选条件，下次加载时使用（下拉刷新会清除它）
     */
    public void setSearchFilter(TripPlanFilter tripPlanFilter) {
        if (listFragment != null) {
            listFragment.setSearchFilter(tripPlanFilter);
        }
    }
}
