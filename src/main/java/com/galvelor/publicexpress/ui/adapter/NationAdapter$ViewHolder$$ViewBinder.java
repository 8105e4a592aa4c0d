/*
 * Binds the single textView field of NationAdapter.ViewHolder to a row's tv_nationality view,
 * failing through findRequiredView if that id is absent. unbind clears the field again.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class NationAdapter$ViewHolder$$ViewBinder<T extends NationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nationality, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_nationality, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
