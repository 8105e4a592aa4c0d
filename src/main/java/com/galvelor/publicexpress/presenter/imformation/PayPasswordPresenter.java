/*
 * Sends a pay-password change, with the old and new password, through PayPasswordModel. The server
 * reply goes to the hosting Activity, which must also implement BaseView or the constructor's cast
 * fails.
 */
package com.galvelor.publicexpress.presenter.imformation;

import android.app.Activity;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.model.account.PayPasswordModel;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.BaseView;

import java.util.Map;

public class PayPasswordPresenter {

    private Activity activity;
    PayPasswordModel payPasswordModel;
    BaseView baseView;
    public PayPasswordPresenter(Activity activity){
        this.activity = activity;
        this.baseView = (BaseView) activity;
        this.payPasswordModel = new PayPasswordModel(activity);
    }

    public void setPayPwd(String oldPwd,String pwd){
        Map<String,String> req = new PostParams()
                .with("oldPwd",oldPwd)
                .with("newPwd",pwd);


        // The whole response goes to baseView.onSuccess whatever its ret value, so the view
        // decides between success and failure. No failure callbacks are overridden here.
        payPasswordModel.modifyPayPwd(req, new BaseOnListener<BaseResponseDto>() {
            @Override
            public void onSuccess(BaseResponseDto response) {
                baseView.onSuccess(response);
            }
        });


    }
}
