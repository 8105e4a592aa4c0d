/*
 * Connects the order form's layout to the target's fields and click handlers with ButterKnife.
 * bind looks up each view by id in source, casts it into the matching target field, and attaches
 * click listeners that call the target's methods. unbind clears the nine view fields again. bind
 * must run after the layout exists and before any field or handler on the target is used.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class CreateOrder1Fragment2$$ViewBinder<T extends CreateOrder1Fragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, which throws when an id is absent from source. The layout
   * must therefore hold all sixteen ids, or binding stops part way with some fields already
   * assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_time_getTime, "field 'mEtPickTime' and method 'setGetTime'");
    // castView casts the found view to the field's declared type. The description text only
    // appears in the error raised when a lookup or cast fails.
    target.mEtPickTime = finder.castView(view, R.id.tv_goods_time_getTime, "field 'mEtPickTime'");
    // The pickup field is both stored and clickable. DebouncingOnClickListener drops clicks that
    // arrive in quick succession, so a double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setGetTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_time_finTime, "field 'finTime' and method 'setFinTime'");
    target.finTime = finder.castView(view, R.id.tv_goods_time_finTime, "field 'finTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setFinTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_sender_address, "field 'senderAddress' and method 'setSenderAddr'");
    target.senderAddress = finder.castView(view, R.id.tv_goods_sender_address, "field 'senderAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSenderAddr();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_receiver_address, "field 'receiverAddress' and method 'setReceiverAddr'");
    target.receiverAddress = finder.castView(view, R.id.tv_goods_receiver_address, "field 'receiverAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setReceiverAddr();
      }
    });
    // From here to the receiver phone field, views are only stored and get no click handler.
    view = finder.findRequiredView(source, R.id.et_goods_sender, "field 'mEtSender'");
    target.mEtSender = finder.castView(view, R.id.et_goods_sender, "field 'mEtSender'");
    view = finder.findRequiredView(source, R.id.tv_host_1, "field 'tv_host_1'");
    target.tv_host_1 = finder.castView(view, R.id.tv_host_1, "field 'tv_host_1'");
    view = finder.findRequiredView(source, R.id.et_goods_receiver, "field 'receiver'");
    target.receiver = finder.castView(view, R.id.et_goods_receiver, "field 'receiver'");
    view = finder.findRequiredView(source, R.id.et_goods_sender_phone, "field 'senderPhone'");
    target.senderPhone = finder.castView(view, R.id.et_goods_sender_phone, "field 'senderPhone'");
    view = finder.findRequiredView(source, R.id.et_goods_receiver_phone, "field 'receiverPhone'");
    target.receiverPhone = finder.castView(view, R.id.et_goods_receiver_phone, "field 'receiverPhone'");
    // The icon beside the pickup field calls the same setGetTime handler as the field itself, so
    // both open one picker. The arrival icon below does the same for setFinTime.
    view = finder.findRequiredView(source, R.id.iv_get_time, "method 'setGetTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setGetTime();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_arrive_time, "method 'setFinTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setFinTime();
      }
    });
    view = finder.findRequiredView(source, R.id.img_select_sender, "method 'setSenderAndPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSenderAndPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.img_select_receiver, "method 'setReceiverAndPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setReceiverAndPhone();
      }
    });
    // The next-step button has no field, so unbind has nothing to clear for it and its listener
    // stays on the view.
    view = finder.findRequiredView(source, R.id.btn_send_next_step, "method 'nextPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextPage();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_goods_sender_address, "method 'getSenderHistoryAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getSenderHistoryAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_goods_receiver_address, "method 'getReceiverHistoryAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getReceiverHistoryAddress();
      }
    });
  }

  /**
   * Nulls the nine view fields so the target stops holding the views. The click listeners set in
   * bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mEtPickTime = null;
    target.finTime = null;
    target.senderAddress = null;
    target.receiverAddress = null;
    target.mEtSender = null;
    target.tv_host_1 = null;
    target.receiver = null;
    target.senderPhone = null;
    target.receiverPhone = null;
  }
}
