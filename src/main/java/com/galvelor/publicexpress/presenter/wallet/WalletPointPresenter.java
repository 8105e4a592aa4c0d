/*
 * Loads the user's point total and the paged point log through WalletPointModel. The total goes to
 * PointView.setPoint and the log to setPointLog. The PointView must itself be an Activity, because
 * the constructor casts it and gives that Activity to the model. Server codes other than 1 show
 * toasts. Network failures of the log request call pauseMore on the adapter.
 */
package com.galvelor.publicexpress.presenter.wallet;

import android.app.Activity;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.PointDto;
import com.galvelor.publicexpress.bean.wallet.PointLogDto;
import com.galvelor.publicexpress.model.order.wallet.WalletPointModel;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.adapter.WalletPointAdapter;
import com.galvelor.publicexpress.ui.mvpview.PointView;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Map;

public class WalletPointPresenter {
    private Activity activity;
    private WalletPointModel walletPointModel;
    private PointView pointView;
    private WalletPointAdapter adapter;

    public WalletPointPresenter(PointView pointView, WalletPointAdapter adapter) {
        // This cast throws ClassCastException if the view passed in is not an Activity.
        activity = (Activity) pointView;
        this.pointView = pointView;
        walletPointModel = new WalletPointModel(activity);
        this.adapter = adapter;
    }

    public void getPoint() {
        // The PostParams map is empty, so the point request carries no parameters from this class.
        Map<String, String> requestMap = new PostParams();
        walletPointModel.getPoint(requestMap, new BaseOnListener() {
            @Override
            public void onSuccess(Object response) {
                PointDto pointDto = (PointDto) response;
                // ret 1 shows res's point, 0 toasts the busy tip, and any other code toasts the
                // error tip.
                switch (pointDto.getRet()) {
                    case 1:
                        pointView.setPoint(pointDto.getRes().getPoint());
                        break;
                    case 0:
                        BaseUtils.Toast(R.string.common_tip_system_busy);
                        break;
                    default:
                        BaseUtils.Toast(R.string.common_tip_system_error);
                        break;
                }
            }

        });
    }

    public void getPointLog(int page, int pageSize) {
        // Unlike the list presenters that take strings, page and pageSize are ints here and are
        // passed to with() as such.
        Map<String, String> requestMap = new PostParams().with("page", page).with("pageSize", pageSize);
        walletPointModel.getPointLog(requestMap, new BaseOnListener<PointLogDto>() {
            @Override
            public void onSuccess(PointLogDto response) {
                switch (response.getRet()) {
                    case 1:
                        pointView.setPointLog(response.getRes().getPointLog());
                        break;
                    case 0:
                        BaseUtils.Toast(R.string.common_tip_system_busy);
                        break;
                    default:
                        BaseUtils.Toast(R.string.common_tip_system_error);
                        break;
                }

            }

            // Error, timeout and disconnect each call adapter.pauseMore(). Server codes other than
            // 1 in onSuccess only toast and leave the adapter as it is.
            @Override
            public void onError(Object error) {
                adapter.pauseMore();
            }

            @Override
            public void onTimeOut() {
                adapter.pauseMore();
            }

            @Override
            public void onDisconnected() {
                adapter.pauseMore();
            }
        });
    }

}
