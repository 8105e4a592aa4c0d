/*
 * Fetches the current account's details and caches them through AccountInfoUtil before the
 * listener is told. It also keeps the Activity that requests here and in AccountInfoModelImpl run
 * against.
 */
package com.galvelor.publicexpress.model.account;

import android.app.Activity;

import com.galvelor.publicexpress.bean.account.AccountInfoDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.util.AccountInfoUtil;

public class BaseAccountInfoModelImpl implements BaseAccountInfoModel 
{
	private Activity activity;

	public BaseAccountInfoModelImpl(Activity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void getAccountInfo(final BaseOnListener<AccountInfoDto> baseOnListener, boolean show) 
	{
		// No request parameters are set; the endpoint is called with the URL alone.
		RequestParam mRequestParam = new RequestParam();
		mRequestParam.requestMethod = 1;

		mRequestParam.requestUrl = URLConstants.getUrlAccountInfo();

		// show is passed for both flags, so this one argument controls both.
		RequestManager.execute(activity, show, show, AccountInfoDto.class, mRequestParam, new RequestTask<AccountInfoDto>(baseOnListener) 
		{
			@Override
			public void onSuccess(AccountInfoDto response) 
			{
				// Caching happens before the listener call, so code run from onSuccess already
				// sees the saved info.
				AccountInfoUtil.saveAccountInfo(response.getRes());
				baseOnListener.onSuccess(response);
			}
		});
	}

	public Activity getActivity() 
	{
		return activity;
	}

	public void setActivity(Activity activity) 
	{
		this.activity = activity;
	}


}
