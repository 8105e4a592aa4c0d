/*
 * Drives the sign-up, profile-completion and password-reset screens. Each public method builds a
 * PostParams request map from its arguments and passes it to RegisterModelImpl along with the
 * hosting activity. It then turns the reply's numeric ret into toasts and RegisterView callbacks.
 * A successful register stores the token in GlobalApp and through saveToken, then calls
 * requestAccountInfo, which only opens MainActivity and finishes the screen once the account fetch
 * succeeds.
 */
package com.galvelor.publicexpress.presenter.auth.register;

import android.content.Intent;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.account.AccountInfoDto;
import com.galvelor.publicexpress.bean.auth.PhoneCodeDto;
import com.galvelor.publicexpress.bean.auth.RegDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.model.account.BaseAccountInfoModel;
import com.galvelor.publicexpress.model.account.BaseAccountInfoModelImpl;
import com.galvelor.publicexpress.model.auth.register.RegisterModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.auth.LoginActivity;
import com.galvelor.publicexpress.ui.mvpview.RegisterView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Log;
import com.galvelor.publicexpress.util.MD5Utils;
import com.galvelor.publicexpress.util.SharedPrefsUtil;

import java.util.Map;

public class RegisterPresenterImpl {

    private String TAG = "RegisterPresenterImpl";
    private RegisterModelImpl model;
    private RegisterView view;
    private SwipeBackActivity activity;
    private BaseAccountInfoModel accountInfoModel;

    public RegisterPresenterImpl(RegisterView view) {
        this.view = view;
        // The cast throws ClassCastException unless the view is a SwipeBackActivity; the model
        // calls, screen switches and loading dialog below all go through this reference.
        this.activity = (SwipeBackActivity) view;
        model = new RegisterModelImpl();
        // Used only by requestAccountInfo, after register gets ret 1.
        accountInfoModel = new BaseAccountInfoModelImpl(activity);
    }

    /**
     * 获取验证码
     */
    public void getCode(final String type, String phone, String nation) {
        // type is sent unchanged and is also read again in the reply handler, which is why it is
        // final.
        Map<String, String> requestMap = new PostParams()
                .with("phone", phone)
                .with("type", type)
                .with("nation", nation);
        model.getCode(activity, requestMap, new BaseOnListener<PhoneCodeDto>() {
            @Override
            public void onSuccess(PhoneCodeDto phoneCodeDto) {
                int ret = phoneCodeDto.getRet();
                // ret 1 passes the returned code to the view and calls startJiShi; every other
                // outcome shows a toast and sends ret as a string to onError.
                if (ret == 1) {
                    view.setCode(phoneCodeDto.getCode());
                    view.startJiShi();
                } else if (ret == -1) {
                    BaseUtils.Toast(R.string.login_account_exist);
                    view.onError(ret + "");
                } else if ("2".equals(type) && ret == 2) {
                    BaseUtils.Toast(R.string.forget_pwd_account_not_exist);
                    view.onError(ret + "");
                } else {
                    BaseUtils.Toast(R.string.common_tip_system_busy);
                    view.onError(ret + "");
                }
            }

            @Override
            public void onError(Object response) {
                Log.d(TAG, "onSuccess" + response);
                // The view gets "-1" here, which is the same string the ret -1 branch above sends.
                view.onError("-1");
            }
        });
    }

