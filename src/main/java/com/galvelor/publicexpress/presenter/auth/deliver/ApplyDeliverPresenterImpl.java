/*
 * Turns a courier application into POST fields, hands them to a DeliverModel, and reacts to the
 * server's ret code. Codes 1 and 2 both raise a non-cancelable confirmation dialog whose OK button
 * reports success to the view, opens ApplyDeliverFirstActivity and finishes the current screen;
 * any other code only shows an error toast. The view passed in must itself be an
 * ApplyDeliverSecondActivity, since it doubles as the Activity for the model, the dialog and
 * navigation.
 */
package com.galvelor.publicexpress.presenter.auth.deliver;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.deliver.DeliverInfoDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.model.auth.deliver.DeliverModel;
import com.galvelor.publicexpress.model.auth.deliver.DeliverModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverFirstActivity;
import com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverSecondActivity;
import com.galvelor.publicexpress.ui.mvpview.ApplyView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.SharedPrefsUtil;

import java.util.Map;

public class ApplyDeliverPresenterImpl implements ApplyDeliverPresenter{
    private ApplyView view;
    private DeliverModel model;
    private Activity activity;

    public ApplyDeliverPresenterImpl(ApplyView applyView) {
        this.view = applyView;
        // Throws ClassCastException unless the view is an ApplyDeliverSecondActivity; the same
        // object later serves as the dialog context and is cast to SwipeBackActivity.
        activity = (ApplyDeliverSecondActivity)view;
        model = new DeliverModelImpl(activity);
    }

    @Override
    public void applyDeliverInfo(DeliverInfoDto.DeliverInfo deliverInfo, String cardPic1, String cardPic2, String cardPic3) {
        // Field names are the server's keys; the three picture arguments are sent as given,
        // separate from the DeliverInfo fields.
        Map<String, String> req = new PostParams().
                with("nation", deliverInfo.getNation()).
                with("address", deliverInfo.getAddress()).
                with("firstName", deliverInfo.getFirstName()).
                with("familyName", deliverInfo.getFamilyName()).
                with("idType", deliverInfo.getIdType()).
                with("identity", deliverInfo.getIdentity()).
                with("armUser", deliverInfo.getArmUser()).
                with("armPhone", deliverInfo.getArmPhone()).
                with("cardPic1", cardPic1).
                with("cardPic2", cardPic2).
                with("cardPic3", cardPic3).
                with("creditCard", deliverInfo.getCreditCard()).
                with("sex", deliverInfo.getSex());
        model.applyDeliverInfo(req, new BaseOnListener<BaseResponseDto>() {
            @Override
            public void onSuccess(BaseResponseDto responseDto) {
                // Example: ret 1 shows the submitted-and-waiting message and ret 2 the
                // repeat-submission message; both then reach the shared cleanup below the switch.
                switch (responseDto.getRet()) {
                    case 1:
                        showApplySuccess(R.string.apply_deliver_info_has_benn_submit_wait);
                        break;
                    case 2:
                        showApplySuccess(R.string.apply_deliver_info_submit_repeat);
                        break;
                    default:
                        BaseUtils.Toast(R.string.common_tip_unknown_error);
                        view.dismissDialog();
                        ((SwipeBackActivity)activity).dismissProgress();
                        // Returning here skips the reset of the deliver flag, so an unknown code
                        // leaves the stored account state untouched.
                        return;
                }
                view.dismissDialog();
                // Both the persisted preference and the in-memory account info are set to 0 so
                // they stay in step.
                SharedPrefsUtil.putInt("account_deliver", 0);
                GlobalApp.accountInfo.setDeliver(0);
                ((SwipeBackActivity)activity).dismissProgress();
            }

            // Timeouts, disconnects and retry cancels are not overridden and fall to the empty
            // BaseOnListener hooks.
            @Override
            public void onError(Object o) {
                view.clearData();
                view.dismissDialog();
                view.onError();
            }
        });
    }

    private void showApplySuccess(int content){
        // Not cancelable, so the flow only continues through the OK button.
        new MaterialDialog.Builder(activity)
                .cancelable(false)
                .theme(Theme.LIGHT)
                .title(R.string.common_tip_title)
                .content(content)
                .positiveText(R.string.common_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        view.setSuccess();
                        // Finishing after startActivity leaves ApplyDeliverFirstActivity in place
                        // of this screen.
                        Intent intent = new Intent(activity, ApplyDeliverFirstActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                })
                .show();

    }
}
