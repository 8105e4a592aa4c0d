/*
 * Shows a posted order to a deliverer and lets them either claim it ("collect") or propose a
 * higher price ("markup"). onCreate binds the views, hides the content, builds two presenters and
 * requests the order's detail using the orderId from the launching intent. getGoodDetailDto fills
 * the screen and stores orderPrice, which the markup dialog needs. Button taps go through
 * condition, which requires a login and then either asks the bargain presenter for permission or
 * shows a claim confirmation. Results come back through the overridden view callbacks, which open
 * dialogs or a success screen. Most outcomes re-enable the buttons or finish this activity.
 */
package com.galvelor.publicexpress.ui.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.Pics;
import com.galvelor.publicexpress.bean.detail.GoodShowDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.presenter.detail.GoodDetailPresenter;
import com.galvelor.publicexpress.presenter.detail.GoodDetailPresenterImpl;
import com.galvelor.publicexpress.presenter.order.deliver.FindOrderDetailPresenter;
import com.galvelor.publicexpress.presenter.order.deliver.FindOrderDetailPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverFirstActivity;
import com.galvelor.publicexpress.ui.activity.order.BargainOrderSuccessActivity;
import com.galvelor.publicexpress.ui.activity.order.CollectOrderSuccessActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.RechargeActivity;
import com.galvelor.publicexpress.ui.adapter.OrderDetailPhotoAdapter;
import com.galvelor.publicexpress.ui.fragment.CreateOrderCommentFragment2;
import com.galvelor.publicexpress.ui.inputfilter.MoneyInputIntFilter;
import com.galvelor.publicexpress.ui.mvpview.FindOrderDetailView;
import com.galvelor.publicexpress.ui.mvpview.GoodDetailView;
import com.galvelor.publicexpress.ui.textwatcher.BaseTextWatcher;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.SessionUtil;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.ValidateUtil;
import com.galvelor.publicexpress.util.photopicker.ImagePagerActivity;

import java.util.ArrayList;

/**
 * Implements both view interfaces, so each presenter can receive this activity as its view.
 */
