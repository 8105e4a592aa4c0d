/*
 * Screen where the user enters a bank account to receive withdrawals: account holder name, card
 * number, channel name and optional extra info. ok() checks the inputs, builds a Qd and hands it
 * to BankListPresenterImpl.addMoneyChannel. The presenter reports back through setBindResult,
 * which on success rebuilds the same Qd from the stored strings, posts it on the default EventBus
 * and closes the screen. The four String fields carry the submitted values from ok() to
 * setBindResult, so ok() must run before a success result arrives.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.Qd;
import com.galvelor.publicexpress.presenter.wallet.BankListPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.inputfilter.IllegalInputFilter;
import com.galvelor.publicexpress.ui.mvpview.MyQdView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.ValidateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountBankActivity extends SwipeBackActivity implements MyQdView {

    /**
     * Created in onCreate with this activity as its view, so callbacks such as setBindResult come
     * back here.
     */
    BankListPresenterImpl bankListPresenter;

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.card_user_name)
    EditText card_user_name;
    @Bind(R.id.card_number)
    EditText card_number;
    @Bind(R.id.qd_name)
    EditText qd_name;
    @Bind(R.id.qu_info)
    EditText qu_info;

    /**
     * Filled by ok() just before validation and read again by setBindResult; they keep the last
     * submitted text even if the user edits the fields while the request runs.
     */
    String cardUserName;
    String cardNumber;
    String qdName;
    String qdInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx_account);
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_activity_bank_account);
        bankListPresenter = new BankListPresenterImpl(this);
        // Must follow ButterKnife.bind, because initValid uses the bound EditText fields.
        initValid();
    }

    private void initValid() {
        // Opens the soft keyboard on the channel-name field and adds IllegalInputFilter to the
        // channel-name and holder-name fields; the card-number and info fields get no filter.
        ValidateUtil.openSoftInput(this, qd_name);
        ValidateUtil.addTextFilter(qd_name, new IllegalInputFilter());
        ValidateUtil.addTextFilter(card_user_name, new IllegalInputFilter());
    }

    @OnClick(R.id.btn_ok)
    public void ok() {
        // Nothing runs unless Tools.isClickAllowed() returns true.
        if (Tools.isClickAllowed()) {
            cardUserName = card_user_name.getText().toString();
            cardNumber = card_number.getText().toString();
            qdName = qd_name.getText().toString();
            qdInfo = qu_info.getText().toString();
            // Checks run in the order name, card number, channel name, and stop at the first empty
            // one with its own toast; qdInfo has no check, so an empty info string is still sent.
            if (cardUserName == null || "".equals(cardUserName)) {
                BaseUtils.Toast(getString(R.string.tx_account_toast_input_name));
                return;
            }

            if (cardNumber == null || "".equals(cardNumber)) {
                BaseUtils.Toast(getString(R.string.tx_account_toast_input_account));
                return;
            }

            if (qdName == null || "".equals(qdName)) {
                BaseUtils.Toast(R.string.tx_account_toast_input_qdmc);
                return;
            }

            // The Qd gets the four inputs plus a valid time taken from the current date and passed
            // through Tools.setServerTime.
            Qd qd = new Qd();
            qd.setUserName(cardUserName);
            qd.setCardNum(cardNumber);
            qd.setChannel(qdName);
            qd.setInfo(qdInfo);
            qd.setValidTime(Tools.setServerTime(Tools.getNowDate()));
            // Passes the literal "1" with the Qd; the result comes back through setBindResult.
            bankListPresenter.addMoneyChannel("1", qd);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false even after handling the home button.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return false;
    }

    @Override
    public void onBackPressed() {
        // The slide-out animation is set right after finish() so the closing screen leaves to the
        // right.
        finish();
        //右滑
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    public void setData(List<Qd> resDto) {

    }

    /**
     * Result 1 means success, 2 shows the already-bound toast, and any other value is passed as an
     * int straight to BaseUtils.Toast.
     */
    @Override
    public void setBindResult(int result) {
        if (result == 1) {
            BaseUtils.Toast(R.string.bind_paypal_success);
            // A new Qd built from the stored strings is posted on EventBus, without the valid time
            // that was sent.
            Qd qd = new Qd();
            qd.setUserName(cardUserName);
            qd.setCardNum(cardNumber);
            qd.setChannel(qdName);
            qd.setInfo(qdInfo);
            EventBus.getDefault().post(qd);
            // Here the transition is set before finish(), in the opposite order to onBackPressed.
            overridePendingTransition(0, R.anim.slide_right_out);
            finish();
        } else if (result == 2) {
            BaseUtils.Toast(getString(R.string.tx_account_toast_account_has_bind));
        } else {
            BaseUtils.Toast(result);
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public Context getViewContext() {
        return null;
    }
}
