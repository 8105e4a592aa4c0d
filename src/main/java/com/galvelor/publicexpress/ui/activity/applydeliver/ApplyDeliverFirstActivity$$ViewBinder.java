/*
 * Connects each view in ApplyDeliverFirstActivity's layout to its field and click handler,
 * following ButterKnife's binder contract for classes that use @Bind and @OnClick. bind finds
 * every view by id in the source and casts it to the field's declared type when that type is
 * narrower than View. It stores the view on the target and, for clickable ids, installs a listener
 * that calls the matching activity method. unbind only undoes the field assignments.
 * ButterKnife.bind must run after setContentView, because every lookup searches the hierarchy that
 * is already inflated.
 */
package com.galvelor.publicexpress.ui.activity.applydeliver;

import android.view.View;

import com.galvelor.publicexpress.R;

public class ApplyDeliverFirstActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverFirstActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views (the activity itself when bound from onCreate), and
   * finder performs that search. The target parameter is final because the anonymous listeners
   * below capture it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted description appears in the
    // error message. A layout that lacks any of these ids therefore stops binding here instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    // castView converts the found View to the field's type, Toolbar in this case. A mismatch
    // between the layout element and the field type is reported with the same description text.
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rl_notify, "field 'mViewNotify'");
    // mViewNotify is declared as a plain View, so it needs no cast. The same holds for rippleSex,
    // rippleNation, rippleCert, ll_pic_line and rl_loading.
    target.mViewNotify = view;
    view = finder.findRequiredView(source, R.id.tv_notify, "field 'mTvNotify'");
    target.mTvNotify = finder.castView(view, R.id.tv_notify, "field 'mTvNotify'");
    view = finder.findRequiredView(source, R.id.et_first_name, "field 'mEtFirstName'");
    target.mEtFirstName = finder.castView(view, R.id.et_first_name, "field 'mEtFirstName'");
    view = finder.findRequiredView(source, R.id.et_family_name, "field 'mEtFamilyName'");
    target.mEtFamilyName = finder.castView(view, R.id.et_family_name, "field 'mEtFamilyName'");
    view = finder.findRequiredView(source, R.id.et_sex, "field 'mEtSex'");
    target.mEtSex = finder.castView(view, R.id.et_sex, "field 'mEtSex'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rippleSex' and method 'selectSex'");
    target.rippleSex = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // first one, so a fast double tap calls selectSex once. The clicked view p0 is not used.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectSex();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nation, "field 'rippleNation' and method 'selectNationality'");
    target.rippleNation = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectNationality();
      }
    });
    // This view gets both a field and a listener, so the description names both uses. A failed
    // lookup then points at each of them.
    view = finder.findRequiredView(source, R.id.iv_select_arm_user, "field 'mIvSelectArmUser' and method 'selectEmergencyPerson'");
    target.mIvSelectArmUser = finder.castView(view, R.id.iv_select_arm_user, "field 'mIvSelectArmUser'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectEmergencyPerson();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_down, "field 'mIvDown'");
    target.mIvDown = finder.castView(view, R.id.iv_down, "field 'mIvDown'");
    view = finder.findRequiredView(source, R.id.et_nationality, "field 'mEtNationality'");
    target.mEtNationality = finder.castView(view, R.id.et_nationality, "field 'mEtNationality'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.et_arm_user, "field 'mEtArmUser'");
    target.mEtArmUser = finder.castView(view, R.id.et_arm_user, "field 'mEtArmUser'");
    view = finder.findRequiredView(source, R.id.et_arm_phone, "field 'mEtArmPhone'");
    target.mEtArmPhone = finder.castView(view, R.id.et_arm_phone, "field 'mEtArmPhone'");
    view = finder.findRequiredView(source, R.id.ll_cert_info, "field 'mLlCertInfo'");
    target.mLlCertInfo = finder.castView(view, R.id.ll_cert_info, "field 'mLlCertInfo'");
    view = finder.findRequiredView(source, R.id.ll_cert_detail, "field 'mLlCertDetail'");
    target.mLlCertDetail = finder.castView(view, R.id.ll_cert_detail, "field 'mLlCertDetail'");
    view = finder.findRequiredView(source, R.id.ll_pic_text, "field 'll_pic_text'");
    target.ll_pic_text = finder.castView(view, R.id.ll_pic_text, "field 'll_pic_text'");
    view = finder.findRequiredView(source, R.id.rl_cert, "field 'rippleCert'");
    target.rippleCert = view;
    view = finder.findRequiredView(source, R.id.tv_id_type, "field 'mTvIdType'");
    target.mTvIdType = finder.castView(view, R.id.tv_id_type, "field 'mTvIdType'");
    view = finder.findRequiredView(source, R.id.et_identity, "field 'mEtIdentity'");
    target.mEtIdentity = finder.castView(view, R.id.et_identity, "field 'mEtIdentity'");
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'mTvIdentity'");
    target.mTvIdentity = finder.castView(view, R.id.tv_identity, "field 'mTvIdentity'");
    view = finder.findRequiredView(source, R.id.iv_photo1, "field 'mIvPhoto1' and method 'showPhoto1'");
    target.mIvPhoto1 = finder.castView(view, R.id.iv_photo1, "field 'mIvPhoto1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showPhoto1();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo2, "field 'mIvPhoto2' and method 'showPhoto2'");
    target.mIvPhoto2 = finder.castView(view, R.id.iv_photo2, "field 'mIvPhoto2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showPhoto2();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo3, "field 'mIvPhoto3' and method 'showPhoto3'");
    target.mIvPhoto3 = finder.castView(view, R.id.iv_photo3, "field 'mIvPhoto3'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showPhoto3();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ivgroup, "field 'mLlIvGroup'");
    target.mLlIvGroup = finder.castView(view, R.id.ll_ivgroup, "field 'mLlIvGroup'");
    view = finder.findRequiredView(source, R.id.ll_bottom_btn, "field 'mLlNext'");
    target.mLlNext = finder.castView(view, R.id.ll_bottom_btn, "field 'mLlNext'");
    view = finder.findRequiredView(source, R.id.cb_ins_1, "field 'cb_ins_1'");
    target.cb_ins_1 = finder.castView(view, R.id.cb_ins_1, "field 'cb_ins_1'");
    view = finder.findRequiredView(source, R.id.deliver_agree, "field 'deliver_agree' and method 'deliverAgree'");
    target.deliver_agree = finder.castView(view, R.id.deliver_agree, "field 'deliver_agree'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.deliverAgree();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pic_line, "field 'll_pic_line'");
    target.ll_pic_line = view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_content, "field 'mRlContent'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = view;
    // tv_next has a click handler but no field. It is found and wired here, but unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'submit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submit();
      }
    });
  }

  /**
   * Sets each of the 31 fields assigned in bind back to null, so the activity stops referencing
   * the views. Listeners installed in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mViewNotify = null;
    target.mTvNotify = null;
    target.mEtFirstName = null;
    target.mEtFamilyName = null;
    target.mEtSex = null;
    target.rippleSex = null;
    target.rippleNation = null;
    target.mIvSelectArmUser = null;
    target.mIvDown = null;
    target.mEtNationality = null;
    target.mEtAddress = null;
    target.mEtArmUser = null;
    target.mEtArmPhone = null;
    target.mLlCertInfo = null;
    target.mLlCertDetail = null;
    target.ll_pic_text = null;
    target.rippleCert = null;
    target.mTvIdType = null;
    target.mEtIdentity = null;
    target.mTvIdentity = null;
    target.mIvPhoto1 = null;
    target.mIvPhoto2 = null;
    target.mIvPhoto3 = null;
    target.mLlIvGroup = null;
    target.mLlNext = null;
    target.cb_ins_1 = null;
    target.deliver_agree = null;
    target.ll_pic_line = null;
    target.mRlContent = null;
    target.rl_loading = null;
  }
}
