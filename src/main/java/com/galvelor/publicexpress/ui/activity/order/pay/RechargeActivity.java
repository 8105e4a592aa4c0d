/*
 * Lets the user enter an amount to top up the wallet, shows the current balance and phone number,
 * and hands a created recharge order on to PayStripeActivity. onCreate hides the content and asks
 * the wallet presenter for the balance. The setAccountBalance callback then swaps the loading view
 * for the content. Pressing next sends the typed amount to reCharge, and the setRechargeId
 * callback opens the payment screen with that id and the amount, then closes this one.
 * rechargeMoney is set before reCharge is called so the callback can forward it.
 */
package com.galvelor.publicexpress.ui.activity.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.MoneyLog;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.presenter.wallet.MyWalletPresenterImpl;
import com.galvelor.publicexpress.presenter.wallet.WalletPresenter;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.wallet.WalletActivity;
import com.galvelor.publicexpress.ui.mvpview.AccountBalanceView;
import com.galvelor.publicexpress.ui.mvpview.RechargeView;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.List;

public class RechargeActivity extends SwipeBackActivity implements RechargeView, AccountBalanceView {

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.user_balance)
    TextView user_balance;
    @Bind(R.id.user_account)
    TextView user_account;
    @Bind(R.id.et_money)
    EditText etMoney;

    @Bind(R.id.rl_loading)
    View mLoading;
    @Bind(R.id.rl_content)
    View mContent;

    /**
     * Created in onCreate with this activity passed in as its view.
     */
    private WalletPresenter walletPresenter;
    //充值订单ID
    private String rechargeId;
    /**
     * The amount text as typed, kept by nextStep so setRechargeId can pass it on; it is not parsed
     * or checked here.
     */
    private String rechargeMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_activity_recharge);
        // The content stays hidden until setAccountBalance reveals it and hides mLoading at the
        // same time.
        mContent.setVisibility(View.GONE);
        walletPresenter = new MyWalletPresenterImpl(this);
        //加载账户余额
        walletPresenter.getAccountBalance();
        // GlobalApp.accountInfo is read without a null check, so it must be set before this screen
        // opens; a null or empty phone leaves the account text as the layout gave it.
        String phone = GlobalApp.accountInfo.getPhone();
        if(!TextUtils.isEmpty(phone)){
            user_account.setText(phone);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;
        // Up navigation closes with a slide-out animation. Any other menu item first opens
        // WalletActivity and then falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(0, R.anim.slide_right_out);
            result = true;
        } else {
            startActivity(new Intent(this, WalletActivity.class));
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @OnClick(R.id.btn_next)
    public void nextStep(){
        // Only emptiness is checked here, so input such as "abc" or "0" reaches the presenter as
        // is.
        if(TextUtils.isEmpty(etMoney.getText().toString())){
            showHint(R.string.common_order_payment_money);
        }else{
            try {
                rechargeMoney = etMoney.getText().toString();
                // The amount stays a string and the channel name is fixed. The format hint below
                // appears only if reCharge itself throws NumberFormatException.
                walletPresenter.reCharge(rechargeMoney,"paypal");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                showHint(R.string.common_order_payment_money_format);
            }
        }

    }
    @Override
    public void setAccountBalance(String balance) {
        mLoading.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        // A null or empty balance shows as C$0.00; any other value gets the C$ prefix unchanged,
        // so "12.5" becomes C$12.5.
        if(balance==null||"".equals(balance)){
            user_balance.setText("C$0.00");
        }else {
            user_balance.setText("C$"+balance);
        }
        dismissProgress();
    }

    @Override
    public void setRechargeResult(boolean status) {
        if(status){//充值成功，跳转到充值结果页
            Intent intent = new Intent(this, RechargeSuccessActivity.class);
            startActivity(intent);
        }else {
            showHint(R.string.title_activity_recharge_fail);
        }
    }

    /**
     * Passes the new order id, the typed amount, type 2 and this screen's own successAction extra
     * (null if absent) to PayStripeActivity. It then finishes, so going back from payment skips
     * this form.
     */
    @Override
    public void setRechargeId(String rechargeId) {
        this.rechargeId =rechargeId;
        Intent i = new Intent();
        i.setClass(this, PayStripeActivity.class);
        i.putExtra("rechargeId",this.rechargeId);
        i.putExtra("rechargeMoney",rechargeMoney);
        i.putExtra("type",2);
        i.putExtra("successAction",getIntent().getStringExtra("successAction"));
        startActivity(i);
        finish();
    }

    /**
     * These callbacks come from the view interfaces and have no use on this screen, so they are
     * left empty.
     */
    @Override
    public void setMoneyLog(List<MoneyLog> moneyLog) {

    }

    @Override
    public void deleteWithDrawChannelTip(boolean flag) {

    }

    @Override
    public void hideAnim() {

    }

    @Override
    public void showHint(String msg) {
        if(msg!=null){
            BaseUtils.Toast(msg);
        }
    }

    @Override
    public void showHint(Integer msgId) {
        if(msgId!=null){
            BaseUtils.Toast(msgId.intValue());
        }
    }

    @Override
    public void showDialog(boolean cancelable) {

    }
}
