/*
 * Verification code contract: one call when a code is requested, and one with an integer flag
 * after checking.
 */
package com.galvelor.publicexpress.ui.mvpview;

public interface CheckCodeView {
    void onGetCode();

    void onCheck(int flag);
}
