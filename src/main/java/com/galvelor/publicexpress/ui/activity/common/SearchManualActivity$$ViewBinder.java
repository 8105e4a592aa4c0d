/*
 * Binds the eight view fields of SearchManualActivity to views found by id in its layout and sets
 * them all back to null on unbind. Each lookup is required, so a missing id fails the bind, and
 * the quoted text names the field in the error. The toolbar and the five EditText fields are cast
 * to their declared types, while ll_street and ll_manual_line are assigned as plain views. No
 * click handlers are attached, since the activity handles submission through its options menu.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class SearchManualActivity$$ViewBinder<T extends SearchManualActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.address_country, "field 'address_country'");
        target.address_country = finder.castView(view, R.id.address_country, "field 'address_country'");
        view = finder.findRequiredView(source, R.id.address_province, "field 'address_province'");
        target.address_province = finder.castView(view, R.id.address_province, "field 'address_province'");
        view = finder.findRequiredView(source, R.id.address_city, "field 'address_city'");
        target.address_city = finder.castView(view, R.id.address_city, "field 'address_city'");
        view = finder.findRequiredView(source, R.id.address_area, "field 'address_area'");
        target.address_area = finder.castView(view, R.id.address_area, "field 'address_area'");
        view = finder.findRequiredView(source, R.id.address_street, "field 'address_street'");
        target.address_street = finder.castView(view, R.id.address_street, "field 'address_street'");
        view = finder.findRequiredView(source, R.id.ll_street, "field 'll_street'");
        target.ll_street = view;
        view = finder.findRequiredView(source, R.id.ll_manual_line, "field 'll_manual_line'");
        target.ll_manual_line = view;
    }

    /**
     * Clears each field assigned in bind, so the activity keeps no view references after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.mToolBar = null;
        target.address_country = null;
        target.address_province = null;
        target.address_city = null;
        target.address_area = null;
        target.address_street = null;
        target.ll_street = null;
        target.ll_manual_line = null;
    }
}
