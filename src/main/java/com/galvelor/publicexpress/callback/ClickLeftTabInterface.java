/*
 * Single-method callback fired when the left tab is clicked.
 */
package com.galvelor.publicexpress.callback;

public interface ClickLeftTabInterface {
    void leftOnclick();
}
