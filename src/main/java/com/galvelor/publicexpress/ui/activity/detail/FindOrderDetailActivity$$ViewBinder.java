/*
 * Attaches each view of the order detail layout to its field on FindOrderDetailActivity, and
 * routes taps on the markup and collect buttons to that activity's handlers. bind looks up every
 * id with findRequiredView, passing a text that names the field for the error it raises. castView
 * then converts the view to the field's declared type. Fields typed plain View take the found view
 * directly. unbind releases the same fields so the activity no longer holds its views.
 */
package com.galvelor.publicexpress.ui.activity.detail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

/**
 * The type parameter lets the binder assign the activity's package-private fields directly. The
 * binder works for FindOrderDetailActivity or any subclass of it.
 */
public class FindOrderDetailActivity$$ViewBinder<T extends FindOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The views are looked up under source, which is the activity itself when ButterKnife.bind(this)
   * is used. Every lookup is required, so a missing id stops binding at that point, and the fields
   * after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field ll_host receives the view whose id is ll_sender. The quoted text names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.ll_sender, "field 'll_host'");
    target.ll_host = finder.castView(view, R.id.ll_sender, "field 'll_host'");
    view = finder.findRequiredView(source, R.id.ll_receiver, "field 'll_receiver'");
    target.ll_receiver = finder.castView(view, R.id.ll_receiver, "field 'll_receiver'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.get_order_button, "field 'get_order_button'");
    // No castView is used here because get_order_button is declared as a plain View.
    target.get_order_button = view;
    view = finder.findRequiredView(source, R.id.btn_markup, "field 'mBtnMarkup' and method 'markupClick'");
    target.mBtnMarkup = view;
    // The listener keeps the final target and calls markupClick. That method applies its own
    // Tools.isClickAllowed gate on top of the debouncing done by this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.markupClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_collect, "field 'mBtnCollect' and method 'collectClick'");
    target.mBtnCollect = view;
    // Same wiring as the markup button, but the tap calls collectClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_name_value, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name_value, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_reward_value, "field 'mTvReward'");
    target.mTvReward = finder.castView(view, R.id.tv_reward_value, "field 'mTvReward'");
    view = finder.findRequiredView(source, R.id.tv_reward_value_good, "field 'tv_reward_value_good'");
    target.tv_reward_value_good = finder.castView(view, R.id.tv_reward_value_good, "field 'tv_reward_value_good'");
    view = finder.findRequiredView(source, R.id.tv_reward_value_good_rmb, "field 'tv_reward_value_good_rmb'");
    target.tv_reward_value_good_rmb = finder.castView(view, R.id.tv_reward_value_good_rmb, "field 'tv_reward_value_good_rmb'");
    view = finder.findRequiredView(source, R.id.tv_weight_value, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.tv_weight_value, "field 'mTvWeight'");
    view = finder.findRequiredView(source, R.id.tv_get_time, "field 'mTvGetTime'");
    target.mTvGetTime = finder.castView(view, R.id.tv_get_time, "field 'mTvGetTime'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'mTvDeadline'");
    target.mTvDeadline = finder.castView(view, R.id.tv_deadline, "field 'mTvDeadline'");
    // mTvHost is bound to the tv_sender_phone id. The activity writes the sender's name into it.
    view = finder.findRequiredView(source, R.id.tv_sender_phone, "field 'mTvHost'");
    target.mTvHost = finder.castView(view, R.id.tv_sender_phone, "field 'mTvHost'");
    view = finder.findRequiredView(source, R.id.tv_from_value, "field 'mTvFrom'");
    target.mTvFrom = finder.castView(view, R.id.tv_from_value, "field 'mTvFrom'");
    view = finder.findRequiredView(source, R.id.tv_receiver_phone, "field 'mTvReceive'");
    target.mTvReceive = finder.castView(view, R.id.tv_receiver_phone, "field 'mTvReceive'");
    view = finder.findRequiredView(source, R.id.tv_to_value, "field 'mTvTo'");
    target.mTvTo = finder.castView(view, R.id.tv_to_value, "field 'mTvTo'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'");
    target.mTvValue = finder.castView(view, R.id.tv_value, "field 'mTvValue'");
    view = finder.findRequiredView(source, R.id.tv_value_rmb, "field 'tv_value_rmb'");
    target.tv_value_rmb = finder.castView(view, R.id.tv_value_rmb, "field 'tv_value_rmb'");
    view = finder.findRequiredView(source, R.id.gv_order_detail, "field 'mGvPhoto'");
    target.mGvPhoto = finder.castView(view, R.id.gv_order_detail, "field 'mGvPhoto'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading_view'");
    target.loading_view = view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mContent'");
    target.mContent = view;
  }

  /**
   * Every field assigned in bind is set to null here, in the same order. The click listeners stay
   * on the views themselves; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.ll_host = null;
    target.ll_receiver = null;
    target.mToolbar = null;
    target.get_order_button = null;
    target.mBtnMarkup = null;
    target.mBtnCollect = null;
    target.scrollView = null;
    target.mTvName = null;
    target.mTvReward = null;
    target.tv_reward_value_good = null;
    target.tv_reward_value_good_rmb = null;
    target.mTvWeight = null;
    target.mTvGetTime = null;
    target.mTvDeadline = null;
    target.mTvHost = null;
    target.mTvFrom = null;
    target.mTvReceive = null;
    target.mTvTo = null;
    target.mTvDesc = null;
    target.mTvValue = null;
    target.tv_value_rmb = null;
    target.mGvPhoto = null;
    target.loading_view = null;
    target.mContent = null;
  }
}
