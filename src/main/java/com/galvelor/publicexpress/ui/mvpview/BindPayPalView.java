/*
 * Wallet view that also receives a binding outcome as an integer tag.
 */
package com.galvelor.publicexpress.ui.mvpview;

public interface BindPayPalView extends BaseWalletView {

    void setBindResult(int tag);
}
