/*
 * Fetches a comment list: the caller's map is posted to the account-comment URL and the reply is
 * parsed as CommentListDto, although the method name speaks of order information.
 */
package com.galvelor.publicexpress.model.common;

import android.app.Activity;

import com.galvelor.publicexpress.bean.comment.CommentListDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.DeliverCommentView;

import java.util.Map;

public class DeliverCommentModelImpl {
  private Activity activity;

  public DeliverCommentModelImpl(DeliverCommentView deliverCommentView) {
    // The view's context is cast to Activity, so building this with a view whose context is not an
    // Activity throws ClassCastException.
    this.activity = (Activity) deliverCommentView.getViewContext();
  }

  public void requestMyOrderInformation(Map<String, String> req, BaseOnListener baseOnListener) {
    RequestParam requestParam = new RequestParam();
    requestParam.requestMethod = 1;
    requestParam.requestParams = req;
    requestParam.requestUrl = URLConstants.getUrlAccountComment();
    RequestManager.execute(activity, false, true, CommentListDto.class, requestParam, new RequestTask(baseOnListener));
  }


}
