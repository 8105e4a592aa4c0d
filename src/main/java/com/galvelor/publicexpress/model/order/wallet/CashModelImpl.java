/*
 * Sends withdrawal, channel-detail and pay-password verification requests for the activity
 * obtained from a CashView. Every method forwards the caller's map as the parameters with method
 * code 1 and calls the same execute overload with flags true, false. They differ only in URL and
 * in the type the response is parsed into: MoneyLogDto, QdBeanDto or BaseResponseDto.
 */
package com.galvelor.publicexpress.model.order.wallet;

import android.app.Activity;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.wallet.MoneyLogDto;
import com.galvelor.publicexpress.bean.wallet.QdBeanDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.CashView;

import java.util.Map;

public class CashModelImpl {
    private Activity activity;

    public CashModelImpl(CashView cashView) {
        // Construction fails with ClassCastException if the CashView's context is not an Activity.
        this.activity=(Activity) cashView.getViewContext();
    }

    /**
     * 提现
     * @param map
     * @param baseOnListener
     */
    public void withdraw(Map<String,String> map, BaseOnListener baseOnListener){
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletWithdraw();
        RequestManager.execute(activity,true,false, MoneyLogDto.class, requestParam, new RequestTask(baseOnListener));

    }

    /**
     * 获取收款渠道明细
     * @param map
     * @param baseOnListener
     */
    public void getMoneyChannelDetail(Map<String,String> map, BaseOnListener baseOnListener){
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletGetMoneyChannelDetail();
        // The detail is parsed as QdBeanDto here, while MyWalletModelImpl reads the same URL into
        // WithDrawChannelDetailDto through a different execute overload.
        RequestManager.execute(activity,true,false, QdBeanDto.class, requestParam, new RequestTask(baseOnListener));

    }

    /**
     * 验证交易密码
     * @param map
     * @param baseOnListener
     */
    public void verifyPayPwd(Map<String,String> map, BaseOnListener baseOnListener){
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlAccountVerifypaypwd();
        // The result arrives only through the listener; the method returns nothing that
        // distinguishes success from failure.
        RequestManager.execute(activity,true,false,BaseResponseDto.class,requestParam,new RequestTask(baseOnListener));
    }
}
