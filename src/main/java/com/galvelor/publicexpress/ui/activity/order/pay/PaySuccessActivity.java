/*
 * Shows the payment result and offers three exits: the main screen, the order's detail view, and
 * back or home, which also lead to the main screen. onCreate reads the order id and phone from the
 * intent, and viewOrder passes the order id on to the detail screen. Each exit starts its target
 * and then finishes this screen, so the user cannot return to it.
 */
package com.galvelor.publicexpress.ui.activity.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;

/**
 * 支付成功
 *
 */

public class PaySuccessActivity extends SwipeBackActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.tv_pay_result)
    TextView tvPayResult;

    private String orderId;

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_activity_pay_success);

        Intent intent = getIntent();
        intent.getStringExtra("result");
        orderId = intent.getStringExtra("orderId");
        phone = intent.getStringExtra("phone");
    }

    @OnClick(R.id.btn_call)
    public void index(){
        // Opens MainActivity and closes this screen, whatever the button id suggests.
        Intent phoneIntent = new Intent(this, MainActivity.class);
        startActivity(phoneIntent);
        finish();
    }

    @OnClick(R.id.btn_view_order)
    public void viewOrder(){
        Intent intent = new Intent(this, OrderDetailTabActivity.class);
        // The order type "send" goes with the id; if the orderId extra was absent, null is
        // forwarded.
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", "send");
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true after handling home, so the superclass never sees that item.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(PaySuccessActivity.this, MainActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(PaySuccessActivity.this, MainActivity.class));
        finish();
    }
}
