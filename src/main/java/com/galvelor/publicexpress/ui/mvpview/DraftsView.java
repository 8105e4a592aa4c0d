/*
 * Drafts list view that adds an empty state and a getFrom string for the caller.
 */
package com.galvelor.publicexpress.ui.mvpview;

public interface DraftsView extends BaseRecycleView {
    void showEmpty();

    String getFrom();
}
