/*
 * Screen for entering a credit card (holder name, card number, expiry month and year, security
 * code) and registering it as a payment channel. onCreate reuses the pay-detail layout with the
 * bank-list and security-code rows hidden and opens the keyboard on the name field. ok() builds a
 * Stripe Card from the input and validates it; on success it fills the shared qd and hands it to
 * the presenter's addMoneyChannel. The presenter answers through setBindResult, which on success
 * posts that same qd on the EventBus and closes the screen.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.Qd;
import com.galvelor.publicexpress.presenter.wallet.BankListPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.mvpview.MyQdView;
import com.galvelor.publicexpress.ui.textwatcher.CardNumAutoTWatcher;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.ValidateUtil;
import com.stripe.android.model.Card;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StripeBankActivity extends SwipeBackActivity implements MyQdView{


    /**
     * Filled by ok() and posted by setBindResult, so subscribers receive the details from the most
     * recent submission.
     */
    Qd qd = new Qd();

    /**
     * 布局控件
     */
    @Bind(R.id.toolbar)
    Toolbar mToolBar;

    @Bind(R.id.select_bank_list)
    RelativeLayout select_bank_list; //选择银行列表布局

    @Bind(R.id.bank_username_layout)
    LinearLayout bank_username_layout; //账户姓名布局

    @Bind(R.id.security_code_layout)
    LinearLayout security_code_layout;  //安全码布局

    @Bind(R.id.security_code_layout_line)
    View security_code_layout_line;     //安全码布局下边界线

    @Bind(R.id.bank_username)
    EditText bank_username;             //账户姓名输入框

    @Bind(R.id.card_number)
    EditText card_number;               //账号输入框

    @Bind(R.id.year)
    EditText year;                      //年

    @Bind(R.id.month)
    EditText month;                     //月

    @Bind(R.id.security_code)
    EditText security_code;             //安全码输入框

    BankListPresenterImpl bankListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        ButterKnife.bind(this);
        select_bank_list.setVisibility(View.GONE);
        bank_username_layout.setVisibility(View.VISIBLE);
        security_code_layout.setVisibility(View.GONE);
        security_code_layout_line.setVisibility(View.GONE);
        initToolbar(mToolBar, R.string.title_activity_pay_add_bank);
        bankListPresenter = new BankListPresenterImpl(this);

        card_number.addTextChangedListener(new CardNumAutoTWatcher(card_number));
        // Caps the number field at 23 characters, counting any spaces the field holds alongside
        // the digits.
        card_number.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(23)
        });

        ValidateUtil.openSoftInput(this, bank_username);
    }

    /**
     * 校验卡信息，通过后添加信用卡渠道
     */
    @OnClick(R.id.btn_ok)
    public void ok() {
        // The body runs only when Tools.isClickAllowed() returns true.
        if (Tools.isClickAllowed()) {
            String monthS = month.getText().toString();
            String yearS = year.getText().toString();
            String CVCStr = security_code.getText().toString();
            // An empty month or year becomes -1, which is passed to the Card and handled by its
            // expiry check.
            int month = TextUtils.isEmpty(monthS) ? -1 : Integer.parseInt(monthS);
            int year = TextUtils.isEmpty(yearS) ? -1 : Integer.parseInt(yearS);
            if (card_number.getText().toString() != null
                    && !"".equals(card_number.getText().toString())) {
                // Spaces are stripped only for the Card, so validation sees digits alone while the
                // text stored in qd below keeps them.
                Card card = new Card(card_number.getText().toString().replaceAll(" ", ""),
                        month,
                        year,
                        CVCStr);

                if (card.validateCard()) {
                    String cardUserName = card_number.getText().toString();
                    qd.setUserName(bank_username.getText().toString());
                    qd.setCardNum(cardUserName);
                    // Stores the month and year texts exactly as typed, joined by a slash with no
                    // padding.
                    qd.setValidTime(monthS+"/"+yearS);
                    qd.setChannel("信用卡");
                    qd.setInfo("信用卡");

                    // The outcome does not come back here; it arrives later in setBindResult.
                    bankListPresenter.addMoneyChannel("2", qd);

                } else {
                    // Picks the first failing check in order: number, then expiry, and otherwise a
                    // generic message for a failure neither of those catches, such as a bad
                    // security code.
                    if (!card.validateNumber()) {
                        BaseUtils.Toast(getString(R.string.pay_card_num_invalid));
                    } else if (!card.validateExpiryDate()) {
                        BaseUtils.Toast(getString(R.string.pay_card_expiry_date_invalid));
                    } else {
                        BaseUtils.Toast(getString(R.string.pay_card_invalid));
                    }
                }
            } else {
                BaseUtils.Toast(getString(R.string.pay_card_num_empty));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == android.R.id.home)
            onBackPressed();
        // Returns false even after handling the home button.
        return false;
    }


    /**
     * Closes with a slide-out exit animation and no enter animation instead of the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    public void setData(List<Qd> resDto) {

    }

    @Override
    public void onError() {

    }

    /**
     * A code of 1 means the channel was added: the filled qd is broadcast and the screen closes. A
     * code of 2 reports that the account is already bound. Any other code is passed straight to
     * BaseUtils.Toast.
     */
    @Override
    public void setBindResult(int resDto) {
        if(resDto == 1){
            BaseUtils.Toast(R.string.bind_paypal_success);
            EventBus.getDefault().post(qd);
            finish();
            overridePendingTransition(0, R.anim.slide_right_out);
        }else if(resDto == 2){
            BaseUtils.Toast("此账号已绑定过");
        }else{
            BaseUtils.Toast(resDto);
        }
    }

    @Override
    public Context getViewContext() {
        return null;
    }
}
