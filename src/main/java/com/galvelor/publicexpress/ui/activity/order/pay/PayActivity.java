/*
 * Runs the payment screen for one order. It reads the order id, goods name and amount from the
 * launching Intent, shows the amount in C$ and in RMB, and asks the wallet presenter for the
 * account balance and the order info. The user picks wallet, Stripe or WeChat, which sets pcId and
 * payType, and goToPay then either checks the balance and asks for a password or creates a pay
 * order at once. setPayResult routes the reply by channel: a wallet success opens a success
 * screen, Stripe opens PayStripeActivity, and WeChat asks the pay presenter for a prepay order
 * that retWeChatResult hands to the WeChat app. The rechargeId saved there is also what
 * payByStripe posts with a card token.
 */
package com.galvelor.publicexpress.ui.activity.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.account.VerifyPwdDto;
import com.galvelor.publicexpress.bean.wallet.PayChannelDto;
import com.galvelor.publicexpress.bean.wallet.PayOrderInfoDto;
import com.galvelor.publicexpress.bean.wallet.PayWeChatOrderDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.model.common.CommonRequestModel;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.presenter.wallet.MyWalletPresenterImpl;
import com.galvelor.publicexpress.presenter.wallet.PayPresenter;
import com.galvelor.publicexpress.presenter.wallet.WalletPresenter;
import com.galvelor.publicexpress.presenter.wallet.WeChatPayPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.auth.ForgetPwdActivity;
import com.galvelor.publicexpress.ui.activity.common.CommonSuccessActivity;
import com.galvelor.publicexpress.ui.mvpview.PayConfirmView;
import com.galvelor.publicexpress.ui.mvpview.PayDetailView;
import com.galvelor.publicexpress.ui.mvpview.PayView;
import com.galvelor.publicexpress.ui.mvpview.PayWeChatView;
import com.galvelor.publicexpress.ui.textwatcher.CardNumAutoTWatcher;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.Tools;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.exception.AuthenticationException;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class PayActivity extends SwipeBackActivity implements
		 PayView, PayConfirmView, PayDetailView,PayWeChatView {

	@Bind(R.id.toolbar)
	Toolbar mToolBar;
	@Bind(R.id.tv_pay_money)
	TextView tv_pay_money;
	@Bind(R.id.tv_pay_money_rmb)
	TextView tv_pay_money_rmb;
	@Bind(R.id.tv_order_num)
	TextView tv_order_num;
	@Bind(R.id.tv_pay_good_name)
	TextView tv_pay_good_name;
	@Bind(R.id.iv_wallet_zhiwen)
	ImageView ivWalletZhiWen;
	@Bind(R.id.iv_paypal_zhiwen)
	ImageView ivPayPalZhiWen;
	@Bind(R.id.iv_weixin_zhiwen)
	ImageView iv_weixin_zhiwen;
	@Bind(R.id.tv_money_left)
	TextView tv_money_left;
	@Bind(R.id.tv_money_left_rmb)
	TextView tv_money_left_rmb;
	@Bind(R.id.rl_loading)
	View rl_loading;

	/**
	 * These defaults hold until onCreate reads the Intent. money is later replaced by
	 * setOrderMoney and parsed in goToPay.
	 */
	String money = "0.00";
	String gName = "";
	String orderId = "-1";
	/**
	 * currMoney holds the last balance string from setAccountBalance and is the limit that goToPay
	 * checks money against.
	 */
	String currMoney = "0.00";
	/**
	 * payType is "2" while the wallet is chosen and "1" for Stripe and WeChat, and that is the
	 * value passed to makePayOrder.
	 */
	String payType;

	/**
	 * rechargeId is filled by setPayResult and posted by payByStripe, so a Stripe confirmation
	 * needs a pay order to have been made first.
	 */
	private String rechargeId;
	/**
	 * completeCount counts calls to showContent, and the loading overlay hides on the second.
	 */
	private int completeCount = 0;
	/**
	 * payPwdDialog is built once by showPayPwdDialog and then reused. pwdCheckSuccess dismisses
	 * it.
	 */
	private MaterialDialog payPwdDialog;

	PayPresenter payPresenter;
	WalletPresenter walletPresenter;
	/**
	 * 支付方式
	 **/
	String pcId = "wallet";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		ButterKnife.bind(this);
		initToolbar(mToolBar, R.string.title_activity_pay);

		Intent payIntent = getIntent();
		orderId = payIntent.getStringExtra("orderId");
		gName = payIntent.getStringExtra("gName");
		if (gName != null && !"".equals(gName))
			tv_pay_good_name.setText(gName);
		tv_order_num.setText(orderId);
		// A missing amount falls back to "0.00", so the C$ label and the parsing in goToPay never
		// see null from this step.
		money = payIntent.getStringExtra("money");
		if (money == null) {
			money = "0.00";
		}
		// 支付金额（C$）
		tv_pay_money.setText("C$" + money);
		// 支付金额（RMB）
		Double rmb = Tools.getExchangeRMB(money);
		// If the conversion gives 0, the RMB label keeps its layout text. For example, money
		// "10.00" shows "C$10.00" plus any nonzero converted amount.
		if (rmb != 0)
			tv_pay_money_rmb.setText("\u00a5" + rmb);

		// The wallet starts selected, so these icons, payType "2" and the default pcId all agree
		// until the user taps another channel.
		ivWalletZhiWen.setImageResource(R.mipmap.icon_order_selected);
		ivPayPalZhiWen.setImageResource(R.mipmap.icon_order_unselected);
		iv_weixin_zhiwen.setImageResource(R.mipmap.icon_order_unselected);
		payType = "2";

		walletPresenter = new MyWalletPresenterImpl(this);
		payPresenter = new WeChatPayPresenterImpl(this);
		// Both requests run asynchronously. Their replies reach setAccountBalance and
		// setOrderMoney, and the overlay stays up until showContent has been called twice.
		walletPresenter.getAccountBalance();
		walletPresenter.getPayOrderInfo(orderId);
	}



	@Override
	public void setAccountBalance(String balance) {
		// The balance is kept as text. goToPay parses it only when a wallet payment is attempted.
		currMoney = balance;
		tv_money_left.setText("C$" + balance);
		Double rmb = Tools.getExchangeRMB(balance);
		if (rmb != 0)
			tv_money_left_rmb.setText("\u00a5" + rmb);
		showContent();
	}

	@OnClick(R.id.btn_pay)
	public void goToPay() {
		// The branch follows pcId as set by the three channel handlers. Any other value does
		// nothing.
		if ("wallet".equals(pcId)) {
			// Proceeds only when Tools.isClickAllowed() returns true. The click listener is
			// also debounced by the binder.
			if (Tools.isClickAllowed()) {
				try {
					// For example, money "25.00" and currMoney "20.00" give 25 > 20, so the user
					// gets the insufficient-balance toast and no password prompt. A
					// NumberFormatException from either string is caught, and the click then does
					// nothing.
					Double txMoney = Double.parseDouble(money);
					if (txMoney > Double.parseDouble(currMoney)) {
						BaseUtils.Toast(getString(R.string.pay_balance_insufficient));
					} else {
						showPayPwdDialog();
					}
				} catch (Exception e) {
				}
			}
		}else if("stripe".equals(pcId)){
			payType = "1";
			// Stripe and WeChat skip the balance and password checks and create the pay order at
			// once. setPayResult then branches on the same channel strings.
			walletPresenter.makePayOrder(orderId, "1", money, "stripe", "-1");
		}else if("wechat".equals(pcId)){
			payType = "1";
			walletPresenter.makePayOrder(orderId, "1", money, "wechat", "-1");
		}
	}

	@OnClick(R.id.rl_wallet)
	public void wallet() {
		// Each channel handler sets all three icons, so exactly one channel shows as selected.
		ivPayPalZhiWen.setImageResource(R.mipmap.icon_order_unselected);
		ivWalletZhiWen.setImageResource(R.mipmap.icon_order_selected);
		iv_weixin_zhiwen.setImageResource(R.mipmap.icon_order_unselected);
		payType = "2";
		pcId = "wallet";
	}

	@OnClick(R.id.rl_paypal)
	public void payPal() {
		ivPayPalZhiWen.setImageResource(R.mipmap.icon_order_selected);
		ivWalletZhiWen.setImageResource(R.mipmap.icon_order_unselected);
		iv_weixin_zhiwen.setImageResource(R.mipmap.icon_order_unselected);
		payType = "1";
		pcId = "stripe";
	}

	/**
	 * api is rebuilt in weChat and in retWeChatResult before each use.
	 */
	private IWXAPI api;

	@OnClick(R.id.rl_weixin)
	public void weChat(){
		api= WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// The WeChat selection changes only when CheckWeChatPay accepts the API and context.
		// Otherwise the previous channel, its icon and its pcId stay.
		if (CheckWeChatPay.checkWeChatPay(api,this)) {
			ivPayPalZhiWen.setImageResource(R.mipmap.icon_order_unselected);
			ivWalletZhiWen.setImageResource(R.mipmap.icon_order_unselected);
			iv_weixin_zhiwen.setImageResource(R.mipmap.icon_order_selected);
			payType = "1";
			pcId="wechat";
		}
	}



	@Override
	public void setPayResult(boolean success, String rechargeId,String payRetType, Integer msg) {
		// rechargeId is stored before the branch, whatever the outcome, so payByStripe posts the
		// most recent one.
		this.rechargeId = rechargeId;
		if ("wallet".equals(payRetType)) {
			if (success) {
				Intent intent = new Intent(PayActivity.this,
						PaySuccessActivity.class);
				intent.putExtra("orderId", orderId);
				intent.putExtra("phone", GlobalApp.accountInfo.getPhone());
				intent.putExtra("result", R.string.pay_success);
				startActivity(intent);
				// finish() removes the pay screen, so going back from the success screen does not
				// return here.
				finish();
			} else {
				// A failed wallet payment always shows the insufficient-balance text, and msg is
				// not used.
				BaseUtils.Toast(getString(R.string.pay_balance_insufficient));
			}
		} else if (success) {
			if ("stripe".equals(payRetType)) {
				Intent intent = new Intent();
				intent.setClass(this, PayStripeActivity.class);
				intent.putExtra("type", "1");
				intent.putExtra("orderId", orderId);
				intent.putExtra("rechargeId", rechargeId);
				intent.putExtra("rechargeMoney", money);
				startActivity(intent);
			}
			else if("wechat".equals(payRetType)){
				// WeChat needs a second request for prepay data, and its reply arrives in
				// retWeChatResult.
				payPresenter.weChatPayOrder(rechargeId);
			}
		} else {
			BaseUtils.Toast(R.string.pay_tip_fail);
		}
	}


	/**
	 * Builds a card-entry dialog that cannot be cancelled from outside and does not close itself,
	 * so a failed validation or token error leaves it open for correction. Only the cancel button
	 * or a token success closes it.
	 */
	public void payStripe() {
		if (Tools.isClickAllowed()) {
			final MaterialDialog stripeDialog = new MaterialDialog.Builder(this)
					.theme(DialogUtil.THEME_DEFAULT)
					.cancelable(false)
					.autoDismiss(false)
					.title(R.string.pay_input_your_cred_card_info)
					.customView(R.layout.dialog_input_card, true)
					.negativeText(R.string.common_cancel)
					.positiveText(R.string.common_confirm)
					.onNegative(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog,
								DialogAction which) {
							dialog.dismiss();
						}
					}).onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(
								final MaterialDialog materialDialog,
								DialogAction which) {
							if (materialDialog != null) {
								// 打开Stripe支付控件
								final MaterialDialog dialog = materialDialog;
								View view = dialog.getCustomView();
								if (view != null) {
									// 卡号
									EditText etCard = (EditText) view
											.findViewById(R.id.et_card);
									// Month
									EditText etMonth = (EditText) view
											.findViewById(R.id.et_month);
									// Year
									EditText etYear = (EditText) view
											.findViewById(R.id.et_year);
									// CVC
									EditText etCVC = (EditText) view
											.findViewById(R.id.et_cvc);
									// Month
									String monthStr = etMonth.getText()
											.toString();
									// Year
									String yearStr = etYear.getText()
											.toString();
									// CVC
									String CVCStr = etCVC.getText()
											.toString();
									// An empty month or year becomes -1, which makes the expiry
									// check fail rather than parseInt throwing. Text that is not
									// numeric still throws here.
									int month = TextUtils.isEmpty(monthStr) ? -1
											: Integer.parseInt(monthStr);
									int year = TextUtils.isEmpty(yearStr) ? -1
											: Integer.parseInt(yearStr);
									// Card object.(构造Card对象)
									Card card = new Card(etCard.getText()
											.toString().replaceAll(" ", ""),
											month, year, CVCStr);
									// Stripe Token(校验卡片信息)
									if (card.validateCard()) {
										showProgress();
										try {
											// If creating Stripe with the configured key throws
											// AuthenticationException, the exception is only
											// printed.
											Stripe mStripe = new Stripe(
													getString(R.string.stripe_key));
											mStripe.createToken(card,
													new TokenCallback() {
														@Override
														public void onSuccess(
																Token tokenObj) {
															// 1.Payment
															// successful
															// passed token key(费用付款成功
															// 传递token
															// 给后台)
															dismissProgress();
															String tokenId = tokenObj
																	.getId();
															// payByStripe sends the token together with the
															// rechargeId saved by setPayResult.
															payByStripe(tokenId);
															dialog.dismiss();
														}

														@Override
														public void onError(
																Exception error) {
															dismissProgress();
															// Pass error to
															// user(错误详情传递给用户)
															error.printStackTrace();
															BaseUtils
																	.Toast(R.string.pay_tip_fail);
														}
													});
										} catch (AuthenticationException authenticationException) {
											authenticationException
													.printStackTrace();
										}
									} else if (!card.validateNumber()) {
										BaseUtils
												.Toast(getString(R.string.pay_card_num_invalid));
									} else if (!card.validateExpiryDate()) {
										BaseUtils
												.Toast(getString(R.string.pay_card_expiry_date_invalid));
									} else if (!card.validateCVC()) {
										BaseUtils
												.Toast(getString(R.string.pay_card_cvc_invalid));
									} else {
										BaseUtils.Toast(getString(R.string.pay_card_invalid));
									}
								}
							}
						}
					}).show();

			// The custom view exists only after show(), so the card field is wired up here and not
			// in the builder.
			EditText etCard = (EditText) stripeDialog.getCustomView()
					.findViewById(R.id.et_card);
			etCard.addTextChangedListener(new CardNumAutoTWatcher(etCard));
			// The cap of 23 characters covers everything typed in the card field, spaces included.
			etCard.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					23) });
		}
	}

	/**
	 * msg is unboxed with intValue, so it must not be null. The positive button opens
	 * RechargeActivity only when success is false.
	 */
	private void showPayErrorResult(final boolean success, Integer msg) {
		new MaterialDialog.Builder(PayActivity.this).theme(Theme.LIGHT)
				.title(R.string.common_tip_title).content(msg.intValue())
				.positiveText(R.string.common_ok)
				.negativeText(R.string.common_cancel)
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						if (!success) {
							Intent intent = new Intent(PayActivity.this,
									RechargeActivity.class);
							startActivity(intent);
						}
					}
				}).show();
	}

	/**
	 * 更新支付金额
	 */
	@Override
	public void setOrderMoney(String money) {
		// 订单金额
		this.money = money;
		// money is replaced even when the new value is null or empty. In that case the labels keep
		// their previous text.
		if (money != null && !"".equals(money)) {
			// 支付金额（C$）
			tv_pay_money.setText("C$" + money);
			// 支付金额（RMB）
			Double rmb = Tools.getExchangeRMB(money);
			if (rmb != 0)
				tv_pay_money_rmb.setText("\u00a5" + rmb);
		}
	}

	@Override
	public void setOrderTheme(String theme) {

	}

	@Override
	public void setOpenCoupon(boolean isOpenCoupon) {

	}



	@Override
	public void pwdCheckSuccess(BaseResponseDto response) {
		// On ret 1 the password dialog closes and a wallet order is created with payType "2". Ret
		// 2 shows the verification error, and any other ret is ignored.
		if (response.getRet() == 1) {
			try{
			payPwdDialog.dismiss();
			}catch(Exception e) {e.printStackTrace();}
			payType = "2";
			walletPresenter.makePayOrder(orderId, "2",
					money, "wallet", "-1");
		} else if (response.getRet() == 2) {
			BaseUtils.Toast(getResources().getString(R.string.verfiy_error));
		}
	}



	@Override
	public void setPayResult(boolean success, String rechargeId, Integer msg) {

	}

	@Override
	public void onError(Object obj) {
		// Every error object gets the same verification-error text, whatever it holds.
		BaseUtils.Toast(getResources().getString(R.string.verfiy_error));
	}

	public void showContent() {
		completeCount++;
		// The check is == 2, so the overlay hides once, on the second call, and later calls leave
		// it hidden.
		if (completeCount == 2) {
			rl_loading.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// Back never closes the screen directly. The screen finishes, with a slide-out animation,
		// only after the user confirms cancelling the order.
		new MaterialDialog.Builder(this).theme(Theme.LIGHT).cancelable(false)
				.title(R.string.common_dialog_warning_prompt)
				.content(R.string.pay_order_cancel)
				.positiveText(R.string.common_ok)
				.negativeText(R.string.common_cancel)
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						PayActivity.this.finish();
						PayActivity.this.overridePendingTransition(0,
								R.anim.slide_right_out);
					}
				}).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button leads to the same cancel confirmation as the system back key.
		if (item.getItemId() == android.R.id.home)
			onBackPressed();
		return false;
	}

	private void showPayPwdDialog() {
		if (payPwdDialog == null) {
			// The dialog has autoDismiss(false), so it stays open while the password is checked.
			// pwdCheckSuccess closes it after a successful check.
			payPwdDialog = new MaterialDialog.Builder(this)
					.theme(DialogUtil.THEME_DEFAULT)
					.title(R.string.common_tip_input_login_pwd)
					.customView(R.layout.dialog_pay_pwd, true)
					.positiveText(R.string.common_dialog_yes)
					.negativeText(R.string.common_dialog_cancel)
					.autoDismiss(false)
					.callback(new MaterialDialog.ButtonCallback() {

						@Override
						public void onPositive(MaterialDialog dialog) {
							EditText pay_pwd = (EditText) dialog
									.getCustomView().findViewById(R.id.et_pwd);
							// A blank or all-whitespace password is refused with a toast, and no
							// request is sent.
							if (TextUtils.isEmpty(pay_pwd.getText().toString()
									.trim())) {
								BaseUtils.Toast(getString(R.string.common_tip_input_login_pwd));
								return;
							}
							if (Tools.isClickAllowed())
								walletPresenter
										.verifyPayPwdByPayActivity(pay_pwd
												.getText().toString().trim());
						}

						@Override
						public void onNegative(MaterialDialog dialog) {
							dialog.dismiss();
						}
					}).build();
			// The forgot-password link is wired once, when the dialog is first built.
			TextView tv_forget_pwd = (TextView) payPwdDialog.getCustomView()
					.findViewById(R.id.tv_forget_pwd);
			tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPwdDialog();
				}
			});
		}
		try {
			EditText editText = (EditText) payPwdDialog.getCustomView()
					.findViewById(R.id.et_pwd);
			// The field is cleared each time the dialog is shown, so an earlier entry does not
			// come back.
			if (editText != null)
				editText.setText("");
			payPwdDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void showPwdDialog() {
		DialogUtil.showInputPwd(this,
				new DialogUtil.MaterialDialogListener() {
					@Override
					public void onInput(MaterialDialog materialDialog,
							CharSequence input) {
						// Empty input sends no request. Ret 1 from verifyPwd opens
						// ForgetPwdActivity, and ret 2 shows the verification error.
						if (!TextUtils.isEmpty(input.toString())) {
							CommonRequestModel.verifyPwd(PayActivity.this,
									input.toString(),
									new BaseOnListener<VerifyPwdDto>() {
										@Override
										public void onSuccess(
												VerifyPwdDto response) {
											if (response.getRet() == 1) {
												startActivity(new Intent(
														PayActivity.this,
														ForgetPwdActivity.class));
											} else if (response.getRet() == 2) {
												BaseUtils
														.Toast(getResources()
																.getString(
																		R.string.verfiy_error));
											}
										}
									});
						}
					}
				});
	}

	public void payByStripe(String tokenId) {
		RequestParam requestParam = new RequestParam();
		requestParam.requestMethod = 1;
		// The server confirms the Stripe charge from the rechargeId of the earlier pay order plus
		// the one-time card token.
		requestParam.requestParams = new PostParams().with("rechargeId",
				rechargeId).with("stripeToken", tokenId);
		requestParam.requestUrl = URLConstants.getUrlPayStripeConfirm();
		RequestManager.execute(this, true, true, BaseResponseDto.class, requestParam,
				new RequestTask<BaseResponseDto>() {
					@Override
					public void onSuccess(BaseResponseDto response) {
						// Only ret 1 counts as paid and leads to the success page. Every other ret
						// shows the failure toast.
						if (response.getRet() == 1) {
							BaseUtils.Toast(R.string.pay_success);
							successPage();
						} else {
							BaseUtils.Toast(R.string.pay_tip_fail);
						}
					}
				});
	}

	private void successPage() {
		Intent intent = new Intent(this, CommonSuccessActivity.class);
		intent.putExtra("activityTitle", getString(R.string.title_activity_success));
		intent.putExtra("title", getString(R.string.pay_success));
		intent.putExtra("btnText", getString(R.string.common_return));
		String intentAction = "MyOrderDetailActivity";
		// The success screen gets a target screen name and parameters encoded as text, so orderId
		// "123" goes as "orderId=123".
		String bundle = "orderId=" + orderId;// 点击回退按钮需要跳转的界面，需要传递的参数
		intent.putExtra("bundle", bundle);
		intent.putExtra("intentAction", intentAction);
		startActivity(intent);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void retWeChatResult(PayWeChatOrderDto.WeChatOrderRes weChatOrderRes) {
		// A null reply means no prepay data came back, and the user is shown the error toast.
		if (weChatOrderRes != null) {
			api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
			if (CheckWeChatPay.checkWeChatPay(api, this)) {
				PayReq req = new PayReq();
				req.appId = weChatOrderRes.getAppid();
				req.partnerId = weChatOrderRes.getPartnerid();
				req.prepayId = weChatOrderRes.getPrepayid();
				req.nonceStr = weChatOrderRes.getNoncestr();
				req.timeStamp = weChatOrderRes.getTimestamp();
				// WeChat's app payment fixes the package value at "Sign=WXPay", while the other
				// fields come from the server's signed reply.
				req.packageValue = "Sign=WXPay";
				req.sign = weChatOrderRes.getSign();
				req.extData = "app data"; // optional
				// The app is registered with the WeChat API just before sendReq so that the
				// request can be delivered.
				api.registerApp("YOUR_WECHAT_APP_ID");
				BaseUtils.Toast(getString(R.string.weixin_go_to_pay));
				api.sendReq(req);
			}
		} else {
			BaseUtils.Toast(getString(R.string.weixin_pay_info_error_confirm));
		}
	}

	@Override
	public void setCouponList(List<PayOrderInfoDto.OrderCoupon> couponList) {

	}

	@Override
	public void setPayChannel(List<PayChannelDto.PayChannel> payChannel) {

	}

	@Override
	public void showHint(String msg) {
		// A null message is ignored and no toast is shown, and the Integer overload below does the
		// same.
		if (msg != null) {
			BaseUtils.Toast(msg);
		}
	}

	@Override
	public void showHint(Integer msg) {
		if (msg != null) {
			BaseUtils.Toast(msg);
		}
	}

	@Override
	public void showDialog(boolean flag) {
	}

	@Override
	public void hideAnim() {
	}
}
