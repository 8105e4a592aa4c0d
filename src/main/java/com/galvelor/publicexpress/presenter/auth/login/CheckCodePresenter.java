/*
 * Drives verification-code login: sendCode asks the server to send a code for a login token, and
 * checkCode submits the entered code with that token. Both post through RequestManager directly
 * instead of a model and report back to the view only on success.
 */
package com.galvelor.publicexpress.presenter.auth.login;

import android.app.Activity;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.ui.mvpview.CheckCodeView;

public class CheckCodePresenter {

	private CheckCodeView view;
	private Activity activity;
	
	public CheckCodePresenter(CheckCodeView view){
		this.view = view;
		// Throws ClassCastException unless the view is an Activity; it is the context for both
		// requests.
		this.activity = (Activity) view;
	}
	
	public void sendCode(String token){
		RequestParam requestParam = new RequestParam(URLConstants.getUrlLoginSendCode());
		requestParam.requestParams = new PostParams()
		.with("token", token);
		RequestManager.execute(activity, true, true, BaseResponseDto.class, requestParam, new RequestTask<BaseResponseDto>() {

			@Override
			public void onSuccess(BaseResponseDto responseDto) {
				view.onGetCode();
			}
		});
	}
	
	public void checkCode(String code, String token){
		RequestParam requestParam = new RequestParam(URLConstants.getUrlLoginCheckCode());
		requestParam.requestParams = new PostParams()
		.with("code", code)
		.with("token", token);
		RequestManager.execute(activity, true, true, BaseResponseDto.class, requestParam, new RequestTask<BaseResponseDto>() {

			@Override
			public void onSuccess(BaseResponseDto responseDto) {
				// The ret value is passed through unchanged; the view decides what each code
				// means.
				view.onCheck(responseDto.getRet());
			}
		});
	}
}
