/*
 * Presenter for the wallet, balance, recharge, coupon and payment screens: each public method
 * builds a PostParams request map, passes it to the MyWalletModel made in the constructor and
 * handles the reply in an anonymous BaseOnListener. The callbacks check the runtime type of the
 * held activity (and, for the balance, the fragment field) with instanceof to choose which view
 * interface gets the result. Most replies are routed on their ret code: 0 means system busy, 1
 * means success with the payload in getRes(), a few calls give 2 or 3 a specific meaning, and any
 * other value shows a generic error. Where a loading dialog is used, onPreExecute opens it and
 * onSuccess or onError closes it.
 */
package com.galvelor.publicexpress.presenter.wallet;

import android.support.v4.app.Fragment;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.wallet.AccountBalanceDto;
import com.galvelor.publicexpress.bean.wallet.CouponDto;
import com.galvelor.publicexpress.bean.wallet.MoneyLogDto;
import com.galvelor.publicexpress.bean.wallet.MyWalletInfoDto;
import com.galvelor.publicexpress.bean.wallet.OrderCouponDto;
import com.galvelor.publicexpress.bean.wallet.PayChannelDto;
import com.galvelor.publicexpress.bean.wallet.PayOrderDto;
import com.galvelor.publicexpress.bean.wallet.PayOrderInfoDto;
import com.galvelor.publicexpress.bean.wallet.RechargeDto;
import com.galvelor.publicexpress.model.order.wallet.MyWalletModel;
import com.galvelor.publicexpress.model.order.wallet.MyWalletModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.PayActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.RechargeActivity;
import com.galvelor.publicexpress.ui.activity.wallet.CouponActivity;
import com.galvelor.publicexpress.ui.activity.wallet.WalletActivity;
import com.galvelor.publicexpress.ui.mvpview.AccountBalanceView;
import com.galvelor.publicexpress.ui.mvpview.MyWalletView;
import com.galvelor.publicexpress.ui.mvpview.PayView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Log;
import com.galvelor.publicexpress.util.MD5Utils;
import com.galvelor.publicexpress.util.SharedPrefsUtil;

import java.util.Map;

/**
 * 我的钱包业务层
 */
public class MyWalletPresenterImpl implements WalletPresenter {

    /**
     * Log tag used by every callback in this presenter.
     */
    private String TAG = "MyWalletPresenterImpl";
    /**
     * The view that receives results; callbacks cast it to whichever view interface or activity
     * class its instanceof check matches, and the same object is handed to the model.
     */
    private SwipeBackActivity activity;
    /**
     * Second possible AccountBalanceView target; it is read only in getAccountBalance, and only
     * when the activity is not itself an AccountBalanceView.
     */
    private Fragment fragment;
    /**
     * Runs the requests; every public method goes through it and gets its result back through the
     * listener.
     */
    private MyWalletModel myWalletModel;

    /**
     * The model is built with the same activity, so presenter and model share one context for
     * their whole life.
     */
    public MyWalletPresenterImpl(SwipeBackActivity activity) {
        this.activity = activity;
        myWalletModel = new MyWalletModelImpl(activity);
    }



    /**
     * 获取钱包信息
     */
    @Override
    public void getWalletInfo() {

        // No request-specific fields are added; the map is sent as PostParams builds it.
        Map<String, String> requestMap = new PostParams();

        myWalletModel.getWalletInfo(requestMap, new BaseOnListener() {
            @Override
            public void onSuccess(Object data) {
                // The cast assumes the model delivers a MyWalletInfoDto for this call; any other
                // type throws ClassCastException.
                MyWalletInfoDto walletInfoDto = (MyWalletInfoDto) data;
                // Only a WalletActivity reacts. On ret 1 nothing is passed to the view, so success
                // is silent and the payload is not read here.
                if (activity instanceof WalletActivity) {
                    switch (walletInfoDto.getRet()) {
                        case 0:
                            ((MyWalletView) activity).showHint(Integer.valueOf(R.string.common_tip_system_busy));
                            break;
                        case 1:
                            break;
                        // Any ret other than 0 or 1, for example -1 or 5, lands here and shows the
                        // generic error hint.
                        default:
                            ((MyWalletView) activity).showHint(Integer.valueOf(R.string.common_tip_system_error));
                            break;
                    }
                }
            }

            @Override
            public void onError(Object error) {
                // Failure is only logged, so the wallet screen gets no hint on a network error.
                Log.d(TAG, "onError");
            }
        });
    }

