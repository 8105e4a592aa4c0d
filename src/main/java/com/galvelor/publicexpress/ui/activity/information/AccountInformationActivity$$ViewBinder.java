/*
 * Fills the account information screen's view fields on the activity and attaches its click
 * handlers when the activity calls ButterKnife.bind(this). bind looks up each layout id in order,
 * casts the view to the field's type, and assigns it straight into the activity's package-visible
 * fields. Some views also get debouncing click listeners that forward to activity methods such as
 * uploadFace or logout. unbind later clears the same fields.
 */
package com.galvelor.publicexpress.ui.activity.information;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.widget.StarView;

/**
 * The type parameter lets one binder serve the activity and any subclass, because it only reads
 * and writes fields that the activity declares.
 */
public class AccountInformationActivity$$ViewBinder<T extends AccountInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each looked-up view in turn. findRequiredView fails with the quoted
    // description if the id is missing from the layout, and castView checks the view against the
    // field's type.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The description names both the field and the handler because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.head_pic, "field 'mIvHeadPic' and method 'uploadFace'");
    target.mIvHeadPic = finder.castView(view, R.id.head_pic, "field 'mIvHeadPic'");
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap opens only one picture dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadFace();
      }
    });
    view = finder.findRequiredView(source, R.id.account_family_name, "field 'mEtFamilyName'");
    target.mEtFamilyName = finder.castView(view, R.id.account_family_name, "field 'mEtFamilyName'");
    view = finder.findRequiredView(source, R.id.account_first_name, "field 'mEtFirstName'");
    target.mEtFirstName = finder.castView(view, R.id.account_first_name, "field 'mEtFirstName'");
    view = finder.findRequiredView(source, R.id.account_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.account_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.account_password, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.account_password, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.tv_pay_pwd, "field 'mTvPayPwd'");
    target.mTvPayPwd = finder.castView(view, R.id.tv_pay_pwd, "field 'mTvPayPwd'");
    view = finder.findRequiredView(source, R.id.account_email, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.account_email, "field 'mEtEmail'");
    view = finder.findRequiredView(source, R.id.account_nation, "field 'mTvNation' and method 'selectNationality'");
    target.mTvNation = finder.castView(view, R.id.account_nation, "field 'mTvNation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNationality();
      }
    });
    view = finder.findRequiredView(source, R.id.starview, "field 'starView'");
    target.starView = finder.castView(view, R.id.starview, "field 'starView'");
    view = finder.findRequiredView(source, R.id.family_name_edit_img, "field 'family_name_edit_img'");
    target.family_name_edit_img = finder.castView(view, R.id.family_name_edit_img, "field 'family_name_edit_img'");
    // Field names such as mIvFirstName are used as declared; only the id decides which view lands
    // in the field.
    view = finder.findRequiredView(source, R.id.first_name_edit_img, "field 'mIvFirstName'");
    target.mIvFirstName = finder.castView(view, R.id.first_name_edit_img, "field 'mIvFirstName'");
    view = finder.findRequiredView(source, R.id.iv_gender_edit_img, "field 'mIvGenderEdit'");
    target.mIvGenderEdit = finder.castView(view, R.id.iv_gender_edit_img, "field 'mIvGenderEdit'");
    view = finder.findRequiredView(source, R.id.phone_edit_img, "field 'mIvPhone'");
    target.mIvPhone = finder.castView(view, R.id.phone_edit_img, "field 'mIvPhone'");
    view = finder.findRequiredView(source, R.id.email_edit_img, "field 'mIvEmail'");
    target.mIvEmail = finder.castView(view, R.id.email_edit_img, "field 'mIvEmail'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'");
    target.mTvGender = finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'");
    target.mIvGender = finder.castView(view, R.id.iv_gender, "field 'mIvGender'");
    view = finder.findRequiredView(source, R.id.ll_gender, "field 'mLlGender' and method 'selectGender'");
    // Fields typed as plain View take the found view directly, since no cast is needed.
    target.mLlGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGender();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mContentView'");
    target.mContentView = view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_un_modified, "field 'llUnModifyContainer'");
    target.llUnModifyContainer = view;
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rl_account'");
    target.rl_account = view;
    view = finder.findRequiredView(source, R.id.rl_account_line, "field 'rl_account_line'");
    target.rl_account_line = view;
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = view;
    view = finder.findRequiredView(source, R.id.ll_logout, "field 'mLlLogout'");
    target.mLlLogout = view;
    // These four rows have no field, so only their click handlers are bound and unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.rl_deliver_info, "method 'applyDeliver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyDeliver();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_deliver_comment, "method 'deliverComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deliverComment();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account_password, "method 'accountPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.ripple_btn_bottom, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  /**
   * Nulls the same 25 fields that bind set. The listeners attached in bind are not removed and
   * stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mIvHeadPic = null;
    target.mEtFamilyName = null;
    target.mEtFirstName = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mTvPayPwd = null;
    target.mEtEmail = null;
    target.mTvNation = null;
    target.starView = null;
    target.family_name_edit_img = null;
    target.mIvFirstName = null;
    target.mIvGenderEdit = null;
    target.mIvPhone = null;
    target.mIvEmail = null;
    target.mTvGender = null;
    target.mIvGender = null;
    target.mLlGender = null;
    target.mContentView = null;
    target.mSwipeRefreshLayout = null;
    target.llUnModifyContainer = null;
    target.rl_account = null;
    target.rl_account_line = null;
    target.rl_loading = null;
    target.mLlLogout = null;
  }
}
