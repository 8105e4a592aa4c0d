/*
 * Wires the second-step screen of the deliverer application to its layout. bind looks up each
 * required view by resource id and casts it into the matching field of the target activity. It
 * also attaches debounced click listeners that forward taps to the activity's submit, photo-pick
 * and id-type methods, and unbind later clears those fields. bind must run after the layout has
 * been set, because every lookup is required.
 */
package com.galvelor.publicexpress.ui.activity.applydeliver;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class ApplyDeliverSecondActivity$$ViewBinder<T extends ApplyDeliverSecondActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws, naming the field or method from its description string, if
   * the id is missing, so a layout without any of these ids stops binding at that point.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_id_type, "field 'mTvIdType'");
    target.mTvIdType = finder.castView(view, R.id.tv_id_type, "field 'mTvIdType'");
    view = finder.findRequiredView(source, R.id.et_identity, "field 'mEtIdentity'");
    target.mEtIdentity = finder.castView(view, R.id.et_identity, "field 'mEtIdentity'");
    view = finder.findRequiredView(source, R.id.iv_container_1, "field 'mIvContainer1'");
    target.mIvContainer1 = finder.castView(view, R.id.iv_container_1, "field 'mIvContainer1'");
    view = finder.findRequiredView(source, R.id.iv_container_2, "field 'mIvContainer2'");
    target.mIvContainer2 = finder.castView(view, R.id.iv_container_2, "field 'mIvContainer2'");
    view = finder.findRequiredView(source, R.id.iv_container_3, "field 'mIvContainer3'");
    target.mIvContainer3 = finder.castView(view, R.id.iv_container_3, "field 'mIvContainer3'");
    // The submit button is both stored and clickable. Its field is typed View, so it is assigned
    // without a cast, and its listener calls submit.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mRpSubmit' and method 'submit'");
    target.mRpSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    // The three containers are also typed View in the activity, so they are assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.ll_container_1, "field 'mContainer1'");
    target.mContainer1 = view;
    view = finder.findRequiredView(source, R.id.ll_container_2, "field 'mContainer2'");
    target.mContainer2 = view;
    view = finder.findRequiredView(source, R.id.ll_container_3, "field 'mContainer3'");
    target.mContainer3 = view;
    view = finder.findRequiredView(source, R.id.tv_certificationkind, "field 'mTvCertificationKind'");
    target.mTvCertificationKind = finder.castView(view, R.id.tv_certificationkind, "field 'mTvCertificationKind'");
    // These four ids get no field, only a click handler. The debouncing listener drops a tap that
    // arrives before its posted reset runs, so a quick double tap calls the method once.
    view = finder.findRequiredView(source, R.id.fl_container_1, "method 'photoPick1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.photoPick1();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_container_2, "method 'photoPick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.photoPick2();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_container_3, "method 'photoPick3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.photoPick3();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cert, "method 'selectIdType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectIdType();
      }
    });
  }

  /**
   * Only the eleven bound fields are cleared. The click listeners stay attached to their views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvIdType = null;
    target.mEtIdentity = null;
    target.mIvContainer1 = null;
    target.mIvContainer2 = null;
    target.mIvContainer3 = null;
    target.mRpSubmit = null;
    target.mContainer1 = null;
    target.mContainer2 = null;
    target.mContainer3 = null;
    target.mTvCertificationKind = null;
  }
}
