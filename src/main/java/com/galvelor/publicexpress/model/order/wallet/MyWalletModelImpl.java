/*
 * Implements every MyWalletModel call for a SwipeBackActivity by building one RequestParam per
 * call and handing it to RequestManager. Each method sets method code 1, stores the caller's map
 * as the parameters, picks a URL from URLConstants and names the DTO class for the response, then
 * wraps the listener in a RequestTask. The methods differ only in URL, DTO and which execute
 * overload they use: no booleans, one boolean or two booleans. No state is shared between calls
 * besides the activity.
 */
package com.galvelor.publicexpress.model.order.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.wallet.AccountBalanceDto;
import com.galvelor.publicexpress.bean.wallet.CouponDto;
import com.galvelor.publicexpress.bean.wallet.MoneyLogDto;
import com.galvelor.publicexpress.bean.wallet.MyWalletInfoDto;
import com.galvelor.publicexpress.bean.wallet.OrderCouponDto;
import com.galvelor.publicexpress.bean.wallet.PayChannelDto;
import com.galvelor.publicexpress.bean.wallet.PayOrderDto;
import com.galvelor.publicexpress.bean.wallet.PayOrderInfoDto;
import com.galvelor.publicexpress.bean.wallet.PayWeChatOrderDto;
import com.galvelor.publicexpress.bean.wallet.RechargeDto;
import com.galvelor.publicexpress.bean.wallet.WithDrawChannelDetailDto;
import com.galvelor.publicexpress.bean.wallet.WithDrawChannelListDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Map;

public class MyWalletModelImpl implements MyWalletModel {

    /**
     * Typed as SwipeBackActivity rather than Activity, so this model can only be built from that
     * subclass; it is passed to every execute call.
     */
    private SwipeBackActivity activity;


    /**
     * Nothing is checked here; a null activity is stored as is and later passed to RequestManager.
     */
    public MyWalletModelImpl(SwipeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getWalletInfo(Map<String, String> map, BaseOnListener baseOnListener) {
        // Each call builds a fresh RequestParam, so no two requests share one. requestParams holds
        // the caller's map reference itself; no copy is made here.
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletInfo();
        // This is the only call in the class that subclasses RequestTask. The anonymous class is
        // typed to MyWalletInfoDto and replaces onRetryCancel with an empty body, so cancelling a
        // retry runs no handling defined here.
        RequestManager.execute(activity, false, true, MyWalletInfoDto.class, requestParam, new RequestTask<MyWalletInfoDto>(baseOnListener) {
            @Override
            public void onRetryCancel() {

            }
        });
    }

    @Override
    public void getAccountBalance(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletAccountBalance();
        // Uses the single-boolean overload with false, unlike getWalletInfo's two-flag call.
        RequestManager.execute(activity, false, AccountBalanceDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void getMoneyLog(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletMoneylog();
        // Flags false, false, the same pair WalletModelImpl.getMoneyLog passes for this URL and
        // DTO.
        RequestManager.execute(activity, false, false, MoneyLogDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void reCharge(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletRecharge();
        // No flags are passed, so this overload's defaults inside RequestManager apply.
        RequestManager.execute(activity, RechargeDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void withdraw(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletWithdraw();
        // Same URL and DTO as CashModelImpl.withdraw, but through the flagless overload instead of
        // passing true, false.
        RequestManager.execute(activity, MoneyLogDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void getCoupon(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletCoupon();
        // Parsed as BaseResponseDto, whereas getCouponList parses CouponDto.
        RequestManager.execute(activity, BaseResponseDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void getCouponList(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletCouponlist();
        // The map is logged before execute is called, so it is printed even if the request later
        // fails.
        BaseUtils.printMap(map);
        RequestManager.execute(activity, false, CouponDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void getCouponListWithOrder(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        // Uses the pay coupon-list URL and OrderCouponDto, not getCouponList's wallet URL and
        // CouponDto.
        requestParam.requestUrl = URLConstants.getUrlPayCouponlist();
        RequestManager.execute(activity, OrderCouponDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void getPayChannel(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlPayChannel();
        RequestManager.execute(activity, PayChannelDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void orderPay(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlPayOrder();
        // Shares PayOrderDto with makePayOrder but targets the pay-order URL rather than the make
        // URL.
        RequestManager.execute(activity, PayOrderDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void orderWeChatPay(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlPayWeChatOrder();
        // Differs from orderPay only in URL and in parsing PayWeChatOrderDto.
        RequestManager.execute(activity, PayWeChatOrderDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void getPayOrderInfo(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlPayOrderInfo();
        // Uses the false, true flag pair, like getWalletInfo, while the other payment calls in
        // this class use the flagless overload.
        RequestManager.execute(activity, false, true, PayOrderInfoDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void makePayOrder(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlPayOrderMake();
        // makePayOrder and orderPay both expect a PayOrderDto, so one listener type can handle the
        // result of either step.
        RequestManager.execute(activity, PayOrderDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void confirmPaypal(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlPayPaypalConfirm();
        // Logs the map before sending, as getCouponList does.
        BaseUtils.printMap(map);
        RequestManager.execute(activity, BaseResponseDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void addMoneyChannel(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletAddMoneyChannel();

        // Flagless overload, whereas BankModelImpl.addMoneyChannel sends the same URL and DTO with
        // true, true.
        RequestManager.execute(activity, BaseResponseDto.class, requestParam, new RequestTask(baseOnListener));
    }


    /**
     * 获取提现渠道列表
     *
     * @param map
     * @param baseOnListener
     */
    @Override
    public void getMoneyChannelList(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletGetMoneyChannelList();

        // The only channel-management call here using the single-boolean overload, passing false.
        RequestManager.execute(activity,false, WithDrawChannelListDto.class, requestParam, new RequestTask(baseOnListener));
    }

    /**
     * 获取提现渠道明细
     *
     * @param map
     * @param baseOnListener
     */
    @Override
    public void getMoneyChannelDetail(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletGetMoneyChannelDetail();

        // Parses WithDrawChannelDetailDto; CashModelImpl reads the same URL into QdBeanDto.
        RequestManager.execute(activity, WithDrawChannelDetailDto.class, requestParam, new RequestTask(baseOnListener));

    }

    /**
     * 删除提现渠道
     *
     * @param map
     * @param baseOnListener
     */
    @Override
    public void deleteWithDrawChannel(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.deleteWithDrawChannel();

        // Parsed as BaseResponseDto, like the other channel-changing call, addMoneyChannel.
        RequestManager.execute(activity, BaseResponseDto.class, requestParam, new RequestTask(baseOnListener));
    }



    @Override
    public void verifyPayPwd(Map<String,String> map, BaseOnListener baseOnListener){
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlAccountVerifypaypwd();
        // Same URL and DTO as CashModelImpl.verifyPayPwd, but through the flagless overload rather
        // than true, false.
        RequestManager.execute(activity,BaseResponseDto.class,requestParam,new RequestTask(baseOnListener));
    }

}
