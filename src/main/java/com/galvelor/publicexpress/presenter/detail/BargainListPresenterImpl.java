/*
 * Runs the bargain list actions for BargainListActivity. Each method builds a PostParams map,
 * calls BargainListModelImpl, and turns the ret code into a BargainView callback, an OK dialog or
 * a toast. The constructor casts the view to the activity, so it must be a BargainListActivity.
 * The ret 2 and 3 dialogs finish the activity when their positive button is pressed, and request
 * failures in all three methods end in listComplete.
 */
package com.galvelor.publicexpress.presenter.detail;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.detail.BargainListDto;
import com.galvelor.publicexpress.model.detail.BargainListModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.detail.BargainListActivity;
import com.galvelor.publicexpress.ui.mvpview.BargainView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;

import java.util.Map;

public class BargainListPresenterImpl implements BargainListPresenter{
    private BargainListModelImpl bargainListModel;
    private BargainView bargainView;
    private BargainListActivity activity;
    public BargainListPresenterImpl(BargainView bargainView){
        this.bargainView = bargainView;
        // This throws ClassCastException unless the view is a BargainListActivity. The activity is
        // needed for the model, the dialogs and finish().
        activity = (BargainListActivity)bargainView;
        bargainListModel = new BargainListModelImpl(activity);
    }

    @Override
    public void getBargainListInfo(String page, String pageSize, String orderId) {
        // page, pageSize and orderId are sent as the strings given.
        Map<String,String> req = new PostParams()
                .with("page",page)
                .with("pageSize",pageSize)
                .with("orderId",orderId);

        bargainListModel.getBargainListInfo(req, new BaseOnListener<BargainListDto>() {
            @Override
            public void onSuccess(final BargainListDto bargainListDto) {
                // A null reply is passed on as setData(null); only a non-null reply is checked for
                // ret.
                if (bargainListDto != null){
                    switch (bargainListDto.getRet()){
                        // ret 1 passes res to setData. ret 2 and 3 show an OK dialog with the
                        // not-yours or already-received message, which closes the screen on
                        // confirm. Any other value toasts an unknown error and calls listComplete.
                        case 1:
                            bargainView.setData(bargainListDto.getRes());
                            break;
                        case 2:
                            DialogUtil.showOkDialog(activity, R.string.bargain_order_not_yours, new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    activity.finish();
                                }
                            });

                            break;
                        case 3:
                            DialogUtil.showOkDialog(activity, R.string.bargain_order_already_been_receive, new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    activity.finish();
                                }
                            });

                            break;
                        default:
                            BaseUtils.Toast(R.string.common_tip_unknown_error);
                            bargainView.listComplete();
                            break;
                    }
                }else {
                    bargainView.setData(null);
                }
            }

            @Override
            public void onError(Object response) {
                bargainView.listComplete();
            }
        });
    }

    @Override
    public void bargainConfirm(String orderId, final String uid) {
        // Confirm names the other party with the key uid, while bargainCancel uses toUid.
        Map<String,String> req = new PostParams()
                .with("orderId",orderId)
                .with("uid",uid);
        bargainListModel.bargainConfirm(req, new BaseOnListener<BaseResponseDto>() {
            @Override
            public void onSuccess(BaseResponseDto responseDto) {
                // ret 1 calls bargainSuccess, and ret 2 and 3 show OK dialogs that finish the
                // activity. Other values only toast, without calling listComplete.
                switch (responseDto.getRet()) {
                    case 1:
                        bargainView.bargainSuccess();
                        break;
                    case 2:
                        DialogUtil.showOkDialog(activity, R.string.bargain_action_illegal, new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                activity.finish();
                            }
                        });
                        break;
                    case 3:
                        DialogUtil.showOkDialog(activity, R.string.bargain_order_already_been_receive, new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                activity.finish();
                            }
                        });

                        break;
                    default:
                        BaseUtils.Toast(R.string.common_tip_unknown_error);
                        break;
                }
            }

            @Override
            public void onError(Object response) {
                // A failed confirm is reported through listComplete, the same callback the list
                // load uses.
                bargainView.listComplete();
            }
        });
    }

    @Override
    public void bargainCancel(String orderId, String toUid) {
        Map<String,String> req = new PostParams()
                .with("orderId",orderId)
                .with("toUid",toUid);
        bargainListModel.bargainCancel(req, new BaseOnListener<BaseResponseDto>() {
            @Override
            public void onSuccess(BaseResponseDto responseDto) {
                // Cancel handles fewer codes than confirm. ret 1 calls cancelSuccess and ret 2
                // shows the illegal-action dialog that finishes the activity. Anything else,
                // including 3, only toasts an unknown error.
                switch (responseDto.getRet()) {
                    case 1:
                        bargainView.cancelSuccess();
                        break;
                    case 2:
                        DialogUtil.showOkDialog(activity, R.string.bargain_action_illegal, new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                activity.finish();
                            }
                        });

                        break;
                    default:
                        BaseUtils.Toast(R.string.common_tip_unknown_error);
                        break;
                }
            }

            @Override
            public void onError(Object response) {
                bargainView.listComplete();
            }
        });
    }
}
