/*
 * Connects MainActivity's view fields and click handlers to the views of a layout source. bind
 * looks up each view by resource id through the Finder. Where the field has a specific type, it
 * casts the view to that type, then stores it on the target. It also attaches click listeners that
 * forward to the target's drawer-menu methods, and unbind later clears the stored fields. bind
 * must run before the target touches any of these fields. Every lookup is required, so a missing
 * id makes bind fail with the quoted description instead of leaving a field null.
 */
package com.galvelor.publicexpress.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class MainActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error report when the view is missing; castView
    // converts the found View to the type of mToolbar, inferred from the assignment.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.head_photo, "field 'head_photo'");
    target.head_photo = finder.castView(view, R.id.head_photo, "field 'head_photo'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'account_name'");
    target.account_name = finder.castView(view, R.id.tv_user_name, "field 'account_name'");
    view = finder.findRequiredView(source, R.id.starview, "field 'starView'");
    target.starView = finder.castView(view, R.id.starview, "field 'starView'");
    view = finder.findRequiredView(source, R.id.ll_star_top, "field 'mLlStarTop'");
    target.mLlStarTop = finder.castView(view, R.id.ll_star_top, "field 'mLlStarTop'");
    // rl_apply is both stored on the target and wired to apply(); its field is a plain View, so no
    // cast is needed.
    view = finder.findRequiredView(source, R.id.rl_apply, "field 'mRlApply' and method 'apply'");
    target.mRlApply = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been dispatched, so a quick double tap calls apply() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_apply_line, "field 'mRlApplyLine'");
    target.mRlApplyLine = view;
    view = finder.findRequiredView(source, R.id.ll_rece_plan, "field 'mLlRecePlan'");
    target.mLlRecePlan = view;
    // Views bound only to a method are not kept on the target; the listener's reference to target
    // is the only link between them.
    view = finder.findRequiredView(source, R.id.rl_wallet, "method 'wallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallet();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_send_order, "method 'sendOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_receive_order, "method 'receiveOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receiveOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_suggest, "method 'suggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suggest();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_help, "method 'help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_customer_service, "method 'rl_customer_service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_customer_service();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_create_plan, "method 'createPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPlan();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting, "method 'setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person_center, "method 'goPersonalCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPersonalCenter();
      }
    });
  }

  /**
   * Only the nine stored fields are cleared; the click listeners set in bind stay on their views
   * and still reference the target.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.head_photo = null;
    target.account_name = null;
    target.starView = null;
    target.mLlStarTop = null;
    target.mRlApply = null;
    target.mRlApplyLine = null;
    target.mLlRecePlan = null;
  }
}