    /**
     * 快捷注册接口
     */
    public void register(String phone, String code, final String pwd, String nation) {
        // The password enters the map only as its MD5Utils.encodeMD5 hash. imei and gcmId come
        // from GlobalApp and language from BaseUtils, read at call time.
        Map<String, String> requestMap = new PostParams()
                .with("phone", phone)
                .with("pwd", MD5Utils.encodeMD5(pwd))
                .with("code", code)
                .with("type", "11")
                .with("nation", nation)
                .with("imei", GlobalApp.imei)
                .with("language", BaseUtils.getSystemLanguage())
                .with("gcmId", GlobalApp.createGeTuiClient());
        model.submitRegister(activity, requestMap, new BaseOnListener<RegDto>() {
            @Override
            public void onSuccess(RegDto regDto) {
                String token = regDto.getToken();
                int ret = regDto.getRet();
                // Only ret values -2, -1, 0 and 1 are handled, so any other value leaves the view
                // without a callback.
                switch (ret) {
                    case -2:
                        BaseUtils.Toast(R.string.login_code_error);
                        view.onError(ret + "");
                        break;
                    case -1:
                        BaseUtils.Toast(R.string.login_account_register);
                        view.onError(ret + "");
                        break;
                    case 0:
                        BaseUtils.Toast(R.string.common_tip_system_busy);
                        view.onError(ret + "");
                        break;
                    case 1:
                        // The token is put in GlobalApp and saved through saveToken before
                        // requestAccountInfo is called, so it is already in place when the account
                        // fetch starts. The pwd_pwd preference is reset to an empty string.
                        GlobalApp.token = token;
                        SharedPrefsUtil.putString("pwd_pwd", "");
                        GlobalApp.instance.saveToken(token);
                        requestAccountInfo();
                        break;
                }
            }
        });
    }

    /**
     * Both pwd and rePwd are hashed with MD5Utils.getMD5String, which is a different helper from
     * the encodeMD5 that register and findPwd use. The constant type "11" and the imei are sent
     * along with the identity and name fields.
     */
    public void completeUserInfo(String identityType, String identity, String gender,
                                 final String pwd, String rePwd, String firstName, String lastName) {
        String md5pwd = MD5Utils.getMD5String(pwd);
        Map<String, String> requestMap = new PostParams()
                .with("idType", identityType)
                .with("identity", identity)
                .with("sex", gender)
                .with("pwd", md5pwd)
                .with("rePwd", MD5Utils.getMD5String(rePwd))
                .with("imei", GlobalApp.imei)
                .with("type", "11")
                .with("firstName", firstName)
                .with("familyName", lastName);
        model.completeUserInfo(activity, requestMap, new BaseOnListener<RegDto>() {
            @Override
            public void onSuccess(RegDto regDto) {
                int ret = regDto.getRet();
                // Only ret 1 counts as success: it clears pwd_pwd, sets pwd_pwd_member to "1" and
                // passes "1" to view.success. Any other ret toasts system busy and sends the ret
                // string to onError.
                switch (ret) {
                    case 1:
                        SharedPrefsUtil.putString("pwd_pwd", "");
                        SharedPrefsUtil.putString("pwd_pwd_member", "1");
                        view.success(ret + "");
                        break;
                    default:
                        BaseUtils.Toast(R.string.common_tip_system_busy);
                        view.onError(ret + "");
                        break;
                }
            }
        });
    }

    /**
     * 忘记密码
     */
    public void findPwd(String phone, String valCode, String pwd, String nation) {
        Map<String, String> requestMap = new PostParams()
                .with("phone", phone)
                .with("code", valCode)
                .with("pwd", MD5Utils.encodeMD5(pwd));
        model.findPwd(activity, requestMap, new BaseOnListener<BaseResponseDto>() {
            @Override
            public void onSuccess(BaseResponseDto baseResponseDto) {
                int ret = baseResponseDto.getRet();
                // ret 1 toasts the update message, opens LoginActivity and finishes this screen.
                // ret -1 is shown as a code error and ret 0 as system busy. Other values produce
                // no feedback.
                switch (ret) {
                    case 1:
                        Intent intent = new Intent(activity, LoginActivity.class);
                        BaseUtils.Toast(R.string.login_pwd_update_success);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    case -1:
                        BaseUtils.Toast(R.string.login_code_error);
                        view.onError(ret + "");
                        break;
                    case 0:
                        BaseUtils.Toast(R.string.common_tip_system_busy);
                        view.onError(ret + "");
                        break;
                }
            }
        });
    }

    //request user info
    private void requestAccountInfo() {
        // The AccountInfoDto is not read here. Success only opens MainActivity with the extra
        // action=2 and finishes the register screen, while onRetryCancel dismisses the activity's
        // loading dialog and leaves the screen open.
        accountInfoModel.getAccountInfo(new BaseOnListener<AccountInfoDto>() {
            @Override
            public void onSuccess(AccountInfoDto infoDto) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("action", 2);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onRetryCancel() {
                activity.getLoadingDialog().dismiss();
            }
        }, true);
    }
}
