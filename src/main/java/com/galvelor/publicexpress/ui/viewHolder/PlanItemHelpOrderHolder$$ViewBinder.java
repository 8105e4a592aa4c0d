/*
 * Connects the ten view fields of PlanItemHelpOrderHolder to the views in its row layout, and
 * disconnects them again. bind looks up each id in source through the ButterKnife Finder, which
 * requires every view to be present, then casts the view to the field's declared type. unbind sets
 * the same fields back to null. ButterKnife.bind in the holder's constructor reaches this class,
 * so these ids must stay in step with the @Bind annotations on the holder's fields.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlanItemHelpOrderHolder$$ViewBinder<T extends PlanItemHelpOrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one view and then casts it. findRequiredView fails with the quoted
   * field description when the id is absent. castView fails the same way when the view is not of
   * the field's type. So a layout that lacks any of these ids, or uses another view class for one,
   * cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_photo, "field 'mPhoto'");
    target.mPhoto = finder.castView(view, R.id.head_photo, "field 'mPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_send_time_name, "field 'mTvSendTimeName'");
    target.mTvSendTimeName = finder.castView(view, R.id.tv_send_time_name, "field 'mTvSendTimeName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_money_rmb, "field 'tv_money_rmb'");
    target.tv_money_rmb = finder.castView(view, R.id.tv_money_rmb, "field 'tv_money_rmb'");
    view = finder.findRequiredView(source, R.id.tv_address_time_1, "field 'mTvAddressTime1'");
    target.mTvAddressTime1 = finder.castView(view, R.id.tv_address_time_1, "field 'mTvAddressTime1'");
    view = finder.findRequiredView(source, R.id.tv_address_time_2, "field 'mTvAddressTime2'");
    target.mTvAddressTime2 = finder.castView(view, R.id.tv_address_time_2, "field 'mTvAddressTime2'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.tv_weight, "field 'mTvWeight'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tv_good_name'");
    target.tv_good_name = finder.castView(view, R.id.tv_good_name, "field 'tv_good_name'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order. Any use of these views
   * through the holder after this would hit a null reference.
   */
  @Override public void unbind(T target) {
    target.mPhoto = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvSendTimeName = null;
    target.mTvMoney = null;
    target.tv_money_rmb = null;
    target.mTvAddressTime1 = null;
    target.mTvAddressTime2 = null;
    target.mTvWeight = null;
    target.tv_good_name = null;
  }
}
