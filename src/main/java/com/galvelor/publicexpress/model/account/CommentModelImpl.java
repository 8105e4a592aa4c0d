/*
 * Sends the caller's parameter map unchanged to either the account comment URL or the account info
 * URL. The reply is parsed as CommentListDto or AccountInfoDto and passed to the listener through
 * a raw RequestTask.
 */
package com.galvelor.publicexpress.model.account;

import android.app.Activity;

import com.galvelor.publicexpress.bean.account.AccountInfoDto;
import com.galvelor.publicexpress.bean.comment.CommentListDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public class CommentModelImpl implements CommentModel 
{
	private Activity activity;

	public CommentModelImpl(Activity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void requestEvaluateList(Map<String, String> req,
			BaseOnListener listener) 
	{
		RequestParam mRequestParam = new RequestParam();
		mRequestParam.requestMethod = 1;

		mRequestParam.requestParams = req;

		mRequestParam.requestUrl = URLConstants.getUrlAccountComment();

		// RequestTask is raw here, so the listener's type is not checked against CommentListDto at
		// compile time.
		RequestManager.execute(activity, false, CommentListDto.class, mRequestParam, new RequestTask(listener));
	}

	@Override
	public void requestAccountInfo(Map<String, String> req,
			BaseOnListener listener) 
	{
		RequestParam mRequestParam = new RequestParam();
		mRequestParam.requestMethod = 1;

		mRequestParam.requestParams = req;

		mRequestParam.requestUrl = URLConstants.getUrlAccountInfo();

		// Unlike BaseAccountInfoModelImpl.getAccountInfo, the reply is not cached through
		// AccountInfoUtil, and the caller's map is sent as the parameters.
		RequestManager.execute(activity, false, AccountInfoDto.class, mRequestParam, new RequestTask(listener));
	}

}
