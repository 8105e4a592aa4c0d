/*
 * Single-method callback fired when the right tab is clicked.
 */
package com.galvelor.publicexpress.callback;

public interface ClickRightTabInterface {
    void rightOnclick();
}
