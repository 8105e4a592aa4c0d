/*
 * Sends deliverer details to the apply URL and fetches deliverer info from the get URL, both
 * against the Activity given at construction. The fetch also closes that Activity when RequestTask
 * signals onRetryCancel.
 */
package com.galvelor.publicexpress.model.auth.deliver;

import android.app.Activity;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.deliver.DeliverInfoDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Map;

public class DeliverModelImpl implements DeliverModel
{
	private Activity mActivity;

	public DeliverModelImpl(Activity activity)
	{
		mActivity = activity;
	}
	@Override
	public void applyDeliverInfo(Map<String, String> req, BaseOnListener<BaseResponseDto> baseOnListener)
	{	
		RequestParam param = new RequestParam();
		
		param.requestMethod = 1;
		param.requestUrl = URLConstants.getUrlApplyDeliverInfo();
		param.requestParams = req;
		
		BaseUtils.printMap(req);
		RequestManager.execute(mActivity, false, BaseResponseDto.class, param, new RequestTask<BaseResponseDto>(baseOnListener));
	}

	@Override
	public void getDeliverInfo(BaseOnListener baseOnListener)
	{
		RequestParam param = new RequestParam();
		
		param.requestMethod = 1;
		param.requestUrl = URLConstants.getUrlGetDeliverInfo();
		
		// Only onRetryCancel is overridden; success and other outcomes are left to RequestTask's
		// handling of baseOnListener.
		RequestManager.execute(mActivity, false, DeliverInfoDto.class, param, new RequestTask<DeliverInfoDto>(baseOnListener)
		{
			@Override
			public void onRetryCancel()
			{
				// Finishing mActivity closes the screen that issued the request instead of leaving
				// it open.
				mActivity.finish();
			}
		});
	}

}
