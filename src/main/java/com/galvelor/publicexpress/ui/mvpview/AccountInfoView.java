/*
 * Account information screen contract on top of the base activity view. It covers refreshing with
 * account data, edit and menu switches, password check results, head picture change, camera
 * request, and network loss or timeout.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.account.AccountInfoRes;

public interface AccountInfoView extends BaseActivityView {
    void setEditImgShow(boolean b);

    void refreshInformation(AccountInfoRes accountInfo);

    void resetRefresh();

    void notifyHeadPicChange(String headFileId);

    void changeMenuItem(boolean b);

    void changeCanNotEdit();

    void changeToEdit(boolean edit);

    void verifyPwdSuccess();

    void verifyPwdFailed();

    void getFromCamera();

    void noNet();

    void timeout();
}
