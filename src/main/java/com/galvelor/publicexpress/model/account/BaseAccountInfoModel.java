/*
 * Declares the account-info fetch that AccountInfoModel inherits, plus a show flag for the
 * request.
 */
package com.galvelor.publicexpress.model.account;

import com.galvelor.publicexpress.bean.account.AccountInfoDto;
import com.galvelor.publicexpress.presenter.BaseOnListener;

public interface BaseAccountInfoModel
{
	void getAccountInfo(BaseOnListener<AccountInfoDto> baseOnListener,boolean show);
}
