/*
 * Withdrawal screen. onCreate loads the account balance, then the user picks a currency from a
 * list, picks a receiving account in QdListActivity (returned through onActivityResult as mcId and
 * display fields), and enters an amount. submit checks balance, amount, currency and mcId, then
 * shows a password dialog whose confirm button calls CashPresenterImpl.verifyPayPwd. The presenter
 * answers in withdrawCheckPwdSuccess, which asks for the withdrawal, and the result arrives in
 * setWithdrawResult. balanceMoney, mcId and the reused payPwdDialog hold the state shared across
 * these steps.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.wallet.AccountBalanceDto;
import com.galvelor.publicexpress.bean.wallet.Qd;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.presenter.wallet.CashPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.auth.ForgetPwdActivity;
import com.galvelor.publicexpress.ui.inputfilter.MoneyInputFilter;
import com.galvelor.publicexpress.ui.mvpview.CashView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.ValidateUtil;

public class CashActivity extends SwipeBackActivity implements CashView {

    private CashPresenterImpl cashPresenter;

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.balance_money)
    TextView balance_money;
    @Bind(R.id.tv_bank_bz_name)
    TextView tv_bank_bz_name;
    @Bind(R.id.tv_bank_channel_name)
    TextView tv_bank_channel_name;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_account_num)
    TextView tv_account_num;

    @BindString(R.string.cash_money_insufficient_is)
    String insufficientMoney;

    @BindString(R.string.cash_money_insufficient)
    String insufficientMoneyMax;

    private MaterialDialog payPwdDialog;
    /**
     * Set only in onActivityResult; submit will not open the password dialog while it is null or
     * empty.
     */
    private String mcId;
    /**
     * Must match between chooseBankAccount's startActivityForResult and the check in
     * onActivityResult.
     */
    int REQUEST_CODE = 2;
    /**
     * Starts as "0" until the balance request succeeds, so a submit before that hits the
     * zero-balance check (0 <= 0) and shows the insufficient-balance toast.
     */
    String balanceMoney = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cash_advance_request);
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_activity_cash);
        ValidateUtil.openSoftInput(this, mEtMoney);
        cashPresenter = new CashPresenterImpl(this);
        // The balance arrives asynchronously; the other setup steps do not wait for it.
        getAccountBalance();
        initValid();
        exEditView();
    }

    private void initValid() {
        ValidateUtil.addTextFilter(mEtMoney, new MoneyInputFilter());
    }

    public void getAccountBalance() {
        getAccountBalanceModel(new BaseOnListener<BaseResponseDto>() {
            @Override
            public void onSuccess(BaseResponseDto response) {
                // The response is cast to AccountBalanceDto; the label and balanceMoney change
                // only when ret is 1 and res is non-null, otherwise both keep their old values.
                AccountBalanceDto dto = (AccountBalanceDto) response;
                if (dto.getRet() == 1 && dto.getRes() != null) {
                    balance_money.setText("C$" + dto.getRes().getMoney());
                    balanceMoney = dto.getRes().getMoney();
                }
            }
        });
    }

    @OnClick(R.id.layout_bank_bz)
    public void selectBz() {
        // Shows the R.array.cash_bz entries and writes the chosen text into tv_bank_bz_name, which
        // submit requires to be non-empty.
        DialogUtil.showSelectList(this, R.array.cash_bz, new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                tv_bank_bz_name.setText(text);
            }
        });
    }

    public void getAccountBalanceModel(BaseOnListener baseOnListener) {
        // Sends an empty PostParams with requestMethod 1 to the wallet balance URL; the listener
        // gets the parsed AccountBalanceDto.
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = new PostParams();
        requestParam.requestUrl = URLConstants.getUrlWalletAccountBalance();
        RequestManager.execute(this, false, true,
                AccountBalanceDto.class, requestParam, new RequestTask(baseOnListener));
    }

    private void exEditView() {
        // Clears the amount when a touch goes down on the right compound drawable (index 2).
        // Example: width 600, drawable bounds right 40 and padding right 20 give
        // clearImageLeftBounds 540, so a touch-down at x 560 clears the text.
        mEtMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable[] = mEtMoney.getCompoundDrawables();
                System.out.println(event.getX() + ":" + event.getRawX() + ":" + mEtMoney.getLeft() + ":" + mEtMoney.getRight());
                if (drawable[2] != null) {
                    System.out.println(drawable[2].getBounds().left + ":" + drawable[2].getBounds().right + ":" + mEtMoney.getPaddingRight());
                    int clearImageLeftBounds = mEtMoney.getWidth() - drawable[2].getBounds().right - mEtMoney.getPaddingRight();
                    if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() > clearImageLeftBounds) {
                        mEtMoney.setText("");
                        // Returning true consumes the touch so the EditText does not also handle
                        // it; every other touch returns false and is handled as usual.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        try {
            // A stored balance of zero or less stops the submit with a toast showing the balance;
            // if the balance does not parse, the exception is caught and the input checks still
            // run.
            if (!TextUtils.isEmpty(balanceMoney) && Double.parseDouble(balanceMoney) <= 0) {
                BaseUtils.Toast(BaseUtils.replaceContent(insufficientMoney, balanceMoney));
                return;
            }
        } catch (Exception e) {

        }

        String inputMoney = mEtMoney.getText().toString().trim();

        if (TextUtils.isEmpty(inputMoney)) {
            BaseUtils.Toast(R.string.common_order_payment_money);
        } else if (inputMoney.endsWith(".")) {
            BaseUtils.Toast(R.string.cash_tx_money_not_allow_end_with_dot);
        } else {
            try {
                Double txMoney = Double.parseDouble(inputMoney);
                // Example: balance "50.00" with input "60" gives 60 > 50, so the toast shows the
                // max-balance message with 50.00; an input of "0" passes this check and fails the
                // zero check below.
                if (txMoney > Double.parseDouble(balanceMoney)) {
                    BaseUtils.Toast(BaseUtils.replaceContent(insufficientMoneyMax, balanceMoney));
                    return;
                }

                if (txMoney == 0) {
                    BaseUtils.Toast(R.string.cash_tx_money_not_allow_0);
                    return;
                }
            } catch (Exception e) {

            }

            // After the amount checks, the currency is required first, then a chosen account
            // (mcId).
            if (TextUtils.isEmpty(tv_bank_bz_name.getText().toString())) {
                BaseUtils.Toast(R.string.cash_select_bz_name);
            } else {
                if (TextUtils.isEmpty(mcId)) {
                    BaseUtils.Toast(R.string.cash_select_channel);
                } else {
                    showPayPwdDialog();
                }
            }
        }
    }

    /**
     * 输入支付密码dialog
     */
    private void showPayPwdDialog() {
        // The dialog is built once and reused; autoDismiss(false) keeps it open after confirm, so
        // it stays up through the empty-password toast and the verify request until
        // setWithdrawResult dismisses it.
        if (payPwdDialog == null) {
            payPwdDialog = new MaterialDialog.Builder(this).theme(DialogUtil.THEME_DEFAULT)
                    .title(R.string.common_tip_input_login_pwd).autoDismiss(false)
                    .customView(R.layout.dialog_pay_pwd, true)
                    .positiveText(R.string.common_dialog_yes)
                    .negativeText(R.string.common_dialog_cancel)
                    .callback(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            try {
                                EditText pay_pwd = (EditText) dialog.getCustomView().findViewById(R.id.et_pwd);
                                if ("".equals(pay_pwd.getText().toString().trim())) {
                                    BaseUtils.Toast(R.string.common_tip_input_login_pwd);
                                } else {
                                    // The trimmed password goes to the presenter, whose answer
                                    // arrives in withdrawCheckPwdSuccess.
                                    cashPresenter.verifyPayPwd(pay_pwd.getText().toString().trim());
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    }).build();
        }

        // On every show the password field is emptied and the forgot-password link gets its
        // listener again, so a reused dialog never shows an old entry.
        final View view = payPwdDialog.getCustomView();
        ((EditText) view.findViewById(R.id.et_pwd)).setText("");
        view.findViewById(R.id.tv_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CashActivity.this, ForgetPwdActivity.class));
            }
        });
        payPwdDialog.show();
    }

    @Override
    public void withdrawCheckPwdSuccess(BaseResponseDto response) {
        // ret 1 sends the trimmed amount text and mcId to withdraw; ret 2 shows the verify-failed
        // toast; any other ret does nothing here.
        if (response.getRet() == 1) {
            try {
                String money = mEtMoney.getText().toString().trim();

                // mcId was checked non-empty in submit before the dialog could open.
                cashPresenter.withdraw(money, mcId.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                showHint(Integer.valueOf(R.string.common_order_payment_money_format));
            }
        } else if (response.getRet() == 2) {
            BaseUtils.Toast(R.string.withdraw_verify_fails);
        }
    }

    @Override
    public void qdDetail(Qd qd) {
        // A null Qd leaves the displayed account unchanged; mcId is not touched here.
        if (qd != null) {
            tv_bank_channel_name.setText(qd.getChannel());
            tv_name.setText(qd.getUserName());
            tv_account_num.setText(qd.getCardNum());
        }
    }

    @Override
    public void setWithdrawResult(boolean success, Integer msg) {
        // On success the password dialog is dismissed, the transaction list opens and this screen
        // finishes; on failure msg is a string resource id and must be non-null.
        if (success) {
            if (payPwdDialog != null) {
                payPwdDialog.dismiss();
            }
            startActivity(new Intent(this, TxListActivity.class));
            BaseUtils.Toast(R.string.withdraw_success);
            this.finish();
        } else {
            new MaterialDialog.Builder(this).theme(Theme.LIGHT)
                    .title(R.string.withdraw_result)
                    .content(msg.intValue())
                    .positiveText(R.string.common_ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            // Closing the result dialog also closes the password dialog, so a new
                            // attempt starts again from submit.
                            materialDialog.dismiss();
                            if (payPwdDialog != null) {
                                payPwdDialog.dismiss();
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void onError(Object o) {

    }

    @OnClick(R.id.layout_bank_account)
    public void chooseBankAccount() {
        // Asks QdListActivity for an account with the extra type "1"; the choice returns through
        // onActivityResult under REQUEST_CODE.
        if (Tools.isClickAllowed()) {
            Intent intent = new Intent(this, QdListActivity.class);
            intent.putExtra("type", "1");
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showHint(Integer msg) {
        // msg is treated as a string resource id for the toast.
        BaseUtils.Toast(msg.intValue());
    }

    @Override
    public void showHint(String msg) {
        BaseUtils.Toast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REQUEST_CODE is read; a cancelled pick keeps any earlier
        // selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                String tmpId = data.getStringExtra("mcId");
                String channel = data.getStringExtra("channel");
                String userName = data.getStringExtra("userName");
                String cardNum = data.getStringExtra("cardNum");
                // All four extras must be non-null and non-empty; if any is missing, nothing
                // changes, so mcId and the labels never hold a partial selection.
                if (tmpId != null && !"".equals(tmpId)
                        && channel != null && !"".equals(channel)
                        && userName != null && !"".equals(userName)
                        && cardNum != null && !"".equals(cardNum)) {
                    mcId = data.getStringExtra("mcId");
                    tv_bank_channel_name.setText(data.getStringExtra("channel"));
                    tv_name.setText(data.getStringExtra("userName"));
                    tv_account_num.setText(data.getStringExtra("cardNum"));
                }
            }
        }
    }
}
