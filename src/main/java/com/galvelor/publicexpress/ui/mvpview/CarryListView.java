/*
 * Contract with a single onSuccess callback that carries no data.
 */
package com.galvelor.publicexpress.ui.mvpview;

public interface CarryListView {
    void onSuccess();
}
