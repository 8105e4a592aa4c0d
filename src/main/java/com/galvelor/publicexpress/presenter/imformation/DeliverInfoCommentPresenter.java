/*
 * Fetches a user's comment list and account details by uid through a CommentModel and passes ret-1
 * results to an InformationView. Both requests build their form fields with PostParams and are
 * sent independently of each other. The delivery count given at construction is kept as text and
 * falls back to "0".
 */
package com.galvelor.publicexpress.presenter.imformation;

import android.app.Activity;
import android.content.Context;

import com.galvelor.publicexpress.bean.account.AccountInfoDto;
import com.galvelor.publicexpress.bean.comment.CommentDto;
import com.galvelor.publicexpress.bean.comment.CommentListDto;
import com.galvelor.publicexpress.model.account.CommentModel;
import com.galvelor.publicexpress.model.account.CommentModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.InformationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeliverInfoCommentPresenter {


    private List<CommentDto> data = new ArrayList<>();

    private String deliverCount = "0";



    private CommentModel model;

      public Context context;
    private InformationView view;




    /**
     * context must be an Activity, because CommentModelImpl is built from the cast. A null or
     * empty deliverCount is stored as "0", so the field is never null.
     */
    public DeliverInfoCommentPresenter(Context context, InformationView view, String deliverCount) {
        this.view = view;
        this.context = context;
        this.model = new CommentModelImpl((Activity)context);

        if (deliverCount!= null && !"".equals(deliverCount)){
            this.deliverCount = deliverCount;
        }else {
            this.deliverCount = "0";
        }


    }

    /**
     * 获取评论信息
     */
    public void loadEvaluateList(String uid, int page, int pageSize) {
        // When context is null no request is made and the view gets no callback at all. page and
        // pageSize go into the request unchanged; this presenter keeps no paging state of its own.
        if (context != null ) {
            Map<String,String> req = new PostParams()
                    .with("uid",uid)
                    .with("page",page)
                    .with("pageSize",pageSize);

            // Only ret 1 delivers the list. Other ret values, error, timeout and disconnect all
            // end in view.onError().
            model.requestEvaluateList(req, new BaseOnListener<CommentListDto>() {
                @Override
                public void onSuccess(CommentListDto response) {
                    switch (response.getRet()){
                        case 1:
                        view.setDataEvaluateList(response.getRes());
                        break;
                        default:
                        view.onError();
                        break;
                    }
                }

                @Override
                public void onError(Object error) {
                    view.onError();
                }

                @Override
                public void onTimeOut() {
                    view.onError();
                }

                @Override
                public void onDisconnected() {
                    view.onError();
                }
            });
        }



    }

    /**
     * 获取账号信息
     */
    public void loadAccountInfo(String uid) {
        // Only ret 1 reaches the view, through setData, and other ret values are ignored. This
        // listener overrides no failure callbacks, so errors are left to BaseOnListener's own
        // handling.
        Map<String, String> req = new PostParams()
                .with("uid", uid);

        model.requestAccountInfo(req, new BaseOnListener<AccountInfoDto>() {
            @Override
            public void onSuccess(AccountInfoDto response) {
                switch (response.getRet()){
                    case 1:
                        view.setData(response.getRes());
                        break;
                }
            }
        });
    }
}
