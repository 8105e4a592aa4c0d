/*
 * Connects PayActivity's layout to its view fields and click handlers. bind looks up each required
 * view by id in source through the Finder, casts it to the field's type and stores it on the
 * target. It then puts debounced click listeners on four views, and each listener forwards to
 * goToPay, wallet, payPal or weChat on the target. unbind later clears the view fields so the
 * target no longer holds those views. The text passed with each lookup names the field or method,
 * so a missing view can be reported by that name.
 */
package com.galvelor.publicexpress.ui.activity.order.pay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so bind fails at the first id the layout lacks, and later fields stay
   * unset. The single local view is reused for every lookup because each view is used only to fill
   * its field or take its listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tv_pay_money'");
    target.tv_pay_money = finder.castView(view, R.id.tv_pay_money, "field 'tv_pay_money'");
    view = finder.findRequiredView(source, R.id.tv_pay_money_rmb, "field 'tv_pay_money_rmb'");
    target.tv_pay_money_rmb = finder.castView(view, R.id.tv_pay_money_rmb, "field 'tv_pay_money_rmb'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.tv_pay_good_name, "field 'tv_pay_good_name'");
    target.tv_pay_good_name = finder.castView(view, R.id.tv_pay_good_name, "field 'tv_pay_good_name'");
    view = finder.findRequiredView(source, R.id.iv_wallet_zhiwen, "field 'ivWalletZhiWen'");
    target.ivWalletZhiWen = finder.castView(view, R.id.iv_wallet_zhiwen, "field 'ivWalletZhiWen'");
    view = finder.findRequiredView(source, R.id.iv_paypal_zhiwen, "field 'ivPayPalZhiWen'");
    target.ivPayPalZhiWen = finder.castView(view, R.id.iv_paypal_zhiwen, "field 'ivPayPalZhiWen'");
    view = finder.findRequiredView(source, R.id.iv_weixin_zhiwen, "field 'iv_weixin_zhiwen'");
    target.iv_weixin_zhiwen = finder.castView(view, R.id.iv_weixin_zhiwen, "field 'iv_weixin_zhiwen'");
    view = finder.findRequiredView(source, R.id.tv_money_left, "field 'tv_money_left'");
    target.tv_money_left = finder.castView(view, R.id.tv_money_left, "field 'tv_money_left'");
    view = finder.findRequiredView(source, R.id.tv_money_left_rmb, "field 'tv_money_left_rmb'");
    target.tv_money_left_rmb = finder.castView(view, R.id.tv_money_left_rmb, "field 'tv_money_left_rmb'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    // rl_loading is declared as a plain View, so it is stored without the cast that the typed
    // fields need.
    target.rl_loading = view;
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'goToPay'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the
    // pay button does not start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.goToPay();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wallet, "method 'wallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.wallet();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_paypal, "method 'payPal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.payPal();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weixin, "method 'weChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.weChat();
      }
    });
  }

  /**
   * Only the view fields are nulled here. The click listeners set in bind stay on their views, so
   * they can still call the target for as long as those views exist.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.tv_pay_money = null;
    target.tv_pay_money_rmb = null;
    target.tv_order_num = null;
    target.tv_pay_good_name = null;
    target.ivWalletZhiWen = null;
    target.ivPayPalZhiWen = null;
    target.iv_weixin_zhiwen = null;
    target.tv_money_left = null;
    target.tv_money_left_rmb = null;
    target.rl_loading = null;
  }
}
