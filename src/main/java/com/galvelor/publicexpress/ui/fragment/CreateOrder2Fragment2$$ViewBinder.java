/*
 * Wires the views of a CreateOrder2Fragment2 to its fields by resource id, forwards text changes
 * and clicks to the fragment's handler methods, and loads two tip strings into fields. The Finder
 * looks each id up in the given source. bind must run before the fragment reads any of these
 * fields. unbind clears the view fields again afterwards.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

/**
 * T is the fragment type. bind fills its package-visible fields, and unbind clears them.
 */
public class CreateOrder2Fragment2$$ViewBinder<T extends CreateOrder2Fragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.et_send_goods_money, "field 'money' and method 'focusChangeMoney'");
    target.money = finder.castView(view, R.id.et_send_goods_money, "field 'money'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.focusChangeMoney();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.et_send_goods_money_rmb, "field 'et_send_goods_money_rmb'");
    target.et_send_goods_money_rmb = finder.castView(view, R.id.et_send_goods_money_rmb, "field 'et_send_goods_money_rmb'");
    view = finder.findRequiredView(source, R.id.et_send_goods_name, "field 'name'");
    target.name = finder.castView(view, R.id.et_send_goods_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.et_send_goods_weight, "field 'weight'");
    target.weight = finder.castView(view, R.id.et_send_goods_weight, "field 'weight'");
    // Same pattern as the money field: every text change of et_goods_value calls
    // target.et_goods_value, which refreshes the label next to it.
    view = finder.findRequiredView(source, R.id.et_goods_value, "field 'value' and method 'et_goods_value'");
    target.value = finder.castView(view, R.id.et_goods_value, "field 'value'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_goods_value();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.et_goods_value_rmb, "field 'et_goods_value_rmb'");
    target.et_goods_value_rmb = finder.castView(view, R.id.et_goods_value_rmb, "field 'et_goods_value_rmb'");
    view = finder.findRequiredView(source, R.id.tv_goods_comment, "field 'comment' and method 'goToComment'");
    target.comment = finder.castView(view, R.id.tv_goods_comment, "field 'comment'");
    // ButterKnife's debouncing listener discards a click that arrives while an earlier debounced
    // click is still being handled. This keeps rapid taps from opening the comment step several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToComment();
      }
    });
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.cb_rule, "field 'mCbRule'");
    target.mCbRule = finder.castView(view, R.id.cb_rule, "field 'mCbRule'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    view = finder.findRequiredView(source, R.id.referencePrice, "field 'mTvReferencePrice'");
    target.mTvReferencePrice = finder.castView(view, R.id.referencePrice, "field 'mTvReferencePrice'");
    view = finder.findRequiredView(source, R.id.ll_reference_price_unknown, "field 'v_reference_price_unknown'");
    // The field is declared as a plain View, so the found view is assigned without castView.
    target.v_reference_price_unknown = view;
    view = finder.findRequiredView(source, R.id.ll_reference_price, "field 'v_reference_price'");
    target.v_reference_price = view;
    view = finder.findRequiredView(source, R.id.tv_refer_price_unknown, "field 'tv_refer_price_unknown'");
    target.tv_refer_price_unknown = finder.castView(view, R.id.tv_refer_price_unknown, "field 'tv_refer_price_unknown'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'mLlPrice'");
    target.mLlPrice = view;
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'mLlProgress'");
    target.mLlProgress = view;
    // The retry view is bound both to a field, which onPriceSuccess shows or hides, and to the
    // retryCalcMoney click handler.
    view = finder.findRequiredView(source, R.id.tv_calc_retry, "field 'mTvCalcRetry' and method 'retryCalcMoney'");
    target.mTvCalcRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryCalcMoney();
      }
    });
    // The arrow has no field of its own. It only shares goToComment with the comment field bound
    // above, so both views lead to the same step.
    view = finder.findRequiredView(source, R.id.create_order_arrow, "method 'goToComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToComment();
      }
    });
    view = finder.findRequiredView(source, R.id.platform_services_rule, "method 'platformServicesRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.platformServicesRule();
      }
    });
    // The submit button is debounced here, apart from the Tools.isClickAllowed check inside
    // nextStep.
    view = finder.findRequiredView(source, R.id.btn_release_order_good, "method 'nextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStep();
      }
    });
    // Strings are read from the source's context at bind time, so they follow the resources in
    // effect then. They are plain text and stay set after unbind.
    Resources res = finder.getContext(source).getResources();
    target.strReferManual = res.getString(R.string.create_order_2_tip_refer_manual);
    target.strRefer100 = res.getString(R.string.create_order_2_tip_refer_100);
  }

  /**
   * Only the view fields are set to null. strReferManual and strRefer100 are left as they are, so
   * the fragment keeps no view references after unbind.
   */
  @Override public void unbind(T target) {
    target.money = null;
    target.et_send_goods_money_rmb = null;
    target.name = null;
    target.weight = null;
    target.value = null;
    target.et_goods_value_rmb = null;
    target.comment = null;
    target.gridView = null;
    target.mCbRule = null;
    target.mTvDistance = null;
    target.mTvReferencePrice = null;
    target.v_reference_price_unknown = null;
    target.v_reference_price = null;
    target.tv_refer_price_unknown = null;
    target.mLlPrice = null;
    target.mLlProgress = null;
    target.mTvCalcRetry = null;
  }
}
