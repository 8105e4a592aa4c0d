/*
 * Binds a SuggestActivity to its layout. Each required view is found by id and cast into the
 * activity's fields, and the call row gets a debounced click listener that runs callPhone. The
 * word limit and the word-count template are then read from resources. unbind clears only the
 * three view fields; the listener and the resource values stay on the target.
 */
package com.galvelor.publicexpress.ui.activity.setting;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.tv_words, "field 'mTvWords'");
    target.mTvWords = finder.castView(view, R.id.tv_words, "field 'mTvWords'");
    // findRequiredView fails when the id is absent, so the layout must contain ll_call as well as
    // the three field views.
    view = finder.findRequiredView(source, R.id.ll_call, "method 'callPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callPhone();
      }
    });
    // The resources come from the context of the source being bound; these fill MAX_LENGTH and
    // textCountTmp before onCreate reads them.
    Resources res = finder.getContext(source).getResources();
    target.MAX_LENGTH = res.getInteger(R.integer.suggest_max);
    target.textCountTmp = res.getString(R.string.common_tip_input_words);
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mEtContent = null;
    target.mTvWords = null;
  }
}
