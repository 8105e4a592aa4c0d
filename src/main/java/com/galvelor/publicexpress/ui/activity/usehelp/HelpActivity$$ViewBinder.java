/*
 * Connects a HelpActivity to its layout. It looks up the toolbar and the list by id and stores
 * them in the activity's fields. It then gives each clickable row a click listener that calls the
 * matching no-argument method on the activity. Every lookup is required, so bind has to run after
 * the activity's content view is set. unbind clears only the two stored fields.
 */
package com.galvelor.publicexpress.ui.activity.usehelp;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source holds no view with this id. The quoted text names the
    // field in that exception's message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's type, here Toolbar. It throws with the same
    // description if the view has a different type.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_usehelp, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_usehelp, "field 'listView'");
    // The one local is reused for every row. It only carries each view from its lookup to the
    // point where its listener is attached.
    view = finder.findRequiredView(source, R.id.rl_phone, "method 'callPhone'");
    // DebouncingOnClickListener ignores a click that arrives shortly after another debounced
    // click. This is in addition to the Tools.isClickAllowed() check some handlers make.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view p0 is not used, because every handler on the activity takes no arguments.
      @Override public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.follow_wechat, "method 'follow_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.follow_wechat();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phone_kehu, "method 'callPhoneKeHu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callPhoneKeHu();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phone_toll_free, "method 'callPhoneTollFree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callPhoneTollFree();
      }
    });
    view = finder.findRequiredView(source, R.id.faq2, "method 'faq2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.faq2();
      }
    });
    view = finder.findRequiredView(source, R.id.faq3, "method 'faq3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.faq3();
      }
    });
    view = finder.findRequiredView(source, R.id.faq4, "method 'faq4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.faq4();
      }
    });
    view = finder.findRequiredView(source, R.id.faq5, "method 'faq5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.faq5();
      }
    });
    view = finder.findRequiredView(source, R.id.faq6, "method 'faq6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.faq6();
      }
    });
    view = finder.findRequiredView(source, R.id.faq7, "method 'faq7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.faq7();
      }
    });
    view = finder.findRequiredView(source, R.id.faq8, "method 'faq8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.faq8();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_website, "method 'llWebsite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.llWebsite();
      }
    });
  }

  /**
   * Only the two view fields are set back to null. The click listeners attached in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
  }
}
