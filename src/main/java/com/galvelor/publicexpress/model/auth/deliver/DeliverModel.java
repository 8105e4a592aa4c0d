/*
 * Declares submitting deliverer details from a parameter map and fetching deliverer info, both
 * reported through BaseOnListener.
 */
package com.galvelor.publicexpress.model.auth.deliver;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.deliver.DeliverInfoDto;
import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public interface DeliverModel 
{
	void applyDeliverInfo(Map<String, String> req, BaseOnListener<BaseResponseDto> baseOnListener);
	void getDeliverInfo(BaseOnListener<DeliverInfoDto.DeliverInfo> baseOnListener);
}