public class FindOrderDetailActivity extends SwipeBackActivity implements GoodDetailView, FindOrderDetailView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.btn_markup)
    View mBtnMarkup;
    @Bind(R.id.btn_collect)
    View mBtnCollect;
    @Bind(R.id.rl_content)
    View mContent;
    @Bind(R.id.tv_name_value)
    TextView mTvName;
    @Bind(R.id.tv_reward_value)
    TextView mTvReward;
    @Bind(R.id.tv_reward_value_good)
    TextView tv_reward_value_good;
    @Bind(R.id.tv_reward_value_good_rmb)
    TextView tv_reward_value_good_rmb;
    @Bind(R.id.tv_weight_value)
    TextView mTvWeight;
    @Bind(R.id.tv_get_time)
    TextView mTvGetTime;
    @Bind(R.id.tv_deadline)
    TextView mTvDeadline;
    @Bind(R.id.tv_sender_phone)
    TextView mTvHost;
    @Bind(R.id.tv_from_value)
    TextView mTvFrom;
    @Bind(R.id.tv_receiver_phone)
    TextView mTvReceive;
    @Bind(R.id.tv_to_value)
    TextView mTvTo;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.tv_value)
    TextView mTvValue;
    @Bind(R.id.tv_value_rmb)
    TextView tv_value_rmb;
    @Bind(R.id.gv_order_detail)
    GridView mGvPhoto;
    @Bind(R.id.rl_loading)
    View loading_view;
    @Bind(R.id.ll_sender)
    RelativeLayout ll_host;
    @Bind(R.id.ll_receiver)
    RelativeLayout ll_receiver;
    @Bind(R.id.get_order_button)
    View get_order_button;
    @Bind(R.id.scrollview)
    ScrollView scrollView;
    /**
     * Built once on the first markup() call and reused after that. Because it is kept, its price
     * field is cleared on cancel.
     */
    private MaterialDialog markupDialog;
    /**
     * Read from the intent extra "orderId". It is sent with every presenter request and passed on
     * to both success screens.
     */
    private String orderId;
    /**
     * The reward money as text from the detail response. It stays null until getGoodDetailDto
     * runs, and the markup dialog uses it for its base price.
     */
    private String orderPrice;
    private GoodDetailPresenter goodDetailPresenter;
    private FindOrderDetailPresenter findOrderDetailPresenter;
    /**
     * Longitude and latitude strings of the send and receive addresses, copied from the detail
     * response.
     */
    String sendJd;
    String sendWd;
    String receiveJd;
    String receiveWd;
    /**
     * Passed to CollectOrderSuccessActivity once a claim succeeds.
     */
    private String senderPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_order_detail);
        ButterKnife.bind(this);
        // The content stays hidden until getGoodDetailDto makes it visible. The sender and
        // receiver rows are hidden, and nothing in this class shows them again.
        mContent.setVisibility(View.GONE);
        ll_host.setVisibility(View.GONE);
        ll_receiver.setVisibility(View.GONE);
        get_order_button.setVisibility(View.VISIBLE);
        initToolbar(mToolbar, R.string.title_activity_order_detail);
        // Both presenters must exist before requestData, which calls goodDetailPresenter right
        // away.
        goodDetailPresenter = new GoodDetailPresenterImpl(this);
        findOrderDetailPresenter = new FindOrderDetailPresenterImpl(this);
        init();
        requestData();
    }

    private void init() {
    }


    private void requestData() {
        // The id is used as given, with no null or empty check before the request.
        orderId = getIntent().getStringExtra("orderId");

        goodDetailPresenter.getGoodDetail(orderId, "comm");
    }

    @OnClick(R.id.btn_markup)
    public void markupClick() {
        // The action runs only when Tools.isClickAllowed() returns true; otherwise the tap is
        // ignored.
        if (Tools.isClickAllowed()) {
            condition("markup");
        }
    }

    @OnClick(R.id.btn_collect)
    public void collectClick() {
        if (Tools.isClickAllowed()) {
            condition("collect");
        }

    }

    /**
     * Only "markup" takes the bargain path; any other string leads to the claim confirmation. For
     * example, condition("collect") calls showCollect. When loginCheck returns false, nothing
     * further happens here.
     */
    public void condition(String str) {
        if (SessionUtil.loginCheck(this)) {
            if (str.equals("markup")) {
                // The markup dialog does not open here. It opens only if the presenter later calls
                // markup().
                findOrderDetailPresenter.checkIfCanBargain(orderId);
            } else {
                showCollect();
            }
        }
    }


    //余额不足，让用户先充值
    @Override
    public void askRecharge() {
        // Re-enables both action buttons before asking, so the user can act again after declining.
        setButClick(true);
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(R.string.find_order_money_not_sufficent)
                .content(R.string.find_order_if_go_to_recharge)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        startActivity(new Intent(FindOrderDetailActivity.this, RechargeActivity.class));
                        // Closes this screen after opening the recharge screen, so going back from
                        // recharge does not return here.
                        finish();
                    }
                })
                .show();
    }

    //没有配送员状态，跳转到申请成为配送员界面
    @Override
    public void askIfApplyDeliver() {
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(R.string.common_tip_title)
                .content(R.string.common_tip_is_not_deliver_go_to_apply)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        startActivity(new Intent(FindOrderDetailActivity.this, ApplyDeliverFirstActivity.class));
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        BaseUtils.Toast(getString(R.string.find_order_detail_please_apply_deliver));
                    }
                })
                .show();
    }

    /**
     * Same as askIfApplyDeliver apart from the content string.
     */
    @Override
    public void askIfApplyDeliverRetry() {
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(R.string.common_tip_title)
                .content(R.string.common_tip_is_not_deliver_go_to_apply_retry)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        startActivity(new Intent(FindOrderDetailActivity.this, ApplyDeliverFirstActivity.class));
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        BaseUtils.Toast(getString(R.string.find_order_detail_please_apply_deliver));
                    }
                })
                .show();
    }

    @Override
    public void markup() {
        // The dialog is built only when none exists yet. So the price labels below are first set
        // from orderPrice at that moment.
        if (markupDialog == null) {
            markupDialog = new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .title(R.string.dialog_title)
                    .customView(R.layout.dialog_markup, true)
                    .positiveText(R.string.common_dialog_yes)
                    .autoDismiss(false)
                    .negativeText(R.string.common_dialog_cancel)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            try {
                                EditText mEtPrice = (EditText) dialog.getCustomView().findViewById(R.id.et_price);
                                String price = mEtPrice.getText().toString();
                                // Input is checked in order: empty, exactly "0", then a trailing
                                // dot. For example, "12." gets the format toast, and "12" goes on
                                // to submit.
                                if (TextUtils.isEmpty(price)) {
                                    BaseUtils.Toast(R.string.dialog_input_markup);
                                } else if (("0").equals(price)) {
                                    BaseUtils.Toast(R.string.dialog_input_markup_not_0);
                                } else if (price.endsWith(".")) {
                                    BaseUtils.Toast("金额格式有误，不能以.结尾");
                                } else {
                                    // A second gate keeps rapid repeat confirms from sending more
                                    // bargains.
                                    if (Tools.isClickAllowed()) {
                                        findOrderDetailPresenter.submitBargain(orderId, price);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            EditText mEtPrice = (EditText) dialog.getCustomView().findViewById(R.id.et_price);
                            // Clears the field before dismissing, because the same dialog instance
                            // is shown again on the next markup.
                            mEtPrice.setText("");
                            dialog.dismiss();
                        }
                    })
                    .build();
            View view = markupDialog.getCustomView();
            try {
                final EditText mEtPrice = (EditText) view.findViewById(R.id.et_price);
                final TextView mTvRealPrice = (TextView) view.findViewById(R.id.tv_real_price);
                final TextView tv_real_price_rmb = (TextView) view.findViewById(R.id.tv_real_price_rmb);
                final TextView mTvOriginPrice = (TextView) view.findViewById(R.id.tv_origin_price);
                mEtPrice.setFocusable(true);
                mEtPrice.setFocusableInTouchMode(true);
                view.findViewById(R.id.et_price).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEtPrice.requestFocus();
                    }
                });
                // Both the original-price and total labels start at orderPrice. The watcher below
                // then updates only the total.
                mTvOriginPrice.setText(orderPrice);
                //总价格控制
                mTvRealPrice.setText(orderPrice);
                // The base price is converted and shown with a "¥" prefix, next to the total.
                Double rmbOrderPrice = Tools.getExchangeRMB(orderPrice);
                tv_real_price_rmb.setText("¥" + rmbOrderPrice);
                // The input filter is added before the watcher, so the watcher sees the text after
                // filtering.
                ValidateUtil.addTextFilter(mEtPrice, new MoneyInputIntFilter());
                mEtPrice.addTextChangedListener(new BaseTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            String inputPriceStr = s.toString();
                            double markupMoney;
                            // Empty text or a lone "." count as zero markup, so a half-typed
                            // amount still shows a total. Any other text is parsed.
                            if ("".equals(inputPriceStr)) {
                                markupMoney = 0;
                            } else if (inputPriceStr.length() < 2 && ".".equals(inputPriceStr)) {
                                markupMoney = 0;
                            } else {
                                markupMoney = Double.parseDouble(inputPriceStr);
                            }
                            // Tools.add combines the markup with orderPrice. The double result is
                            // shown using total + "", so a whole-number total such as 25 appears
                            // as "25.0". When orderPrice is empty, both total labels keep their
                            // previous text.
                            if (!TextUtils.isEmpty(orderPrice)) {
                                double total = Tools.add(markupMoney, Double.parseDouble(orderPrice));
                                mTvRealPrice.setText(total + "");
                                Double rmb = Tools.getExchangeRMB(total + "");
                                tv_real_price_rmb.setText("¥" + rmb);
                            }

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            // Text that Double.parseDouble rejects shows a format toast, and the
                            // total labels keep their last value.
                            BaseUtils.Toast(R.string.common_order_payment_money_format);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs on every markup() call, so the reused dialog reappears with its current field
        // contents.
        markupDialog.show();
    }

    //点击认领物品弹框确认
    private void showCollect() {

        // The confirmation opens only when Tools.isClickAllowed() returns true. Confirming
        // sends submitReceive for the current orderId.
        if (Tools.isClickAllowed()) {
            new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .title(R.string.find_order_if_collect_title)
                    .content(R.string.find_order_if_collect_content)
                    .positiveText(R.string.common_ok)
                    .negativeText(R.string.common_cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            findOrderDetailPresenter.submitReceive(orderId);
                        }
                    })
                    .show();
        }
    }

    /*************请求完成后回调**************/

    @Override
    public void getGoodDetailDto(GoodShowDto goodShowDto) {
        // Swaps the loading view for the content once the detail has arrived.
        loading_view.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        mTvName.setText(goodShowDto.getgName());
        // The same reward appears in two labels, each with a "C$" prefix. A converted amount is
        // shown below with "¥".
        mTvReward.setText("C$" + goodShowDto.getMoney());
        tv_reward_value_good.setText("C$" + goodShowDto.getMoney());
        Double rmb = Tools.getExchangeRMB(goodShowDto.getMoney());
        tv_reward_value_good_rmb.setText("¥" + rmb);
        mTvWeight.setText(goodShowDto.getgWeight() + "Kg");
        // A failure in formatting a time is only logged. In that case the time labels keep their
        // earlier text.
        try {
            mTvGetTime.setText(Tools.setLocalTime(goodShowDto.getGetTime()));
            mTvDeadline.setText(Tools.setLocalTime(goodShowDto.getFinTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        senderPhone = goodShowDto.getSenderPhone();
        // The sender's name goes into the view bound to the tv_sender_phone id.
        mTvHost.setText(goodShowDto.getSender());//显示接口获取的真实名称
        mTvFrom.setText(LocationUtil.getBigAddress(goodShowDto.getSendAddr().getName()));
        mTvReceive.setText(goodShowDto.getReceiver());//显示接口获取的真实名称
        mTvTo.setText(LocationUtil.getBigAddress(goodShowDto.getReceiveAddr().getName()));
        // The description combines the order's info and labels through
        // CreateOrderCommentFragment2.parseStr, after a localized prefix.
        mTvDesc.setText(getString(R.string.order_detail_good_desc) + " " + CreateOrderCommentFragment2.parseStr(goodShowDto.getInfo(), goodShowDto.getLabels()));
        mTvValue.setText("C$" + goodShowDto.getgValue());
        Double rmbValue = Tools.getExchangeRMB(goodShowDto.getgValue());
        tv_value_rmb.setText("¥" + rmbValue);
        //地图获取经纬度发货地，收货地
        sendJd = goodShowDto.getSendAddr().getJd();
        sendWd = goodShowDto.getSendAddr().getWd();
        receiveJd = goodShowDto.getReceiveAddr().getJd();
        receiveWd = goodShowDto.getReceiveAddr().getWd();
        // Must be set before the first markup() call, because the dialog reads this value when it
        // is built.
        orderPrice = goodShowDto.getMoney();

        // The adapter and urlList are both built from getPics in the same order. So a grid
        // position indexes straight into urlList.
        mGvPhoto.setAdapter(new OrderDetailPhotoAdapter(goodShowDto.getPics(), this));

        senderPhone = goodShowDto.getSenderPhone();
        //显示图片

        final ArrayList<String> urlList = new ArrayList<String>();
        for (Pics pics : goodShowDto.getPics()) {
            // Each full image URL is the base URL joined with the picture's path.
            urlList.add(URLConstants.getBaseUrl() + pics.getPath());
        }
        mGvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // 启动图片浏览器
                Intent intent = new Intent(FindOrderDetailActivity.this,
                        ImagePagerActivity.class);
                // ImagePagerActivity receives the tapped index and every URL, so it can open on
                // the tapped picture.
                intent.putExtra("mPagerPosition", position);
                intent.putExtra("arrayUri", urlList);
                startActivity(intent);
            }
        });
    }

    @Override
    public void collectSuccess() {
        // Passes the sender's phone and the order id to the success screen, then closes this one.
        Intent intent = new Intent(FindOrderDetailActivity.this, CollectOrderSuccessActivity.class);
        //调用吐司
        BaseUtils.Toast(getString(R.string.find_order_collect_success));
        intent.putExtra("senderPhone", senderPhone);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void bargainSuccess() {
        // Dismisses the reused markup dialog before opening the bargain success screen and
        // finishing.
        markupDialog.dismiss();
        Intent intent = new Intent(FindOrderDetailActivity.this, BargainOrderSuccessActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void hasReceive() {
        // The order is already taken, so the page and claim button are hidden. The dialog cannot
        // be cancelled, and its only button closes this screen.
        loading_view.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        get_order_button.setVisibility(View.GONE);
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .title(R.string.common_tip_sorry)
                .content(R.string.bargain_order_already_been_receive)
                .positiveText(R.string.common_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        finish();
                    }
                })
                .show();
    }


    /**
     * Ignored here. The sender and receiver rows hidden in onCreate stay hidden.
     */
    @Override
    public void setSendData(GoodShowDto t) {

    }

    @Override
    public void setReceData(GoodShowDto t) {

    }

    /**
     * Both success and error re-enable the action buttons, whatever the payload.
     */
    @Override
    public void onSuccess(Object obj) {
        setButClick(true);
    }

    @Override
    public void onError(Object obj) {
        setButClick(true);
    }

    @Override
    public void setButClick(boolean is) {
        mBtnMarkup.setEnabled(is);
        mBtnCollect.setEnabled(is);
    }

}
