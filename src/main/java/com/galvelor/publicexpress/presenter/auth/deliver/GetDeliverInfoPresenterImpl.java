/*
 * Fetches courier application details through DeliverModelImpl and hands the result to the view on
 * success.
 */
package com.galvelor.publicexpress.presenter.auth.deliver;

import android.app.Activity;

import com.galvelor.publicexpress.bean.deliver.DeliverInfoDto;
import com.galvelor.publicexpress.model.auth.deliver.DeliverModelImpl;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.DeliverInfoView;

public class GetDeliverInfoPresenterImpl implements GetDeliverInfoPresenter {
    private DeliverInfoView deliverInfoView;
    private DeliverModelImpl deliverModel;

    public GetDeliverInfoPresenterImpl(DeliverInfoView deliverInfoView) {
        this.deliverInfoView = deliverInfoView;
        // The view must also be an Activity or this cast throws; it becomes the model's context.
        deliverModel = new DeliverModelImpl((Activity)deliverInfoView);
    }

    @Override
    public void getDeliverInfo() {
        // Only onSuccess is overridden, so on failure, timeout or disconnect the view gets no call
        // through BaseOnListener's empty hooks.
        deliverModel.getDeliverInfo(new BaseOnListener<DeliverInfoDto>() {
            @Override
            public void onSuccess(DeliverInfoDto deliverInfoDto) {
                deliverInfoView.setData(deliverInfoDto);
            }

        });
    }
}