    /**
     * 获取收支信息，余额
     */
    @Override
    public void getAccountBalance() {
        Map<String, String> requestMap = new PostParams();

        myWalletModel.getAccountBalance(requestMap, new BaseOnListener() {
            @Override
            public void onPreExecute() {
                Log.d(TAG, "onPreExecute");
            }

            @Override
            public void onSuccess(Object data) {
                AccountBalanceDto accountBalanceDto = (AccountBalanceDto) data;
                Log.d(TAG, "onSuccess");

                // The order of the checks matters: an activity that is an AccountBalanceView is
                // handled first, the fragment only if it is not, and PayView last. An activity
                // implementing both AccountBalanceView and PayView takes only the first branch.
                if (activity instanceof AccountBalanceView){
                    switch (accountBalanceDto.getRet()) {
                        case 0:
                            // This branch reports failures as toasts through BaseUtils, while the
                            // fragment and PayView branches use showHint.
                            BaseUtils.Toast(R.string.common_tip_system_busy);
                            break;
                        case 1:
                            // On ret 1 the balance is cached under the "account_balance" key
                            // before the view is updated. getRes() must be non-null on success, or
                            // this line throws NullPointerException.
                            SharedPrefsUtil.putString("account_balance", accountBalanceDto.getRes().getMoney());
                            ((AccountBalanceView) activity).setAccountBalance(accountBalanceDto.getRes().getMoney());
                            break;
                        default:
                            BaseUtils.Toast(R.string.common_tip_system_error);
                            break;
                    }
                }else if (fragment instanceof AccountBalanceView){

                    // Same ret routing as the activity branch, but failures go to the fragment's
                    // showHint instead of a toast.
                    switch (accountBalanceDto.getRet()) {
                        case 0:
                            ((AccountBalanceView) fragment).showHint(Integer.valueOf(R.string.common_tip_system_busy));
                            break;
                        case 1:
                            SharedPrefsUtil.putString("account_balance", accountBalanceDto.getRes().getMoney());
                            ((AccountBalanceView) fragment).setAccountBalance(accountBalanceDto.getRes().getMoney());
                            break;
                        default:
                            ((AccountBalanceView) fragment).showHint(Integer.valueOf(R.string.common_tip_system_error));
                            break;
                    }

                }else if (activity instanceof PayView) {
                    switch (accountBalanceDto.getRet()) {
                        case 0:
                            ((PayView) activity).showHint(Integer.valueOf(R.string.common_tip_system_busy));
                            break;
                        case 1:
                            // For the pay screen an empty or null balance is shown as "0"; for
                            // example "" becomes "0" while "12.50" passes through unchanged. This
                            // branch does not write the value to SharedPrefsUtil.
                            String money = accountBalanceDto.getRes().getMoney();
                            if (money==null || "".equals(money)) {
                                ((PayView) activity).setAccountBalance("0");
                            } else {
                                ((PayView) activity).setAccountBalance(money);
                            }
                            break;
                        default:
                            ((PayView) activity).showHint(Integer.valueOf(R.string.common_tip_system_error));
                            break;
                    }
                }
            }

            @Override
            public void onError(Object error) {
                Log.d(TAG, "onError");
                // Both activity view types get the busy hint on failure; the fragment branch gets
                // no error feedback from here.
                if (activity instanceof AccountBalanceView) {
                    ((AccountBalanceView) activity).showHint(Integer.valueOf(R.string.common_tip_system_busy));
                }else if (activity instanceof PayView) {
                    ((PayView) activity).showHint(Integer.valueOf(R.string.common_tip_system_busy));
                }
            }
        });
    }

