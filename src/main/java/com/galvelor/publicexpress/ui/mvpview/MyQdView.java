/*
 * Contract for a list of Qd entries, with an error signal, a context for the caller and a binding
 * result tag.
 */
package com.galvelor.publicexpress.ui.mvpview;

import android.content.Context;

import com.galvelor.publicexpress.bean.wallet.Qd;

import java.util.List;

public interface MyQdView {
    void setData(List<Qd> transList);

    void onError();

    Context getViewContext();

    void setBindResult(int tag);
}
