/*
 * Connects MainFragment3's fields and handlers to its inflated layout. bind looks up six views
 * into the fragment's fields. It then gives each of five tappable layouts a click listener and a
 * touch listener, and both forward to the fragment's methods. unbind clears only the six fields,
 * so the listeners stay attached to the views.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class MainFragment3$$ViewBinder<T extends MainFragment3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and castView fails if the view has the wrong
    // type; the quoted text names the member in that error.
    view = finder.findRequiredView(source, R.id.iv_send, "field 'mIvSend'");
    target.mIvSend = finder.castView(view, R.id.iv_send, "field 'mIvSend'");
    view = finder.findRequiredView(source, R.id.rl_roll_text, "field 'mRlRollText'");
    target.mRlRollText = finder.castView(view, R.id.rl_roll_text, "field 'mRlRollText'");
    view = finder.findRequiredView(source, R.id.iv_order, "field 'mIvOrder'");
    target.mIvOrder = finder.castView(view, R.id.iv_order, "field 'mIvOrder'");
    view = finder.findRequiredView(source, R.id.iv_wallet, "field 'mIvWallet'");
    target.mIvWallet = finder.castView(view, R.id.iv_wallet, "field 'mIvWallet'");
    view = finder.findRequiredView(source, R.id.iv_trip, "field 'mIvTrip'");
    target.mIvTrip = finder.castView(view, R.id.iv_trip, "field 'mIvTrip'");
    view = finder.findRequiredView(source, R.id.iv_deliver, "field 'mIvDeliver'");
    target.mIvDeliver = finder.castView(view, R.id.iv_deliver, "field 'mIvDeliver'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled.
    view = finder.findRequiredView(source, R.id.main_send_layout, "method 'sendList' and method 'main_send_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sendList();
      }
    });
    // Returns the fragment's result; those methods return false, so the event is not consumed and
    // the click listener still runs.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.main_send_layout(p0, p1);
      }
    });
    // Same pairing as above: deliver on click, main_deliver_layout on touch.
    view = finder.findRequiredView(source, R.id.main_deliver_layout, "method 'deliver' and method 'main_deliver_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deliver();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.main_deliver_layout(p0, p1);
      }
    });
    // Same pairing: trip on click, main_trip_plan_layout on touch.
    view = finder.findRequiredView(source, R.id.main_trip_plan_layout, "method 'trip' and method 'main_trip_plan_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.trip();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.main_trip_plan_layout(p0, p1);
      }
    });
    // Same pairing: order on click, main_order_layout on touch.
    view = finder.findRequiredView(source, R.id.main_order_layout, "method 'order' and method 'main_order_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.order();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.main_order_layout(p0, p1);
      }
    });
    // Same pairing: wallet on click, main_wallet_layout on touch.
    view = finder.findRequiredView(source, R.id.main_wallet_layout, "method 'wallet' and method 'main_wallet_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.wallet();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.main_wallet_layout(p0, p1);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here.
    target.mIvSend = null;
    target.mRlRollText = null;
    target.mIvOrder = null;
    target.mIvWallet = null;
    target.mIvTrip = null;
    target.mIvDeliver = null;
  }
}