    /**
     * 获取收支记录
     * @param page 页码
     * @param pageSize 每页个数
     */
    @Override
    public void getMoneyLog(int page, int pageSize) {
        // page and pageSize are turned into decimal strings by concatenation, so page 2 with
        // pageSize 20 sends "2" and "20".
        Map<String, String> requestMap = new PostParams()
                .with("page", page+"")
                .with("pageSize", pageSize+"");

        myWalletModel.getMoneyLog(requestMap, new BaseOnListener() {
            @Override
            public void onPreExecute() {
                Log.d(TAG, "onPreExecute");
            }

            @Override
            public void onSuccess(Object data) {
                MoneyLogDto moneyLogDto = (MoneyLogDto) data;
                Log.d(TAG, "onSuccess");

                // Only an AccountBalanceView activity handles the log; ret 1 passes the list from
                // getRes().getMoneyLog() to setMoneyLog.
                if (activity instanceof AccountBalanceView) {
                    switch (moneyLogDto.getRet()) {
                        case 0:
                            ((AccountBalanceView) activity).showHint(Integer.valueOf(R.string.common_tip_system_busy));
                            break;
                        case 1:
                            ((AccountBalanceView) activity).setMoneyLog(moneyLogDto.getRes().getMoneyLog());
                            break;
                        default:
                            ((AccountBalanceView) activity).showHint(Integer.valueOf(R.string.common_tip_system_error));
                            break;
                    }
                    // Runs after every ret case, including busy and error, so the progress
                    // indicator is closed whatever the server answered.
                    if (activity!=null && activity!=null) {
                        // 关闭加载进度
                        activity.dismissProgress();
                    }
                }
            }

            @Override
            public void onError(Object error) {
                Log.d(TAG, "onError");
                // Unlike onSuccess, this closes the progress for any activity type, not only an
                // AccountBalanceView.
                if (activity != null) {
                    // 关闭加载进度
                    activity.dismissProgress();
                }
            }
        });
    }

    @Override
    public void reCharge(String money, String channel) {
        // Appending "" turns a null money into the text "null"; the channel is sent under the key
        // "pcId".
        Map<String, String> requestMap = new PostParams()
                .with("money", money+"")
                .with("pcId", channel);

        myWalletModel.reCharge(requestMap, new BaseOnListener() {
            @Override
            public void onPreExecute() {
                // The dialog opened here is closed after the switch in onSuccess and again in
                // onError, so every completion path on a RechargeActivity hides it.
                if (activity instanceof RechargeActivity) {
                    ((RechargeActivity)activity).showDialog(true);
                }
            }

            @Override
            public void onSuccess(Object data) {
                RechargeDto rechargeDto = (RechargeDto) data;
                Log.d(TAG, "onSuccess");
                if (activity instanceof RechargeActivity) {
                    switch (rechargeDto.getRet()) {
                        case 0:
                            ((RechargeActivity) activity).showHint(Integer.valueOf(R.string.common_tip_system_busy));
                            break;
                        case 1:
                            ((RechargeActivity)activity).setRechargeId(rechargeDto.getRes().getRechargeId());
                            break;
                        // ret 2 is specific to this call and means the chosen recharge channel is
                        // suspended.
                        case 2:
                            ((RechargeActivity) activity).showHint(Integer.valueOf(R.string.recharge_channel_suspended));
                            break;
                        default:
                            ((RechargeActivity)activity).showHint(Integer.valueOf(R.string.common_tip_system_error));
                            break;
                    }
                    ((RechargeActivity)activity).showDialog(false);
                }
            }

            @Override
            public void onError(Object error) {
                Log.d(TAG, "onError");
                if (activity instanceof RechargeActivity) {
                    ((RechargeActivity)activity).showDialog(false);
                }
            }
        });
    }

