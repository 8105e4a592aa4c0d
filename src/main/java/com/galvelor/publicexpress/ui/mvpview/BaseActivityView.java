/*
 * Shared screen contract with an emptiness check and two deprecated dialog calls.
 */
package com.galvelor.publicexpress.ui.mvpview;

public interface BaseActivityView {
    boolean isEmpty();

    @Deprecated
    void showDialog();

    @Deprecated
    void dismissDialog();
}
