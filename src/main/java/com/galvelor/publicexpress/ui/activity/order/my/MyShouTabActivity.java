/*
 * Lists orders on the receiving side as tabs, with one MyOrderTabFragment per title in tabs_shou.
 * Each fragment gets the type "shou" and an order status taken from its tab position. The bottom
 * button bar, which the send screen shows, is hidden here.
 */
package com.galvelor.publicexpress.ui.activity.order.my;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.fragment.MyOrderTabFragment;

public class MyShouTabActivity extends BaseMyOrderTabActivity  {
    public static final String ORDER_TYPE_SHOU = "shou";
    @Bind(R.id.ll_btn_bottom)
    View mBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(mToolbar, R.string.app_receive_list);
        mBottom.setVisibility(View.GONE);
    }

    public void initFragments(){
        tabsTitle = getResources().getStringArray(R.array.tabs_shou);
        for (int i=0;i < tabsTitle.length; i++){
            MyOrderTabFragment frag = new MyOrderTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type",ORDER_TYPE_SHOU);
            // receive tabs start at order status 2
            bundle.putInt("orderStatus",i + 2);
            frag.setArguments(bundle);
            fragmentList.add(frag);
        }
    }
}
