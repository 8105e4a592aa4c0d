/*
 * Single-method callback fired when the center tab is clicked.
 */
package com.galvelor.publicexpress.callback;

public interface ClickCenterTabInterface {
    void centerOnclick();
}
