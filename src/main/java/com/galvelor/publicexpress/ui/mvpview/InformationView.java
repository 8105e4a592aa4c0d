/*
 * Profile information contract: it receives account data and the list of evaluations, plus an
 * error signal.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.account.AccountInfoRes;
import com.galvelor.publicexpress.bean.comment.CommentDto;

import java.util.List;

public interface InformationView {

    void setData(AccountInfoRes accountInfo);

    void setDataEvaluateList(List<CommentDto> commentDtoList);

    void onError();
}
