/*
 * Logs a user in by phone and password, then loads account info before opening MainActivity. The
 * login reply's ret code chooses the path: 1 saves the token and chains into the account-info
 * request, 4 hands the token to the view, and negative codes show a matching toast. The view's
 * progress indicator, shown in onPreExecute, is kept through a successful login and dismissed once
 * account info arrives.
 */
package com.galvelor.publicexpress.presenter.auth.login;

import android.content.Intent;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.account.AccountInfoDto;
import com.galvelor.publicexpress.bean.auth.LoginDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.model.account.AccountInfoModelImpl;
import com.galvelor.publicexpress.model.account.BaseAccountInfoModel;
import com.galvelor.publicexpress.model.auth.login.LoginModel;
import com.galvelor.publicexpress.model.auth.login.LoginModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.auth.LoginActivity;
import com.galvelor.publicexpress.ui.mvpview.LoginView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Log;
import com.galvelor.publicexpress.util.MD5Utils;
import com.galvelor.publicexpress.util.SharedPrefsUtil;

import java.util.Map;

public class LoginPresenterImpl implements LoginPresenter {

	private LoginView loginView;
	private LoginModel loginModel;
    private BaseAccountInfoModel accountInfoModel;
	private SwipeBackActivity activity;
	private String TAG = "LoginPresenterImpl";

	public LoginPresenterImpl(LoginView loginView) {
		this.loginView = loginView;
		// Throws ClassCastException unless the view is a LoginActivity; it is stored as a
		// SwipeBackActivity so its loading dialog can be reached later.
		this.activity = (LoginActivity)loginView;
		loginModel = new LoginModelImpl(activity);
        accountInfoModel = new AccountInfoModelImpl(activity);
	}

	@Override
	public void login(final String phone, final String pwd, final String phoneCode) {
		// Only the MD5Utils result of the password is put in the request, never the raw pwd.
		String md5pwd = MD5Utils.getMD5String(pwd);
		Map<String, String> requestMap;
		// type is sent as the fixed string 11; gcmId comes from GlobalApp.createGeTuiClient and
		// imei from GlobalApp.
		requestMap = new PostParams()
				.with("phone", phone)
				.with("pwd", md5pwd)
				.with("type", "11")
				.with("gcmId", GlobalApp.createGeTuiClient())
				.with("language", BaseUtils.getSystemLanguage())
				.with("imei", GlobalApp.imei);
		loginModel.login(requestMap, new BaseOnListener<LoginDto>() {
			@Override
			public void onPreExecute() {
				loginView.showProgress();
			}

			@Override
			public void onSuccess(LoginDto loginDto) {
				String token = loginDto.getToken();
	            switch (loginDto.getRet()) {
	                case 1://登录成功
                        // The token is stored in GlobalApp.token and through saveToken before
                        // requestAccountInfo is called.
                        GlobalApp.token = token;
                        SharedPrefsUtil.putString("pwd_pwd", "");
                        SharedPrefsUtil.putString("pwd_pwd_member", "1");
                        GlobalApp.instance.saveToken(token);
	                    // Progress stays visible here; it is dismissed in the account-info
	                    // callbacks.
	                    requestAccountInfo();
	                    break;
	                case 4:// 异地登录
	                	// The token goes to the view instead of being saved, and no account info
	                	// is loaded.
	                	loginView.onNewDevice(token);
	                    break;
	                case -1:// 用户名或密码错误
	                	BaseUtils.Toast(R.string.login_phone_pwd_error);
	    				loginView.onError();
	                    break;
	                case -2://账号冻结
	                	BaseUtils.Toast(R.string.login_account_freeze);
	    				loginView.onError();
	                    break;
                    case -3:
                        BaseUtils.Toast(R.string.login_try_again_later);
                        loginView.onError();
                        break;

	                // Any other code, such as 0, gets no toast but still ends the progress
	                // indicator.
	                default:
	                	loginView.onError();
	                	loginView.dismissProgress();
	            }
			}

			@Override
			public void onError(Object o) {
				Log.d(TAG, "LoginPresenterImpl.onError");
				loginView.onError();
				loginView.dismissProgress();
			}

			@Override
			public void onTimeOut() {
				loginView.dismissProgress();
			}

			@Override
			public void onDisconnected() {
				loginView.dismissProgress();
			}
		});
	}

    /**
     * Loads account info after a successful login; the response body is not read, and success
     * alone opens MainActivity with action 2 and finishes the login screen.
     */
    private void requestAccountInfo() {
        accountInfoModel.getAccountInfo(new BaseOnListener<AccountInfoDto>() {
            @Override
            public void onSuccess(AccountInfoDto response) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("action", 2);
                activity.startActivity(intent);
                loginView.dismissProgress();
                activity.finish();
            }

            @Override
            public void onRetryCancel() {
                // Retry cancel dismisses the activity's loading dialog directly rather than going
                // through the view.
                activity.getLoadingDialog().dismiss();
            }

            @Override
            public void onDisconnected() {
                loginView.dismissProgress();
            }

            @Override
            public void onError(Object o) {
            	loginView.onError();
            	loginView.dismissProgress();
            }
            
            @Override
            public void onTimeOut() {
            	loginView.dismissProgress();
            }
        }, false);
    }
}
