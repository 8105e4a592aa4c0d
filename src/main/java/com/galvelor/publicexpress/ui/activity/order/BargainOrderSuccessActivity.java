/*
 * Confirmation screen shown after a bargain order succeeds. onCreate sets up the toolbar and keeps
 * the orderId extra, and the back button simply finishes. The view-order button opens
 * OrderDetailTabActivity for that order with orderType fixed to "rece", then finishes, so pressing
 * back from the detail does not return here.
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

public class BargainOrderSuccessActivity extends SwipeBackActivity {



    @Bind(R.id.toolbar)
    Toolbar mToolBar;

    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_success);
        ButterKnife.bind(this);

        initToolbar(mToolBar,R.string.title_activity_success);

        Intent intent = getIntent();
        // May be null if the caller left the extra out; it is passed on unchanged by viewOrder.
        orderId = intent.getStringExtra("orderId");

    }


    @OnClick(R.id.btn_back)
    public void goToMain(){
        finish();
    }

    @OnClick(R.id.btn_view_order)
    public void viewOrder(){

        Intent intent = new Intent(this,OrderDetailTabActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("orderType","rece");
        startActivity(intent);
        finish();
    }

}
