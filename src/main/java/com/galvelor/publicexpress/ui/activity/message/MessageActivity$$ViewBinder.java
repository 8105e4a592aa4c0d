/*
 * Connects the message screen's views to its fields. bind finds the toolbar and the message list
 * by id in the given source, casts each one and stores it on the target. unbind sets both fields
 * back to null so the views are no longer held.
 */
package com.galvelor.publicexpress.ui.activity.message;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.galvelor.publicexpress.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.message_rv, "field 'mEasyRecyclerView'");
    target.mEasyRecyclerView = finder.castView(view, R.id.message_rv, "field 'mEasyRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mEasyRecyclerView = null;
  }
}
