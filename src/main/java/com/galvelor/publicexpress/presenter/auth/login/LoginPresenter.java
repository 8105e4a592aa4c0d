/*
 * Contract for logging in with phone, password and a phone code.
 */
package com.galvelor.publicexpress.presenter.auth.login;

public interface LoginPresenter {

    void login(String phone, String pwd,String phoneCode);
}
