/*
 * Wires MyFragment's views and click handlers to the view tree passed in as source, using
 * ButterKnife's Finder. bind looks up each id in a fixed order: sixteen views are stored in the
 * fragment's fields, twelve get click listeners that call fragment methods, and three ids get
 * both. Each lookup must succeed, so the layout has to contain every id used here. unbind clears
 * the stored fields but leaves the listeners on the views.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binder for MyFragment and its subclasses; ButterKnife.bind(this, view) in
 * MyFragment.onCreateView reaches this class to do the binding.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can call its methods; the single view
   * variable is reused for each lookup in turn.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception carrying the description string when the id is absent,
    // so a missing view fails at bind time rather than as a later null dereference.
    view = finder.findRequiredView(source, R.id.head_photo, "field 'head_photo'");
    // castView casts to the field's declared type, here CircleImageView, and reports the same
    // description if the cast fails.
    target.head_photo = finder.castView(view, R.id.head_photo, "field 'head_photo'");
    view = finder.findRequiredView(source, R.id.my_user_name, "field 'my_user_name'");
    target.my_user_name = finder.castView(view, R.id.my_user_name, "field 'my_user_name'");
    view = finder.findRequiredView(source, R.id.my_level, "field 'my_level'");
    target.my_level = finder.castView(view, R.id.my_level, "field 'my_level'");
    // The description names both the field and the method because this view is stored and also
    // receives clicks.
    view = finder.findRequiredView(source, R.id.ll_my_wallet, "field 'll_my_wallet' and method 'myWallet'");
    target.ll_my_wallet = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset is posted on the
    // main thread, so a quick double tap calls myWallet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myWallet();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_deliver, "field 'll_my_deliver' and method 'apply'");
    target.ll_my_deliver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.apply();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_receive_order, "field 'rl_receive_order' and method 'receiveOrder'");
    target.rl_receive_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.receiveOrder();
      }
    });
    // Fields typed as plain View are assigned directly without castView.
    view = finder.findRequiredView(source, R.id.ll_person_level, "field 'll_person_level'");
    target.ll_person_level = view;
    view = finder.findRequiredView(source, R.id.ll_logout, "field 'll_logout'");
    target.ll_logout = view;
    view = finder.findRequiredView(source, R.id.ll_rece, "field 'll_rece'");
    target.ll_rece = view;
    // Each count TextView has its own container view bound just before it, so MyFragment can hide
    // the whole badge and not only the number.
    view = finder.findRequiredView(source, R.id.rece_num, "field 'rece_num'");
    target.rece_num = finder.castView(view, R.id.rece_num, "field 'rece_num'");
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'");
    target.ll_pay = view;
    view = finder.findRequiredView(source, R.id.pay_num, "field 'pay_num'");
    target.pay_num = finder.castView(view, R.id.pay_num, "field 'pay_num'");
    view = finder.findRequiredView(source, R.id.ll_shou, "field 'll_shou'");
    target.ll_shou = view;
    view = finder.findRequiredView(source, R.id.shou_num, "field 'shou_num'");
    target.shou_num = finder.castView(view, R.id.shou_num, "field 'shou_num'");
    view = finder.findRequiredView(source, R.id.ll_eval, "field 'll_eval'");
    target.ll_eval = view;
    view = finder.findRequiredView(source, R.id.eval_num, "field 'eval_num'");
    target.eval_num = finder.castView(view, R.id.eval_num, "field 'eval_num'");
    // Click-only binding: no field holds this view, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_person_center, "method 'goPersonalCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goPersonalCenter();
      }
    });
    // The four order-status rows bound below follow the same click-only pattern, each calling a
    // different wait handler.
    view = finder.findRequiredView(source, R.id.ll_my_order, "method 'onclickSendList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclickSendList();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wait_receiving, "method 'waitReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.waitReceive();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wait_paying, "method 'waitPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.waitPay();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wait_delivery, "method 'waitDelivery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.waitDelivery();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wait_comment, "method 'waitComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.waitComment();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_suggest, "method 'suggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.suggest();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_help, "method 'help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.help();
      }
    });
    // my_logout carries the logout click, while ll_logout, bound earlier as a field, is the view
    // whose visibility the fragment toggles.
    view = finder.findRequiredView(source, R.id.my_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.logout();
      }
    });
  }

  /**
   * Sets the sixteen fields filled by bind back to null so the fragment keeps no references to
   * views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.head_photo = null;
    target.my_user_name = null;
    target.my_level = null;
    target.ll_my_wallet = null;
    target.ll_my_deliver = null;
    target.rl_receive_order = null;
    target.ll_person_level = null;
    target.ll_logout = null;
    target.ll_rece = null;
    target.rece_num = null;
    target.ll_pay = null;
    target.pay_num = null;
    target.ll_shou = null;
    target.shou_num = null;
    target.ll_eval = null;
    target.eval_num = null;
  }
}
