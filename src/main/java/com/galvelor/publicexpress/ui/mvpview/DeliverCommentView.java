/*
 * Deliverer comment list contract: it receives comment entries and an error signal, and supplies a
 * context to the caller.
 */
package com.galvelor.publicexpress.ui.mvpview;

import android.content.Context;

import com.galvelor.publicexpress.bean.comment.CommentDto;

import java.util.List;

public interface DeliverCommentView {
    void setData(List<CommentDto> data);

    void onError();

    Context getViewContext();
}
