/*
 * Wires MainActivity2's views and tab clicks to a view hierarchy through ButterKnife's Finder.
 * bind looks up each required id in source, casts it into the matching target field where there is
 * one, and attaches debounced click listeners that call the activity's delete, setting, main, msg
 * and my methods. unbind clears the nine view fields, but the listeners stay on the views. bind
 * must run before any of those fields or tab handlers are used.
 */
package com.galvelor.publicexpress.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class MainActivity2$$ViewBinder<T extends MainActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, with the given description in its message, if the id is
   * missing from source. A layout lacking one of these ids therefore stops binding at that point
   * instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // icon_delete and icon_setting are stored without castView because their target fields are
    // typed as plain View. The same view then gets its click listener.
    view = finder.findRequiredView(source, R.id.icon_delete, "field 'mIvDelete' and method 'delete'");
    target.mIvDelete = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls delete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.icon_setting, "field 'mIvSetting' and method 'setting'");
    target.mIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setting();
      }
    });
    view = finder.findRequiredView(source, R.id.img_main, "field 'imgMain'");
    target.imgMain = finder.castView(view, R.id.img_main, "field 'imgMain'");
    view = finder.findRequiredView(source, R.id.img_msg, "field 'imgMsg'");
    target.imgMsg = finder.castView(view, R.id.img_msg, "field 'imgMsg'");
    view = finder.findRequiredView(source, R.id.img_my, "field 'imgMy'");
    target.imgMy = finder.castView(view, R.id.img_my, "field 'imgMy'");
    view = finder.findRequiredView(source, R.id.tv_main, "field 'tvMain'");
    target.tvMain = finder.castView(view, R.id.tv_main, "field 'tvMain'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tv_my, "field 'tvMy'");
    target.tvMy = finder.castView(view, R.id.tv_my, "field 'tvMy'");
    // The three tab containers are looked up only to attach listeners and are not kept in fields.
    view = finder.findRequiredView(source, R.id.tab_main, "method 'main'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.main();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_msg, "method 'msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.msg();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_my, "method 'my'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.my();
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners set in bind remain attached to their views and
   * still point at target.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.mIvDelete = null;
    target.mIvSetting = null;
    target.imgMain = null;
    target.imgMsg = null;
    target.imgMy = null;
    target.tvMain = null;
    target.tvMsg = null;
    target.tvMy = null;
  }
}
