/*
 * Binds NationActivity's nation label, phone prefix label and phone field by id, and sends
 * debounced clicks on rl_nation to selectNationality. bind has to run before initNation or
 * getWholePhone, because both read these fields.
 */
package com.galvelor.publicexpress.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class NationActivity$$ViewBinder<T extends NationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nationality, "field 'mTvNation'");
    target.mTvNation = finder.castView(view, R.id.et_nationality, "field 'mTvNation'");
    view = finder.findRequiredView(source, R.id.tv_phone_pref, "field 'mTvPhonePref'");
    target.mTvPhonePref = finder.castView(view, R.id.tv_phone_pref, "field 'mTvPhonePref'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone_number, "field 'mEtPhone'");
    // rl_nation is looked up only to attach its listener and is not stored, so clicks land on
    // rl_nation rather than on et_nationality itself.
    view = finder.findRequiredView(source, R.id.rl_nation, "method 'selectNationality'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectNationality();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvNation = null;
    target.mTvPhonePref = null;
    target.mEtPhone = null;
  }
}
