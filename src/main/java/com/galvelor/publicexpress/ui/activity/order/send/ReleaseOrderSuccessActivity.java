/*
 * Shows the result screen after an order is released, with two ways out. The order id is read from
 * the launching intent in onCreate. The detail button opens the order detail screen with that id,
 * an order type of "send", and the order name passed through from the same intent. The back button
 * opens the main screen. Both buttons finish this screen so it does not stay in the back stack.
 */
package com.galvelor.publicexpress.ui.activity.order.send;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;

/**
 * 发布成功页面
 */

public class ReleaseOrderSuccessActivity extends SwipeBackActivity {

    private String orderId;

    @Bind(R.id.toolbar)
    Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_order_success);
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_activity_success);
        orderId = getIntent().getStringExtra("orderId");
    }

    @OnClick(R.id.btn_show_order_detail)
    void showOrderDetail() {
        Intent intent = new Intent(this, OrderDetailTabActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", "send");
        intent.putExtra("orderName", getIntent().getStringExtra("orderName"));
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btn_back)
    void backToIndex() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
