/*
 * Wires FindOrderFilterActivity to its layout. bind fetches the toolbar, the two address fields
 * and three checkboxes into the target's fields. It then sets debouncing click listeners on the
 * three rows ll_tc, ll_cj and ll_gj, which call the matching toggle method on the target. unbind
 * nulls the six fields but does not remove the row listeners.
 */
package com.galvelor.publicexpress.ui.activity.order.deliver;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.widget.EditTextWithDel;

public class FindOrderFilterActivity$$ViewBinder<T extends FindOrderFilterActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.et_departure, "field 'et_departure'");
        target.et_departure = finder.castView(view, R.id.et_departure, "field 'et_departure'");
        view = finder.findRequiredView(source, R.id.et_destination, "field 'et_destination'");
        target.et_destination = finder.castView(view, R.id.et_destination, "field 'et_destination'");
        view = finder.findRequiredView(source, R.id.filter_tc_check, "field 'filter_tc_check'");
        target.filter_tc_check = finder.castView(view, R.id.filter_tc_check, "field 'filter_tc_check'");
        view = finder.findRequiredView(source, R.id.filter_cj_check, "field 'filter_cj_check'");
        target.filter_cj_check = finder.castView(view, R.id.filter_cj_check, "field 'filter_cj_check'");
        view = finder.findRequiredView(source, R.id.filter_gj_check, "field 'filter_gj_check'");
        target.filter_gj_check = finder.castView(view, R.id.filter_gj_check, "field 'filter_gj_check'");
        // The row views are looked up only to receive listeners; no field keeps them, and a
        // missing row id fails like a missing field id.
        view = finder.findRequiredView(source, R.id.ll_tc, "method 'setTcCheck'");
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been released, so a fast double tap toggles only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                // The target is captured by the listener, so the row calls the activity's toggle
                // until the view itself is gone, even after unbind.
                target.setTcCheck();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_cj, "method 'setCjCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.setCjCheck();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_gj, "method 'setGjCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.setGjCheck();
            }
        });
    }

    /**
     * Only the fields assigned in bind are cleared, in the same order.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.et_departure = null;
        target.et_destination = null;
        target.filter_tc_check = null;
        target.filter_cj_check = null;
        target.filter_gj_check = null;
    }
}
