/*
 * Finds the tv_content TextView inside one list row view and stores it on a
 * HelpActivity.ViewHolder. unbind sets that field back to null.
 */
package com.galvelor.publicexpress.ui.activity.usehelp;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class HelpActivity$ViewHolder$$ViewBinder<T extends HelpActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the row layout has no view with id tv_content.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    target.tv_content = null;
  }
}
