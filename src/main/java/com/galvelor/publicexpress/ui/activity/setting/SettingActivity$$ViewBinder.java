/*
 * Connects SettingActivity to its layout. bind fills six view fields, attaches checked-change
 * listeners to the vibrate and sound switches and debouncing click listeners to five rows, and
 * reads the app name string. unbind nulls the six view fields but leaves every listener attached.
 * Because the switch listeners are set during bind, any later setChecked or toggle that changes a
 * switch's state also calls vibrateCheck or soundCheck.
 */
package com.galvelor.publicexpress.ui.activity.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

// Generated code from Butter Knife. Do not modify!
public class SettingActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.setting.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    // One lookup fills mScVibrate and also serves as the source for vibrateCheck, so the
    // description names both for the missing-view error.
    view = finder.findRequiredView(source, R.id.sc_setting_vibrate, "field 'mScVibrate' and method 'vibrateCheck'");
    target.mScVibrate = finder.castView(view, R.id.sc_setting_vibrate, "field 'mScVibrate'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // The new checked value p1 is not passed on. castParam hands the changed button over as
          // a SwitchCompat, and the handler reads isChecked from it. castParam fails if the button
          // is not a SwitchCompat.
          target.vibrateCheck(
            finder.<SwitchCompat>castParam(p0, "onCheckedChanged", 0, "vibrateCheck", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.sc_setting_sound, "field 'mScSound' and method 'soundCheck'");
    target.mScSound = finder.castView(view, R.id.sc_setting_sound, "field 'mScSound'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.soundCheck(
            finder.<SwitchCompat>castParam(p0, "onCheckedChanged", 0, "soundCheck", 0));
        }
      });
    // These are plain view fields with no listener, and the activity writes the cache size and
    // version text into them.
    view = finder.findRequiredView(source, R.id.tv_setting_cache_size, "field 'mTvCacheSize'");
    target.mTvCacheSize = finder.castView(view, R.id.tv_setting_cache_size, "field 'mTvCacheSize'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersionTip'");
    target.mTvVersionTip = finder.castView(view, R.id.tv_version, "field 'mTvVersionTip'");
    view = finder.findRequiredView(source, R.id.tv_app_name_and_version, "field 'mTvAppVersion'");
    target.mTvAppVersion = finder.castView(view, R.id.tv_app_name_and_version, "field 'mTvAppVersion'");
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "method 'clearCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clearCache();
        }
      });
    // The whole sound row is clickable separately from its switch, and soundClick toggles the
    // switch itself.
    view = finder.findRequiredView(source, R.id.rl_sound_notice, "method 'soundClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.soundClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_setting_vibrate, "method 'vibrateClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.vibrateClick();
        }
      });
    // The developer-tool row is bound even though the activity hides it in onCreate, so the id
    // must still be present in the layout.
    view = finder.findRequiredView(source, R.id.rl_test, "method 'test'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.test();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_version, "method 'clickVersion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickVersion();
        }
      });
    // appName is read once here. It is a plain String with no view behind it, so unbind leaves it.
    target.appName = finder.getContext(source).getResources().getString(R.string.app_name);
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mScVibrate = null;
    target.mScSound = null;
    target.mTvCacheSize = null;
    target.mTvVersionTip = null;
    target.mTvAppVersion = null;
  }
}
