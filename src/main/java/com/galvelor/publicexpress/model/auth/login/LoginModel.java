/*
 * Contract for sending a login request map and reporting the result through a listener.
 */
package com.galvelor.publicexpress.model.auth.login;

import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public interface LoginModel {

    void login(Map<String, String> req, BaseOnListener baseOnListener);

}
