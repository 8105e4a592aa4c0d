/*
 * Login screen contract: show and dismiss progress, report an error, and give a new-device notice
 * with a string.
 */
package com.galvelor.publicexpress.ui.mvpview;

public interface LoginView {
    void showProgress();

    void dismissProgress();

    void onError();

    void onNewDevice(String newDev);
}
