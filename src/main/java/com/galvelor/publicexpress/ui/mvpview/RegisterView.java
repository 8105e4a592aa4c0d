/*
 * Three boolean queries let a presenter read the view's state; the other methods call startJiShi,
 * pass a code, report an error or hand over a mobile number on success.
 */
package com.galvelor.publicexpress.ui.mvpview;

/**
 *  Description :登录注册
 */
public interface RegisterView {

    public void startJiShi();

    public boolean isAgree();

    public boolean shouldSubmit();

    public boolean shouldGetCode();

    public void onError(String msg);

    public void success(String mobile);

    public void setCode(String code);

}