    @Override
    public void getCouponList(int page, int pageSize) {
        Map<String, String> requestMap = new PostParams()
                .with("page", page + "")
                .with("pageSize", pageSize + "");

        // The listener is typed with CouponDto, so no cast is needed. Only onSuccess is
        // overridden, so failures are left to BaseOnListener's own onError.
        myWalletModel.getCouponList(requestMap, new BaseOnListener<CouponDto>() {
            @Override
            public void onSuccess(CouponDto couponDto) {
                if (activity instanceof CouponActivity) {
                    switch (couponDto.getRet()) {
                        case 0:
                            ((CouponActivity) activity).showHint(Integer.valueOf(R.string.common_tip_system_busy));
                            break;
                        case 1:
                            ((CouponActivity) activity).setData(couponDto.getRes().getCouponList());
                            break;
                        default:
                            ((CouponActivity) activity).showHint(Integer.valueOf(R.string.common_tip_system_error));
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void getCouponBySerialId(String serialId) {
        Map<String, String> requestMap = new PostParams()
                .with("serialId", serialId);

        // The reply is read only as a BaseResponseDto; its ret code alone says whether the serial
        // id names a usable coupon.
        myWalletModel.getCoupon(requestMap, new BaseOnListener() {
            @Override
            public void onSuccess(Object data) {
                BaseResponseDto baseResponseDto = (BaseResponseDto) data;
                Log.d(TAG, "onSuccess");
                if (activity instanceof CouponActivity) {
                    switch (baseResponseDto.getRet()) {
                        case 0:
                            // 系统繁忙
                            ((CouponActivity) activity).showHint(Integer.valueOf(R.string.common_tip_system_busy));
                            break;
                        case 1:
                            // 优惠券有效
                            ((CouponActivity)activity).setCouponResult(true);
                            break;
                        case 2:
                            // 优惠券无效
                            ((CouponActivity)activity).setCouponResult(false);
                            break;
                        default:
                            ((CouponActivity) activity).showHint(Integer.valueOf(R.string.common_tip_system_error));
                            break;
                    }
                    ((CouponActivity)activity).showDialog(false);
                }
            }
        });
    }

    @Override
    public void getCouponListWithOrder(String orderId) {
        Map<String, String> requestMap = new PostParams()
                .with("orderId", orderId);

        myWalletModel.getCouponListWithOrder(requestMap, new BaseOnListener() {
            @Override
            public void onPreExecute() {
                Log.d(TAG, "onPreExecute");
                // The pay screen shows a dialog for the whole request; onSuccess and onError both
                // close it.
                if (activity instanceof PayActivity){
                    ((PayActivity)activity).showDialog(true);
                }
            }

            @Override
            public void onSuccess(Object data) {
                OrderCouponDto orderCouponDto = (OrderCouponDto) data;
                Log.d(TAG, "onSuccess");
                if (activity instanceof PayActivity) {
                    switch (orderCouponDto.getRet()) {
                        // On the pay screen busy and error replies are reported as toasts rather
                        // than view hints.
                        case 0:
                            BaseUtils.Toast(R.string.common_tip_system_busy);
                            break;
                        // ret 1 passes nothing to the activity; only the dialog below is closed.
                        case 1:
                            break;
                        default:
                            BaseUtils.Toast(R.string.common_tip_system_error);
                            break;
                    }
                    ((PayActivity)activity).showDialog(false);
                }
            }

            @Override
            public void onError(Object error) {
                Log.d(TAG, "onError");
                if (activity instanceof PayActivity){
                    ((PayActivity)activity).showDialog(false);
                }
            }
        });
    }

    @Override
    public void getPayChannel() {
        Map<String, String> requestMap = new PostParams();

        myWalletModel.getPayChannel(requestMap, new BaseOnListener() {
            @Override
            public void onPreExecute() {
                Log.d(TAG, "onPreExecute");
                if (activity instanceof PayActivity){
                    ((PayActivity)activity).showDialog(true);
                }
            }

            @Override
            public void onSuccess(Object data) {
                PayChannelDto payChannelDto = (PayChannelDto) data;
                Log.d(TAG, "onSuccess");
                if (activity instanceof PayActivity) {
                    switch (payChannelDto.getRet()) {
                        case 0:
                            BaseUtils.Toast(R.string.common_tip_system_busy);
                            break;
                        case 1:
                            ((PayActivity)activity).setPayChannel(payChannelDto.getRes().getPayChannel());
                            break;
                        default:
                            BaseUtils.Toast(R.string.common_tip_system_error);
                            break;
                    }
                    ((PayActivity)activity).showDialog(false);
                }
            }

            @Override
            public void onError(Object error) {
                Log.d(TAG, "onError");
                if (activity instanceof PayActivity){
                    ((PayActivity)activity).showDialog(false);
                }
            }
        });
    }

    @Override
    public void orderPay(String orderId, final String type, String money, String pcId, String couponId) {
        Map<String, String> requestMap = new PostParams()
                .with("orderId", orderId)
                .with("type", type)
                .with("money", money)
                .with("pcId", pcId)
                .with("couponId", couponId);

        myWalletModel.orderPay(requestMap, new BaseOnListener() {
            @Override
            public void onPreExecute() {
                Log.d(TAG, "onPreExecute");
                if (activity instanceof PayActivity){
                    ((PayActivity)activity).showDialog(true);
                }
            }

            @Override
            public void onSuccess(Object data) {
                PayOrderDto payOrderDto = (PayOrderDto) data;
                Log.d(TAG, "onSuccess");
                if (activity instanceof PayActivity) {
                    switch (payOrderDto.getRet()) {
                        case 0:
                            BaseUtils.Toast(R.string.common_tip_system_busy);
                            break;
                        case 1:
                            ((PayActivity)activity).setPayResult(true, payOrderDto.getRes().getRechargeId(), type, 0);
                            break;
                        case 2:
                            ((PayActivity)activity).setPayResult(false, payOrderDto.getRes() != null ? payOrderDto.getRes().getRechargeId() : "", type, R.string.coupon_not_use);
                            break;
                        case 3:
                            ((PayActivity)activity).setPayResult(false, payOrderDto.getRes() != null ? payOrderDto.getRes().getRechargeId() : "", type, R.string.common_lack_withdraw);
                            break;
                        default:
                            BaseUtils.Toast(R.string.common_tip_system_error);
                            break;
                    }
                    ((PayActivity)activity).showDialog(false);
                }
            }

            @Override
            public void onError(Object error) {
                Log.d(TAG, "onError");
                if (activity instanceof PayActivity){
                    ((PayActivity)activity).showDialog(false);
                }
            }
        });
    }

    @Override
    public void getPayOrderInfo(String orderId) {
        Map<String, String> requestMap = new PostParams()
                .with("orderId", orderId);

        // This call opens no dialog; onSuccess fills the screen and onError only toasts.
        myWalletModel.getPayOrderInfo(requestMap, new BaseOnListener() {
            @Override
            public void onPreExecute() {
                Log.d(TAG, "onPreExecute");
            }

            @Override
            public void onSuccess(Object data) {
                PayOrderInfoDto payOrderInfoDto = (PayOrderInfoDto) data;
                Log.d(TAG, "onSuccess");
                if (activity instanceof PayActivity) {
                    switch (payOrderInfoDto.getRet()) {
                        case 0:
                            BaseUtils.Toast(R.string.common_tip_system_busy);
                            break;
                        case 1:
                            ((PayActivity)activity).setOrderTheme(payOrderInfoDto.getRes().getTheme());
                            ((PayActivity)activity).setOrderMoney(payOrderInfoDto.getRes().getMoney());
                            ((PayActivity)activity).setOpenCoupon("1".equals(payOrderInfoDto.getRes().getOpenCoupon()));
                            ((PayActivity)activity).setCouponList(payOrderInfoDto.getRes().getCouponList());
                            ((PayActivity)activity).showContent();
                            break;
                        default:
                            BaseUtils.Toast(R.string.common_tip_system_error);
                            break;
                    }
                }
            }

            @Override
            public void onError(Object error) {
                Log.d(TAG, "onError");
                // The busy toast is shown on any failure, whatever the activity type.
                BaseUtils.Toast(R.string.common_tip_system_busy);
            }
        });
    }

    @Override
    public void makePayOrder(String orderId, final String type, String money, final String pcId, String couponId) {
        Map<String, String> requestMap = new PostParams()
                .with("orderId", orderId)
                .with("type", type)
                .with("money", money)
                .with("pcId", pcId)
                .with("couponId", couponId);
        BaseUtils.printMap(requestMap);

        myWalletModel.makePayOrder(requestMap, new BaseOnListener<PayOrderDto>() {
            @Override
            public void onSuccess(PayOrderDto payOrderDto) {
                if (activity instanceof PayActivity) {
                    // Payment from the wallet balance reports the literal "-999" as the recharge
                    // id instead of reading it from getRes(); other channels take the id from the
                    // response.
                    if ("wallet".equals(pcId)) {
                        // A null reply skips the switch and the showDialog(false) call after it,
                        // so the dialog stays as it is.
                        if (payOrderDto != null) {
                            switch (payOrderDto.getRet()) {
                                case 0:
                                    BaseUtils.Toast(R.string.common_tip_system_busy);
                                    break;
                                case 1:
                                    ((PayActivity)activity).setPayResult(true, "-999", pcId, 0);
                                    break;
                                case 2:
                                    ((PayActivity)activity).setPayResult(false, "", pcId, R.string.coupon_not_use);
                                    break;
                                case 3:
                                    ((PayActivity)activity).setPayResult(false, "", pcId, R.string.common_lack_withdraw);
                                    break;
                                default:
                                    BaseUtils.Toast(R.string.common_tip_system_error);
                                    break;
                            }
                            ((PayActivity) activity).showDialog(false);
                        }
                    } else {
                        if (payOrderDto != null) {
                            switch (payOrderDto.getRet()) {
                                case 0:
                                    BaseUtils.Toast(R.string.common_tip_system_busy);
                                    break;
                                case 1:
                                    // Outside the wallet path the recharge id is needed from
                                    // getRes(); a null res shows the error toast instead of
                                    // throwing NullPointerException.
                                    if (payOrderDto.getRes() != null) {
                                        ((PayActivity) activity).setPayResult(true, payOrderDto.getRes().getRechargeId(), pcId, 0);
                                    } else {
                                        BaseUtils.Toast(R.string.common_tip_system_error);
                                    }
                                    break;
                                case 2:
                                    ((PayActivity) activity).setPayResult(false, "", pcId, R.string.coupon_not_use);
                                    break;
                                case 3:
                                    ((PayActivity) activity).setPayResult(false, "", pcId, R.string.common_lack_withdraw);
                                    break;
                                default:
                                    BaseUtils.Toast(R.string.common_tip_system_error);
                                    break;
                            }
                            ((PayActivity) activity).showDialog(false);
                        }
                    }
                }
            }

            @Override
            public void onError(Object error) {
                Log.d(TAG, "onError");
                if (activity instanceof PayActivity){
                    ((PayActivity)activity).showDialog(false);
                }
            }
        });
    }

    @Override
    public void deleteWithDrawChannel(String mcId) {
        Map<String, String> requestMap = new PostParams()
                .with("mcId", mcId);

        // The callbacks cast the activity to AccountBalanceView with no instanceof check, so this
        // method needs an activity of that type; any other throws ClassCastException on success.
        myWalletModel.deleteWithDrawChannel(requestMap, new BaseOnListener<BaseResponseDto>() {
            @Override
            public void onPreExecute() {
                Log.d(TAG, "onPreExecute deleteWithDrawChannel");
            }

            @Override
            public void onSuccess(BaseResponseDto dto) {
                Log.d(TAG, "onSuccess deleteWithDrawChannel" + dto.getRet());
                switch (dto.getRet()) {
                    case 0:
                        ((AccountBalanceView) activity).showHint(Integer.valueOf(R.string.common_tip_system_busy));
                        break;
                    case 1:
                        ((AccountBalanceView) activity).deleteWithDrawChannelTip(true);
                        break;
                    default:
                        ((AccountBalanceView) activity).showHint(Integer.valueOf(R.string.common_tip_system_error));
                        break;
                }
            }

            @Override
            public void onError(Object error) {
                // Failure is only logged with the error's string form; the view gets no hint.
                Log.d(TAG, "onError deleteWithDrawChannel " + error);
            }
        });

    }

    @Override
    public void verifyPayPwdByPayActivity(String pwd) {
        // The password is hashed with MD5Utils before it is put under "payPwd", so the map holds
        // the hash and not the typed text.
        Map<String, String> req = new PostParams()
                .with("payPwd", MD5Utils.encodeMD5(pwd));
        // The activity must be a PayActivity: the success path casts it without an instanceof
        // check.
        myWalletModel.verifyPayPwd(req, new BaseOnListener<BaseResponseDto>() {
            @Override
            public void onSuccess(BaseResponseDto response) {
                ((PayActivity) activity).pwdCheckSuccess(response);
            }
            @Override
            public void onError(Object error) {
                Log.d(TAG, "onError");
                // On failure the busy toast is shown and, for a PayActivity, the dialog is closed.
                BaseUtils.Toast(R.string.common_tip_system_busy);
                if (activity instanceof PayActivity){
                    ((PayActivity)activity).showDialog(false);
                }
            }
        });
    }
}
