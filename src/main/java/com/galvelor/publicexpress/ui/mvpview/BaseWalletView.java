/*
 * Wallet screen base: a dialog flag, hints by string resource id or text, and stopping an
 * animation.
 */
package com.galvelor.publicexpress.ui.mvpview;

public interface BaseWalletView {
    void showDialog(boolean isBandNickName);

    void showHint(Integer strId);

    void showHint(String content);

    void hideAnim();
}
