/*
 * Shows the outcome of a recharge and offers two ways out: back to the main screen or to the
 * wallet. onCreate displays the "result" extra from the launching intent, or nothing when it is
 * absent. Each button starts its screen and then finishes this one, so the success screen is not
 * left behind on the back stack.
 */
package com.galvelor.publicexpress.ui.activity.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.wallet.WalletActivity;

public class RechargeSuccessActivity extends SwipeBackActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.tv_recharge_result)
    TextView tvRechargeResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_success);
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_activity_recharge_success);
        String payResult = getIntent().getStringExtra("result");
        // The null check turns a missing result extra into empty text.
        tvRechargeResult.setText(payResult==null?"":payResult);
    }

    @OnClick(R.id.btn_main)
    public void main(){
        Intent phoneIntent = new Intent(this, MainActivity.class);
        startActivity(phoneIntent);
        finish();
    }

    @OnClick(R.id.btn_view_withdraw)
    public void viewWithDraw(){
        Intent intent = new Intent(this, WalletActivity.class);
        startActivity(intent);
        finish();
    }

}
