/*
 * Declares two requests built from a caller's parameter map: the evaluation list and account info.
 */
package com.galvelor.publicexpress.model.account;

import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public interface CommentModel 
{
	public void requestEvaluateList(Map<String, String> req, BaseOnListener listener);
	public void requestAccountInfo(Map<String, String> req, BaseOnListener listener);

}
