/*
 * Lets the user pick one of seven cancellation reasons for an order and submit it. The RadioGroup
 * listener copies the chosen button's label into descp. submit refuses with a toast while descp is
 * empty; otherwise it hands orderId, descp and status from the launching intent to
 * OrderCancelReasonPresenterImpl. The presenter reports back through getRetCode, which returns the
 * code to the caller as RESULT_OK and closes the screen.
 */
package com.galvelor.publicexpress.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.presenter.order.cancel.OrderCancelReasonPresenter;
import com.galvelor.publicexpress.presenter.order.cancel.OrderCancelReasonPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.mvpview.OrderCancelReasonView;
import com.galvelor.publicexpress.util.BaseUtils;

public class OrderCancelReasonActivity extends SwipeBackActivity implements OrderCancelReasonView{

    @Bind(R.id.toolbar)
    Toolbar mToolBar;

    @Bind(R.id.rg_order_cancel)
    RadioGroup radioGroup;

    @Bind(R.id.rb_cancel1)
    RadioButton rb_cancel;
    @Bind(R.id.rb_cancel2)
    RadioButton rb_cancel2;
    @Bind(R.id.rb_cancel3)
    RadioButton rb_cancel3;
    @Bind(R.id.rb_cancel4)
    RadioButton rb_cancel4;
    @Bind(R.id.rb_cancel5)
    RadioButton rb_cancel5;
    @Bind(R.id.rb_cancel6)
    RadioButton rb_cancel6;
    @Bind(R.id.rb_cancel7)
    RadioButton rb_cancel7;



    private OrderCancelReasonPresenter orderCancelReasonPresenter;

    /**
     * Null until a reason is checked. It holds the button's visible text rather than its id, so
     * the label text is what gets sent on submit.
     */
    private String descp;
    private String orderId;
    private String status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        ButterKnife.bind(this);
        initToolbar(mToolBar,R.string.title_activity_order_cancel_reason);

        init();
    }

    private void init(){
        // status and orderId come straight from the caller's intent and reach the presenter
        // unchanged, null included.
        status = getIntent().getStringExtra("status");
        orderId = getIntent().getStringExtra("orderId");
        radioGroup.setOnCheckedChangeListener(listener);

        orderCancelReasonPresenter = new OrderCancelReasonPresenterImpl(this);
    }

    @OnClick(R.id.btn_cancel_submit)
    public void submit(){
        // TextUtils.isEmpty covers both the null left when nothing was ever selected and an empty
        // label.
        if(TextUtils.isEmpty(descp)){
            BaseUtils.Toast(getString(R.string.reason_tip_select_one_before_submit));
        }else{
            orderCancelReasonPresenter.doCancelOrder(orderId,descp,status);
        }
    }

    @Override
    public void getRetCode(int ret) {

        // Reuses the launching intent, so its orderId and status extras travel back alongside ret.
        Intent intent = getIntent();
        intent.putExtra("ret", ret);

        // RESULT_OK is sent whatever ret holds; the caller has to read ret to tell success from
        // failure.
        setResult(RESULT_OK, intent);

        finish();
    }

    private RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // A checkedId that matches none of the seven ids, such as -1 when the group is
            // cleared, leaves descp at its previous value.
            switch (checkedId){
                case R.id.rb_cancel1:
                    descp = rb_cancel.getText().toString();
                    break;
                case R.id.rb_cancel2:
                    descp = rb_cancel2.getText().toString();
                    break;
                case R.id.rb_cancel3:
                    descp = rb_cancel3.getText().toString();
                    break;
                case R.id.rb_cancel4:
                    descp = rb_cancel4.getText().toString();
                    break;
                case R.id.rb_cancel5:
                    descp = rb_cancel5.getText().toString();
                    break;
                case R.id.rb_cancel6:
                    descp = rb_cancel6.getText().toString();
                    break;
                case R.id.rb_cancel7:
                    descp = rb_cancel7.getText().toString();
                    break;
            }
        }
    };


}
