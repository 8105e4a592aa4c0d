/*
 * Connects the fragment's message list: bind finds the view with id message_rv in the source and
 * stores it in recyclerView, and unbind sets that field back to null.
 */
package com.galvelor.publicexpress.ui.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.galvelor.publicexpress.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.message_rv, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
