/*
 * Binds the ImageView with id iv_image in one photo-grid cell to the image field of a
 * CreateOrder2Fragment2.ViewHolder, and clears that field on unbind.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class CreateOrder2Fragment2$ViewHolder$$ViewBinder<T extends CreateOrder2Fragment2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    // castView casts the found view to the field's ImageView type, so the cell layout must use an
    // ImageView for this id.
    target.image = finder.castView(view, R.id.iv_image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
