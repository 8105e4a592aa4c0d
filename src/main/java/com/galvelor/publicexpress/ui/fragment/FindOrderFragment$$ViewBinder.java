/*
 * Binds the location text, tab layout and view pager of a FindOrderFragment by id and hooks a
 * click on the locate area to its changeLocation method; unbind clears only the three view fields.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class FindOrderFragment$$ViewBinder<T extends FindOrderFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup throws if the id is absent from the inflated layout.
		view = finder.findRequiredView(source, R.id.location_text, "field 'mTvLocation'");
		target.mTvLocation = finder.castView(view, R.id.location_text, "field 'mTvLocation'");
		view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
		target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
		view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
		view = finder.findRequiredView(source, R.id.ll_locate, "method 'changeLocation'");
		// The click listener stays on the view after unbind, since unbind only nulls the fields.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.changeLocation();
			}
		});
	}

	@Override public void unbind(T target) {
		target.mTvLocation = null;
		target.tabLayout = null;
		target.viewPager = null;
	}
}
