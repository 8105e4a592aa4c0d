/*
 * Generic contract with success and error callbacks, each taking an untyped result.
 */
package com.galvelor.publicexpress.ui.mvpview;

public interface BaseView {

    void onSuccess(Object t);

    void onError(Object t);
}
