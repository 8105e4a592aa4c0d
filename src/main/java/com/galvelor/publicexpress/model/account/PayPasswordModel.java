/*
 * Sends a pay-password change request built entirely from the caller's map and reports the
 * BaseResponseDto to the listener; it has no interface of its own.
 */
package com.galvelor.publicexpress.model.account;

import android.app.Activity;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public class PayPasswordModel 
{
	private Activity activity;

	public PayPasswordModel(Activity activity) 
	{
		this.activity = activity;
	}

	public void modifyPayPwd(Map<String, String> req, BaseOnListener listener) 
	{
		RequestParam mRequestParam = new RequestParam();
		// req goes out as given: nothing here hashes or filters it, unlike the fields of
		// updateInformation.
		mRequestParam.requestParams = req;
		mRequestParam.requestMethod = 1;

		mRequestParam.requestUrl = URLConstants.getURL_ACCOUNT_MODIFY_Pay_Pwd();

		RequestManager.execute(activity, true, true, BaseResponseDto.class, mRequestParam, new RequestTask(listener));
	}
}
