/*
 * Abstract base for screens that let callers toggle a swipe-refresh indicator.
 */
package com.galvelor.publicexpress.ui.activity;

public abstract class SwipeRefreshActivity extends SwipeBackActivity {
    public abstract void setSwipeRefreshStatusShow(boolean swipeRefreshStatusShow);
}
