/*
 * Loads one page of delivery comments into DeliverCommentView. The page and pageSize strings go
 * into a PostParams request, DeliverCommentModelImpl sends it, and the reply is reduced to either
 * setData (with a list or null) or onError. Request errors, timeouts and disconnects all end in
 * onError.
 */
package com.galvelor.publicexpress.presenter.comment;

import com.galvelor.publicexpress.bean.comment.CommentDto;
import com.galvelor.publicexpress.bean.comment.CommentListDto;
import com.galvelor.publicexpress.model.common.DeliverCommentModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.DeliverCommentView;

import java.util.List;

public class DeliverCommentListPresenterImpl {
    private String TAG = "DeliverCommentListPresenterImpl";
    private DeliverCommentModelImpl deliverCommentModel;
    private DeliverCommentView deliverCommentView;
    int page = 1;
    int pageSize = 10;

    public DeliverCommentListPresenterImpl(DeliverCommentView view) {
        this.deliverCommentView = view;
        deliverCommentModel = new DeliverCommentModelImpl(view);
    }

    public void requestMyOrderInformation(String page, String pageSize) {
        PostParams requestMap = new PostParams()
                .with("page", page)
                .with("pageSize", pageSize);
        // The listener is a raw BaseOnListener that delivers Object, so the cast to CommentListDto
        // depends on the model returning that type.
        deliverCommentModel.requestMyOrderInformation(requestMap, new BaseOnListener() {

            @Override
            public void onSuccess(Object response) {
                CommentListDto commentlistDto = (CommentListDto) response;
                // A null reply and a ret 1 reply with a null res both call setData(null), so the
                // view must treat null as a page with no data rather than as a failure. Any ret
                // other than 1 goes to onError.
                if (commentlistDto == null) {
                    deliverCommentView.setData(null);
                } else {
                    switch (commentlistDto.getRet()) {
                        case 1:
                            if (commentlistDto.getRes() != null) {
                                List<CommentDto> list = commentlistDto.getRes();
                                deliverCommentView.setData(list);
                            } else {
                                deliverCommentView.setData(null);
                            }
                            break;
                        default:
                            deliverCommentView.onError();
                            break;
                    }
                }
            }

            @Override
            public void onError(Object response) {
                deliverCommentView.onError();
            }

            @Override
            public void onTimeOut() {
                deliverCommentView.onError();
            }

            @Override
            public void onDisconnected() {
                deliverCommentView.onError();
            }

        });
    }
}
