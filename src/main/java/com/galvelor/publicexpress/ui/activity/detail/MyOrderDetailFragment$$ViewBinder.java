/*
 * Connects the order detail fragment's fields to views in its inflated layout, and releases them
 * again. bind looks up each view by resource id in the given source, in a fixed order, and stores
 * it on the target. When the field's declared type is narrower than View, the found view is cast
 * first. unbind nulls the same fields afterwards, so the fragment holds no view references once
 * its view is gone. The ids and fields here match the fragment's @Bind annotations one for one,
 * and both lists must change together.
 */
package com.galvelor.publicexpress.ui.activity.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

/**
 * Generic over T so one binder serves MyOrderDetailFragment and any subclass. Every field it
 * writes has package access on the fragment, and the binder can reach them because it sits in the
 * same package.
 */
public class MyOrderDetailFragment$$ViewBinder<T extends MyOrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment passed to ButterKnife.bind. findRequiredView throws when
   * an id is missing from source and puts the quoted field description in its message. A layout
   * without any one of these ids therefore fails the whole bind instead of leaving one field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView appears only where the fragment declares a narrower type than View, here
    // ScrollView. It fails when the found view is not of that type, so changing the widget class
    // in the layout breaks binding at this point.
    view = finder.findRequiredView(source, R.id.order_detail_scrollview, "field 'order_detail_scrollview'");
    target.order_detail_scrollview = finder.castView(view, R.id.order_detail_scrollview, "field 'order_detail_scrollview'");
    view = finder.findRequiredView(source, R.id.rl_notify, "field 'rl_notify'");
    // rl_notify is declared as a plain View, so the found view is stored directly with no cast
    // step; the same holds for every uncast assignment below.
    target.rl_notify = view;
    view = finder.findRequiredView(source, R.id.rl_notify_click, "field 'rl_notify_click'");
    target.rl_notify_click = view;
    view = finder.findRequiredView(source, R.id.rl_has_reward_notify, "field 'rl_has_reward_notify'");
    target.rl_has_reward_notify = view;
    view = finder.findRequiredView(source, R.id.rv_has_reward_notify, "field 'rv_has_reward_notify'");
    target.rv_has_reward_notify = finder.castView(view, R.id.rv_has_reward_notify, "field 'rv_has_reward_notify'");
    view = finder.findRequiredView(source, R.id.order_detail_header, "field 'order_detail_header'");
    // order_detail_header is declared as a RelativeLayout in the fragment, so the view is cast
    // before it is stored.
    target.order_detail_header = finder.castView(view, R.id.order_detail_header, "field 'order_detail_header'");
    view = finder.findRequiredView(source, R.id.ll_edit_resend_button, "field 'll_edit_resend_button'");
    target.ll_edit_resend_button = view;
    view = finder.findRequiredView(source, R.id.btn_order_edit, "field 'btn_order_edit'");
    target.btn_order_edit = view;
    view = finder.findRequiredView(source, R.id.btn_order_resend, "field 'btn_order_resend'");
    target.btn_order_resend = view;
    view = finder.findRequiredView(source, R.id.ll_btn_cancel, "field 'll_btn_cancel'");
    target.ll_btn_cancel = view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = view;
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = view;
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btn_comment'");
    target.btn_comment = view;
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'");
    target.ll_pay = view;
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay'");
    target.btn_pay = view;
    view = finder.findRequiredView(source, R.id.btn_pay_cancel, "field 'btn_pay_cancel'");
    target.btn_pay_cancel = view;
    view = finder.findRequiredView(source, R.id.ll_order_done, "field 'll_order_done'");
    target.ll_order_done = view;
    view = finder.findRequiredView(source, R.id.btn_order_done, "field 'btn_order_done'");
    target.btn_order_done = view;
    view = finder.findRequiredView(source, R.id.ll_bargain_btn_cancel, "field 'll_bargain_btn_cancel'");
    target.ll_bargain_btn_cancel = view;
    view = finder.findRequiredView(source, R.id.btn_bargain_cancel, "field 'btn_bargain_cancel'");
    target.btn_bargain_cancel = view;
    view = finder.findRequiredView(source, R.id.ll_btn_bargain_cancel, "field 'll_btn_bargain_cancel'");
    target.ll_btn_bargain_cancel = view;
    view = finder.findRequiredView(source, R.id.btn_bargain_send_cancel, "field 'btn_bargain_send_cancel'");
    target.btn_bargain_send_cancel = view;
    view = finder.findRequiredView(source, R.id.btn_bargain, "field 'btn_bargain'");
    target.btn_bargain = view;
    view = finder.findRequiredView(source, R.id.im_deliver_phone, "field 'im_deliver_phone'");
    target.im_deliver_phone = finder.castView(view, R.id.im_deliver_phone, "field 'im_deliver_phone'");
    // The id and field names differ here: the view with id ll_sender is stored in the
    // RelativeLayout field ll_sender_char_phone. The description string names the field, not the
    // id.
    view = finder.findRequiredView(source, R.id.ll_sender, "field 'll_sender_char_phone'");
    target.ll_sender_char_phone = finder.castView(view, R.id.ll_sender, "field 'll_sender_char_phone'");
    view = finder.findRequiredView(source, R.id.iv_sender_call, "field 'iv_sender_call'");
    target.iv_sender_call = finder.castView(view, R.id.iv_sender_call, "field 'iv_sender_call'");
    view = finder.findRequiredView(source, R.id.ll_receiver, "field 'll_receiver'");
    target.ll_receiver = view;
    // The view with id iv_receiver_call goes into the ImageView field ll_receiver_char_phone.
    // Clicks on it therefore reach the fragment's click switch under R.id.iv_receiver_call.
    view = finder.findRequiredView(source, R.id.iv_receiver_call, "field 'll_receiver_char_phone'");
    target.ll_receiver_char_phone = finder.castView(view, R.id.iv_receiver_call, "field 'll_receiver_char_phone'");
    view = finder.findRequiredView(source, R.id.ll_order_status, "field 'll_order_status'");
    target.ll_order_status = view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.ll_order_code, "field 'll_order_code'");
    target.ll_order_code = view;
    view = finder.findRequiredView(source, R.id.btn_input_code, "field 'btn_input_code'");
    target.btn_input_code = view;
    view = finder.findRequiredView(source, R.id.head_photo, "field 'head_photo'");
    target.head_photo = finder.castView(view, R.id.head_photo, "field 'head_photo'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'tv_head_title'");
    target.tv_head_title = finder.castView(view, R.id.tv_head_title, "field 'tv_head_title'");
    // The view under tv_rank is cast to the fragment's StarView field starView, so the layout must
    // place a StarView under that id.
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'starView'");
    target.starView = finder.castView(view, R.id.tv_rank, "field 'starView'");
    view = finder.findRequiredView(source, R.id.tv_name_value, "field 'tv_name_value'");
    target.tv_name_value = finder.castView(view, R.id.tv_name_value, "field 'tv_name_value'");
    view = finder.findRequiredView(source, R.id.tv_reward_value, "field 'tv_reward_value'");
    target.tv_reward_value = finder.castView(view, R.id.tv_reward_value, "field 'tv_reward_value'");
    view = finder.findRequiredView(source, R.id.tv_reward_value_rmb, "field 'tv_reward_value_rmb'");
    target.tv_reward_value_rmb = finder.castView(view, R.id.tv_reward_value_rmb, "field 'tv_reward_value_rmb'");
    view = finder.findRequiredView(source, R.id.tv_reward_value_good, "field 'tv_reward_value_good'");
    target.tv_reward_value_good = finder.castView(view, R.id.tv_reward_value_good, "field 'tv_reward_value_good'");
    view = finder.findRequiredView(source, R.id.tv_reward_value_good_rmb, "field 'tv_reward_value_good_rmb'");
    target.tv_reward_value_good_rmb = finder.castView(view, R.id.tv_reward_value_good_rmb, "field 'tv_reward_value_good_rmb'");
    view = finder.findRequiredView(source, R.id.tv_get_time, "field 'tv_get_time'");
    target.tv_get_time = finder.castView(view, R.id.tv_get_time, "field 'tv_get_time'");
    view = finder.findRequiredView(source, R.id.tv_weight_value, "field 'tv_weight_value'");
    target.tv_weight_value = finder.castView(view, R.id.tv_weight_value, "field 'tv_weight_value'");
    // tv_order_status_2 fills order_status_img, which the fragment declares as a StatusTextView
    // and hands to its status-badge setter.
    view = finder.findRequiredView(source, R.id.tv_order_status_2, "field 'order_status_img'");
    target.order_status_img = finder.castView(view, R.id.tv_order_status_2, "field 'order_status_img'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tv_deadline'");
    target.tv_deadline = finder.castView(view, R.id.tv_deadline, "field 'tv_deadline'");
    view = finder.findRequiredView(source, R.id.tv_sender_name, "field 'tv_sender_name'");
    target.tv_sender_name = finder.castView(view, R.id.tv_sender_name, "field 'tv_sender_name'");
    view = finder.findRequiredView(source, R.id.tv_sender_phone, "field 'tv_sender_phone'");
    target.tv_sender_phone = finder.castView(view, R.id.tv_sender_phone, "field 'tv_sender_phone'");
    view = finder.findRequiredView(source, R.id.tv_from_value, "field 'tv_from_value'");
    target.tv_from_value = finder.castView(view, R.id.tv_from_value, "field 'tv_from_value'");
    view = finder.findRequiredView(source, R.id.tv_receiver_name, "field 'tv_receiver_name'");
    target.tv_receiver_name = finder.castView(view, R.id.tv_receiver_name, "field 'tv_receiver_name'");
    view = finder.findRequiredView(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'");
    target.tv_receiver_phone = finder.castView(view, R.id.tv_receiver_phone, "field 'tv_receiver_phone'");
    view = finder.findRequiredView(source, R.id.tv_to_value, "field 'tv_to_value'");
    target.tv_to_value = finder.castView(view, R.id.tv_to_value, "field 'tv_to_value'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tv_value'");
    target.tv_value = finder.castView(view, R.id.tv_value, "field 'tv_value'");
    view = finder.findRequiredView(source, R.id.tv_value_rmb, "field 'tv_value_rmb'");
    target.tv_value_rmb = finder.castView(view, R.id.tv_value_rmb, "field 'tv_value_rmb'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    // gv_order_detail becomes the GridView mGvPhoto, which later receives the photo adapter and
    // item click listener.
    view = finder.findRequiredView(source, R.id.gv_order_detail, "field 'mGvPhoto'");
    target.mGvPhoto = finder.castView(view, R.id.gv_order_detail, "field 'mGvPhoto'");
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'comment_layout'");
    target.comment_layout = view;
    view = finder.findRequiredView(source, R.id.lv_speed, "field 'lv_speed'");
    target.lv_speed = finder.castView(view, R.id.lv_speed, "field 'lv_speed'");
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tv_speed'");
    target.tv_speed = finder.castView(view, R.id.tv_speed, "field 'tv_speed'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.tv_comment_date, "field 'tv_comment_date'");
    target.tv_comment_date = finder.castView(view, R.id.tv_comment_date, "field 'tv_comment_date'");
    // rl_loading becomes mLoading, the overlay the fragment shows while a detail request is
    // pending and hides when the data arrives.
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'mLoading'");
    target.mLoading = view;
    // swipe_container is cast to SwipeRefreshLayout, because the fragment registers itself as that
    // view's refresh listener.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fl_bottom, "field 'fl_bottom'");
    target.fl_bottom = view;
  }

  /**
   * Clears exactly the fields bind set, in the same order. Between this call and the next bind,
   * any code that reads one of these fields gets null.
   */
  @Override public void unbind(T target) {
    target.order_detail_scrollview = null;
    target.rl_notify = null;
    target.rl_notify_click = null;
    target.rl_has_reward_notify = null;
    target.rv_has_reward_notify = null;
    target.order_detail_header = null;
    target.ll_edit_resend_button = null;
    target.btn_order_edit = null;
    target.btn_order_resend = null;
    target.ll_btn_cancel = null;
    target.btn_cancel = null;
    target.ll_comment = null;
    target.btn_comment = null;
    target.ll_pay = null;
    target.btn_pay = null;
    target.btn_pay_cancel = null;
    target.ll_order_done = null;
    target.btn_order_done = null;
    target.ll_bargain_btn_cancel = null;
    target.btn_bargain_cancel = null;
    target.ll_btn_bargain_cancel = null;
    target.btn_bargain_send_cancel = null;
    target.btn_bargain = null;
    target.im_deliver_phone = null;
    target.ll_sender_char_phone = null;
    target.iv_sender_call = null;
    target.ll_receiver = null;
    target.ll_receiver_char_phone = null;
    target.ll_order_status = null;
    target.tv_order_status = null;
    target.ll_order_code = null;
    target.btn_input_code = null;
    target.head_photo = null;
    target.tv_head_title = null;
    target.starView = null;
    target.tv_name_value = null;
    target.tv_reward_value = null;
    target.tv_reward_value_rmb = null;
    target.tv_reward_value_good = null;
    target.tv_reward_value_good_rmb = null;
    target.tv_get_time = null;
    target.tv_weight_value = null;
    target.order_status_img = null;
    target.tv_deadline = null;
    target.tv_sender_name = null;
    target.tv_sender_phone = null;
    target.tv_from_value = null;
    target.tv_receiver_name = null;
    target.tv_receiver_phone = null;
    target.tv_to_value = null;
    target.tv_value = null;
    target.tv_value_rmb = null;
    target.tv_desc = null;
    target.mGvPhoto = null;
    target.comment_layout = null;
    target.lv_speed = null;
    target.tv_speed = null;
    target.tv_comment = null;
    target.tv_comment_date = null;
    target.mLoading = null;
    target.mSwipeRefreshLayout = null;
    target.fl_bottom = null;
  }
}
