/*
 * Collects a card number, expiry and security code, turns them into a Stripe token, and sends that
 * token with the recharge id to the server to confirm payment. onCreate binds the views, reads the
 * recharge id and other extras from the launching intent, and fills the expiry spinners. Tapping
 * the bank row opens a card list, and its reply fills the number and expiry fields. ok validates
 * the input and asks Stripe for a token, and the token callback calls payByStripe. payByStripe
 * posts the confirmation and, on success, opens a shared success screen and closes this one.
 */
package com.galvelor.publicexpress.ui.activity.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.wallet.MyWalletPresenterImpl;
import com.galvelor.publicexpress.presenter.wallet.PayPresenter;
import com.galvelor.publicexpress.presenter.wallet.WalletPresenter;
import com.galvelor.publicexpress.presenter.wallet.WeChatPayPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.common.CommonSuccessActivity;
import com.galvelor.publicexpress.ui.activity.wallet.QdListActivity;
import com.galvelor.publicexpress.ui.mvpview.PayDetailView;
import com.galvelor.publicexpress.ui.textwatcher.CardNumAutoTWatcher;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.ValidateUtil;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.exception.AuthenticationException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 充值 - stripe
 *
 */

public class PayStripeActivity extends SwipeBackActivity implements PayDetailView {

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.select_bank_list)
    RelativeLayout select_bank_list;
    @Bind(R.id.bank_username_layout)
    LinearLayout bank_username_layout;
    @Bind(R.id.security_code_layout)
    LinearLayout security_code_layout;
    /**
     * Typed as a plain View because only its visibility is changed.
     */
    @Bind(R.id.order_num_id_layout)
    View order_num_id_layout;
    @Bind(R.id.card_number)
    EditText card_number;
    @Bind(R.id.year)
    EditText year;
    @Bind(R.id.month)
    EditText month;
    @Bind(R.id.spMonth)
    Spinner spMonth;
    @Bind(R.id.spYear)
    Spinner spYear;

    @Bind(R.id.security_code)
    EditText security_code;

    /**
     * Backing lists for the year and month spinners, filled by initYearAndMonth; each call appends
     * to them, so it runs once from onCreate.
     */
    private ArrayAdapter<String> adapterSpYear;
    private ArrayAdapter<String> adapterSpMonth;

    private List<String> dataYear = new ArrayList<>();
    private List<String> dataMonth = new ArrayList<>();

    /**
     * These defaults hold only until onCreate overwrites them from the intent. orderId and pcId
     * become null if their extras are absent, while rechargeMoney falls back to "0" through
     * getRechargeMoneyParam.
     */
    String rechargeMoney = "0";
    String orderId = "-1";
    String pcId = "stripe";
    /**
     * Both presenters are created in onCreate with this activity as their view.
     */
    WalletPresenter walletPresenter;
    PayPresenter payPresenter;
    String rechargeId;

    /**
     * Request code that identifies the card list's reply in onActivityResult.
     */
    Integer REQUEST_CODE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        // Binding must come before the visibility calls below, which dereference the bound fields.
        ButterKnife.bind(this);

        // In the shared layout, this screen shows the card picker and security code and hides the
        // account-holder and order number rows.
        select_bank_list.setVisibility(View.VISIBLE);
        bank_username_layout.setVisibility(View.GONE);
        security_code_layout.setVisibility(View.VISIBLE);
        order_num_id_layout.setVisibility(View.GONE);
        initToolbar(mToolBar, R.string.title_activity_pay_detail);
        walletPresenter = new MyWalletPresenterImpl(this);
        payPresenter = new WeChatPayPresenterImpl(this);
        Intent intent= getIntent();
        rechargeId = intent.getStringExtra("rechargeId");
        orderId = getIntent().getStringExtra("orderId");
        pcId = intent.getStringExtra("pcId");
        rechargeMoney =getRechargeMoneyParam();
        card_number.addTextChangedListener(new CardNumAutoTWatcher(card_number));
        // The limit counts every character, including the spaces that ok removes before building
        // the card.
        card_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});

        ValidateUtil.openSoftInput(this, card_number);

        initYearAndMonth();
    }

    /**
     * Fills the year spinner with the current year and the 39 years after it, and the month
     * spinner with zero-padded month numbers; each selection listener styles the shown item dark
     * and centred.
     */
    private void initYearAndMonth(){
        int i;
        // If the calendar year is Y, the entries run from Y to Y+39.
        Integer nowYear = Calendar.getInstance().get(Calendar.YEAR);
        for (i = 0; i < 40; i++) {
            dataYear.add((nowYear + i) + "");
        }
        adapterSpYear = new ArrayAdapter<String>(this,
                R.layout.item_spinner_textview, dataYear);
        adapterSpYear
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spYear.setAdapter(adapterSpYear);
        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.order_detail_333333));
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                adapterView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                adapterView.setVisibility(View.VISIBLE);
            }
        });

        // Single-digit months get a leading zero: 1 becomes "01" and 9 becomes "09", while 10
        // stays "10".
        for (i = 1; i <= 12; i++) {
            dataMonth.add("" + (i < 10 ? ("0" + i) : i));
        }
        adapterSpMonth = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, dataMonth);
        adapterSpMonth
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMonth.setAdapter(adapterSpMonth);
        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.order_detail_333333));
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                adapterView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                adapterView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Returns "0" when the extra is missing, so rechargeMoney is never null.
     */
    private String getRechargeMoneyParam(){
        String money = getIntent().getStringExtra("rechargeMoney");
        if(money == null){
            money = "0";
        }
        return money;
    }


    /**
     * Passes type "2" to the card list; its reply comes back to onActivityResult under
     * REQUEST_CODE.
     */
    @OnClick(R.id.select_bank_list)
    public void selectBankList(){
        Intent intent = new Intent(this, QdListActivity.class);
        intent.putExtra("type", "2");
        startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed so that cancelled picks and replies to other requests leave the
        // fields unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            String cardNum = data.getStringExtra("cardNum");
            card_number.setText(cardNum);
            // validTime is "month/year"
            String validTime = data.getStringExtra("validTime");
            // A validTime of "12/30" splits into month "12" and year "30". A value without a
            // single slash, such as "1230", is ignored, and the expiry fields keep their text.
            if(validTime != null && !"".equals(validTime)){
                String[] arr = validTime.split("/");
                if(arr != null && arr.length == 2){
                    month.setText(arr[0]);
                    year.setText(arr[1]);
                }
            }
        }
    }


    @OnClick(R.id.btn_ok)
    public void ok(){
        //  防止快速点击
        if (Tools.isClickAllowed()) {
            // Expiry is read from the month and year text fields, not from the spinners.
            String monthStr = month.getText().toString();
            String yearStr = year.getText().toString();
            String CVCStr = security_code.getText().toString();
            //到stripe获取token 的主线程中，入参传-1
            int monthInt;
            // An empty month or year is passed as -1 instead of being parsed, which leaves Card
            // validation to reject the expiry.
            if(TextUtils.isEmpty(monthStr)){
                monthInt = -1;
            }else {
                monthInt = Integer.parseInt(monthStr);
            }
            int yearInt;
            if(TextUtils.isEmpty(yearStr)){
                yearInt = -1;
            }else {
                yearInt = Integer.parseInt(yearStr);
            }
            // An empty number or security code is reported before any Card is built. Otherwise
            // spaces are stripped, so "1234 5678" becomes "12345678".
            if(card_number.getText().toString() != null  && !"".equals(card_number.getText().toString())){
                if(CVCStr !=null && !"".equals(CVCStr)){

                    Card card = new Card(card_number.getText().toString().replaceAll(" ", ""),
                            monthInt, yearInt, CVCStr);
                        // If the whole card fails, the branches below report the first failing
                        // part in the order number, expiry, CVC, with a generic message if none of
                        // them is singled out.
                        if (card.validateCard()) {
                            // Progress is dismissed here only in onError; on success the flow
                            // continues into payByStripe.
                            showProgress();
                            try {
                                // The key comes from a string resource; an AuthenticationException
                                // from the constructor or createToken is only logged.
                                Stripe stripe = new Stripe(getString(R.string.stripe_key));
                                stripe.createToken(
                                        card,
                                        new TokenCallback() {
                                            public void onSuccess(Token token) {
                                                // Only the token id is forwarded to the server; this
                                                // class never posts the raw card fields.
                                                payByStripe(token.getId());
                                            }

                                            public void onError(Exception error) {
                                                error.printStackTrace();
                                                dismissProgress();
                                                BaseUtils.Toast(R.string.pay_tip_fail);
                                            }
                                        });
                            } catch (AuthenticationException e) {
                                e.printStackTrace();
                            }
                        } else if (!card.validateNumber()) {
                            BaseUtils.Toast(getString(R.string.pay_card_num_invalid));
                        } else if (!card.validateExpiryDate()) {
                            BaseUtils.Toast(getString(R.string.pay_card_expiry_date_invalid));
                        } else if (!card.validateCVC()) {
                            BaseUtils.Toast(getString(R.string.pay_card_cvc_invalid));
                        } else {
                            BaseUtils.Toast(getString(R.string.pay_card_invalid));
                        }

                    }else {
                        BaseUtils.Toast(getString(R.string.pay_card_cvc_invalid));
                    }
            }else {
                BaseUtils.Toast(getString(R.string.pay_card_num_empty));
            }

        }

    }

        /**
         * Posts the recharge id and Stripe token id to the confirmation URL. A ret of 1 counts as
         * paid and opens the success screen; any other value only shows the failure toast and
         * keeps this screen open.
         */
        public void payByStripe(String tokenId){
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = new PostParams().with("rechargeId", rechargeId)
                .with("stripeToken",tokenId);
        requestParam.requestUrl = URLConstants.getUrlPayStripeConfirm();
        RequestManager.execute(this, true, true, BaseResponseDto.class,
                requestParam, new RequestTask<BaseResponseDto>() {
                    @Override
                    public void onSuccess(BaseResponseDto response) {
                        if(response.getRet() == 1){
                            BaseUtils.Toast(R.string.pay_success);
                            successPage();
                        }else {
                            BaseUtils.Toast(R.string.pay_tip_fail);
                        }
                    }
                });
    }



    /**
     * Opens the shared success screen with its title, message, button text and an intentAction
     * naming a screen. finish removes this form so back does not return to it.
     */
    private void successPage(){
        Intent intent = new Intent(this, CommonSuccessActivity.class);
        intent.putExtra("activityTitle", getString(R.string.title_activity_success));
        intent.putExtra("title", getString(R.string.pay_success));
        intent.putExtra("btnText", getString(R.string.common_return));
        String intentAction= "MySendOrderTabActivity";
        intent.putExtra("intentAction", intentAction);
        startActivity(intent);
        finish();
    }


    @Override
    public void showHint(String msg) {
        // Null messages are ignored, as in the Integer overload below.
        if(msg != null){
            BaseUtils.Toast(msg);
        }
    }

    @Override
    public void showHint(Integer msg) {
        if(msg != null){
            // The Integer is unboxed and passed as a string resource id, the same way R.string
            // values are toasted elsewhere here.
            BaseUtils.Toast(msg.intValue());
        }
    }

    /**
     * Left empty, so requests to show a dialog have no effect on this screen.
     */
    @Override
    public void showDialog(boolean show) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so both exits share the same closing
        // animation.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so this screen slides out to the right, with no enter animation for
        // the screen below it.
        overridePendingTransition(0, R.anim.slide_right_out);
    }
}
