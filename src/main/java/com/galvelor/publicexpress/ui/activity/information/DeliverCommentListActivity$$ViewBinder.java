/*
 * Copies DeliverCommentListActivity's toolbar and list views from the inflated layout into its
 * fields, and clears them on unbind. findRequiredView fails when an id is missing and castView
 * checks the type; the quoted field name identifies the field in those errors.
 */
package com.galvelor.publicexpress.ui.activity.information;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.galvelor.publicexpress.R;

public class DeliverCommentListActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.information.DeliverCommentListActivity>
        implements ButterKnife.ViewBinder<T>
{
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mToolBar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolBar'");
        view = (View) finder.findRequiredView(source, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
        target.mEasyRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    }

    public void unbind(T target)
    {
        // Unbinding only drops the references, so the activity no longer holds the views.
        target.mToolBar = null;
        target.mEasyRecyclerView = null;
    }
}
