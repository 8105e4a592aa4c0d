/*
 * Confirmation screen shown after an order is collected. onCreate sets up the toolbar and reads
 * the orderId and senderPhone extras. The single view-order button opens OrderDetailTabActivity
 * for the order, then finishes so this screen leaves the back stack.
 */
package com.galvelor.publicexpress.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;

public class CollectOrderSuccessActivity extends SwipeBackActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolBar;

    private String orderId;
    private String senderPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_success);
        ButterKnife.bind(this);

        initToolbar(mToolBar,R.string.title_activity_success);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        senderPhone = intent.getStringExtra("senderPhone");
    }
    @OnClick(R.id.btn_view_order)
    public void viewOrder(){

        Intent intent = new Intent(this,OrderDetailTabActivity.class);
        intent.putExtra("orderId",orderId);
        // orderType is always "rece" here, whatever screen launched this one.
        intent.putExtra("orderType","rece");
        startActivity(intent);
        finish();
    }
}
