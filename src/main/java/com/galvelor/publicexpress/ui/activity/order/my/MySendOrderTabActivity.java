/*
 * Lists the user's sent orders as tabs, with one MyOrderTabFragment per title in tabs_send. Each
 * fragment's arguments carry the type "send" and one order status. initFragments fills the tab
 * titles and the fragment list inherited from the base activity. A bottom button, shown only on
 * this screen, opens order creation after a login check.
 */
package com.galvelor.publicexpress.ui.activity.order.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.order.send.CreateOrderActivity2;
import com.galvelor.publicexpress.ui.fragment.MyOrderTabFragment;
import com.galvelor.publicexpress.util.SessionUtil;

public class MySendOrderTabActivity extends BaseMyOrderTabActivity  {
    public static final String ORDER_TYPE_SEND = "send";
    @Bind(R.id.btn_send_next_step)
    TextView btn_send_next_step;
    @Bind(R.id.ll_btn_bottom)
    View mBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mToolbar and mBottom must already be bound when they are used below, so super.onCreate
        // has to run before them.
        super.onCreate(savedInstanceState);
        initToolbar(mToolbar, R.string.menu_my_billing_order);
        mBottom.setVisibility(View.VISIBLE);
        btn_send_next_step.setText(R.string.app_index_send);
    }

    public void initFragments(){
        tabsTitle = getResources().getStringArray(R.array.tabs_send);
        // order status for each tab, in tab order
        int[] orderStatus = new int[]{1, 5, 2, 3, 4};
        // The loop follows the title count, so tabs_send must have at most five entries or
        // orderStatus[i] throws ArrayIndexOutOfBoundsException; for example, the second tab gets
        // status 5 and the third gets 2.
        for (int i=0;i < tabsTitle.length; i++){
            MyOrderTabFragment frag = new MyOrderTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type",ORDER_TYPE_SEND);
            bundle.putInt("orderStatus",orderStatus[i]);
            frag.setArguments(bundle);
            fragmentList.add(frag);
        }
    }

    @OnClick(R.id.btn_send_next_step) public void send(){
        // If loginCheck returns false, nothing is started from here.
        if(SessionUtil.loginCheck(this)){
            Intent intent = new Intent(this, CreateOrderActivity2.class);
            // The "from" extra tells CreateOrderActivity2 which screen opened it.
            intent.putExtra("from","MySendOrderTabActivity");
            startActivity(intent);
        }
    }
}
