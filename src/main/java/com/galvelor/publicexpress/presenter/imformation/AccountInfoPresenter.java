/*
 * Loads and edits the signed-in account's profile for an Activity that also implements
 * AccountInfoView. Each public method sends one request through AccountInfoModelImpl and routes
 * the listener's result either back to the view or to a toast. In every success callback here the
 * server's ret field picks the branch, and 1 means success. For ACTION_UPDATE_PROFILE, verifyPwd
 * stores the returned token in the model before it calls verifyPwdSuccess on the view.
 */
package com.galvelor.publicexpress.presenter.imformation;

import android.app.Activity;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.account.AccountInfoDto;
import com.galvelor.publicexpress.bean.account.VerifyPwdDto;
import com.galvelor.publicexpress.bean.upload.UploadImgDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.model.account.AccountInfoModelImpl;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.AccountInfoView;
import com.galvelor.publicexpress.util.BaseUtils;

/**
 * 个人信息的 P
 */
public class AccountInfoPresenter {

    /**
     * Action codes passed to verifyPwd; they choose what happens once the password is accepted.
     */
    public static final int ACTION_UPDATE_PROFILE = 1;
    public static final int ACTION_UPDATE_PAY_PWD = 2;

    private AccountInfoModelImpl model;
    private AccountInfoView view;
    private Activity activity;

    /**
     * The view is cast to Activity, so a view that is not an Activity throws ClassCastException
     * here. That same Activity backs the model.
     */
    public AccountInfoPresenter(AccountInfoView view) {
        this.view = view;
        this.activity = (Activity) view;
        model = new AccountInfoModelImpl(activity);
    }


    /**
     * autoProgress is only passed on to the model. Only ret 1 refreshes the view and ends its
     * refresh state; any other ret leaves the view untouched. Disconnects map to noNet and
     * timeouts map to timeout.
     */
    public void getInformation(boolean autoProgress){
        model.getAccountInfo(new BaseOnListener<AccountInfoDto>() {
            @Override
            public void onSuccess(AccountInfoDto response) {
                if (response.getRet() == 1){
                    view.refreshInformation(response.getRes());
                    view.resetRefresh();
                }

            }

            @Override
            public void onError(Object error) {
                BaseUtils.Toast(R.string.common_tip_system_busy);
            }

            @Override
            public void onDisconnected() {
                view.noNet();
            }

            @Override
            public void onTimeOut() {
                view.timeout();
            }
        },autoProgress);
    }



    /**
     * ret 1 branches on action, ret 2 means the password was rejected, and any other ret shows a
     * system error toast.
     */
    public void verifyPwd(String password, final int action) {
        model.checkingPassword(password, new BaseOnListener<VerifyPwdDto>() {
            @Override
            public void onSuccess(VerifyPwdDto response) {
                if (response.getRet() == 1){
                    switch (action) {
                        case ACTION_UPDATE_PAY_PWD:
                            break;
                        case ACTION_UPDATE_PROFILE:
                            // Concatenating with an empty string turns the token into text, so a
                            // null token is stored as the text null.
                            model.setToken(response.getRes().getToken() + "");
                            view.verifyPwdSuccess();
                            break;
                    }
                }else if (response.getRet() == 2) {
                    view.verifyPwdFailed();
                }else {
                    BaseUtils.Toast(R.string.common_tip_system_error);
                }
            }

            @Override
            public void onError(Object error) {
                BaseUtils.Toast(R.string.common_tip_network_error);
            }
        });
    }

    /**
     * All six fields are sent. On success only the family name, first name and sex are copied into
     * the cached GlobalApp.accountInfo; email, nation and pwd are not cached.
     */
    public void updateInformation(final String familyName,final String firstName,final String email,final String nation,final String pwd,final int sex) {
        model.updateInformation(familyName, firstName, email, nation, pwd, sex, new BaseOnListener() {
            @Override
            public void onSuccess(Object response) {
                // The listener is untyped, so the response is cast to BaseResponseDto; a response
                // of another type would throw ClassCastException.
                if (((BaseResponseDto)response).getRet() == 1){
                    GlobalApp.accountInfo.setFamilyName(familyName);
                    GlobalApp.accountInfo.setFirstName(firstName);
                    GlobalApp.accountInfo.setSex(sex);
                    BaseUtils.Toast(R.string.acc_edit_info_success);
                    // After a successful save the form goes back to read-only and the edit icon is
                    // hidden.
                    view.changeCanNotEdit();
                    view.setEditImgShow(false);
                }else {
                    BaseUtils.Toast(R.string.acc_edit_info_error);
                }
            }

            @Override
            public void onError(Object error) {
                BaseUtils.Toast(R.string.acc_edit_info_error);
            }
        });
    }


    /**
     * 上传头像
     */
    public void uploadHeadPic(String headPath) {

        model.uploadHeadPic(headPath,"headPic","head_pic","1", new BaseOnListener<UploadImgDto>() {
            @Override
            public void onSuccess(UploadImgDto response) {
                if (response.getRet() == 1) {
                    // The view gets the path returned by the server, not the local headPath.
                    view.notifyHeadPicChange(response.getRes().getPath());

                } else {
                    BaseUtils.Toast(R.string.acc_edit_head_pic_error);
                }
            }

            @Override
            public void onError(Object error) {
                BaseUtils.Toast(R.string.common_tip_network_error);
            }
        });
    }
}
