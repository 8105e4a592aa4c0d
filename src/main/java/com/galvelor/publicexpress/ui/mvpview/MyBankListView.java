/*
 * Contract for a list of Tx entries with an error signal and a context for the caller.
 */
package com.galvelor.publicexpress.ui.mvpview;

import android.content.Context;

import com.galvelor.publicexpress.bean.wallet.Tx;

import java.util.List;

public interface MyBankListView {
    void setData(List<Tx> transList);

    void onError();

    Context getViewContext();
}
