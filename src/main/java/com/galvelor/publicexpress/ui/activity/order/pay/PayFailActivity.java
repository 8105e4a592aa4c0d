/*
 * Screen shown when a payment does not succeed. It shows the cancel icon when the "type" extra
 * equals "cancel", and the failure icon otherwise. One button opens MainActivity and closes this
 * screen, while the back button, the toolbar home item and the back key only close it.
 */
package com.galvelor.publicexpress.ui.activity.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;

public class PayFailActivity extends SwipeBackActivity {

    @Bind(R.id.toolbar) Toolbar mToolBar;
    @Bind(R.id.pay_icon_status) ImageView pay_icon_status;

    String type = "fail" ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fail);
        ButterKnife.bind(this);

        // The extra overwrites the "fail" default, and type becomes null when the extra is absent.
        // Calling equals on the literal still works in that case and falls through to the fail
        // icon.
        type = getIntent().getStringExtra("type");
        if("cancel".equals(type))
            pay_icon_status.setImageResource(R.mipmap.icon_pay_cancel);
        else
            pay_icon_status.setImageResource(R.mipmap.icon_pay_fail);
        initToolbar(mToolBar, R.string.title_activity_pay_fail);
    }



    @OnClick(R.id.btn_index) public void index(){
        Intent phoneIntent = new Intent(this,MainActivity.class);
        startActivity(phoneIntent);
        // Finishing after the start removes this screen from the back stack, so going back from
        // MainActivity does not return here.
        finish();
    }

    @OnClick(R.id.btn_view_back) public void back(){
        finish();
    }


    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false ;
        // Only the home item is handled here; every other item goes to the superclass, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
            ret = true ;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret ;
    }


    @Override public void onBackPressed() {
        finish();
    }
}
