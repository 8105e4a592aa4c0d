/*
 * Looks up the three required views of a CreateOrderCommentFragment2 by id and casts them into its
 * fields. It also reads the comment length limit and the word-count template from resources.
 * unbind clears only the three view fields.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.widget.FlowLayout;

public class CreateOrderCommentFragment2$$ViewBinder<T extends com.galvelor.publicexpress.ui.fragment.CreateOrderCommentFragment2> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so the inflated
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.order_info, "field 'mEtComment'");
    target.mEtComment = finder.castView(view, R.id.order_info, "field 'mEtComment'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowlayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.tv_words, "field 'mTvWords'");
    target.mTvWords = finder.castView(view, R.id.tv_words, "field 'mTvWords'");
    // The resource values are read after the views are bound, and unbind leaves them in place.
    Resources res = finder.getContext(source).getResources();
    target.MAX_LENGTH = res.getInteger(R.integer.create_order_comment_max);
    target.textCountTmp = res.getString(R.string.common_tip_input_words);
  }

  @Override public void unbind(T target) {
    target.mEtComment = null;
    target.flowLayout = null;
    target.mTvWords = null;
  }
}
