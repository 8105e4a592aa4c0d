/*
 * Application form contract: clear the form, close the dialog, report an error or report success.
 */
package com.galvelor.publicexpress.ui.mvpview;

public interface ApplyView {
    void clearData();

    void dismissDialog();

    void onError();

    void setSuccess();
}
