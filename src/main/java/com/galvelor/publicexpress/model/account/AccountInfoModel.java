/*
 * Declares the account operations a presenter can request: profile edits, password checking and
 * head-picture upload, each reporting through a BaseOnListener, on top of the inherited
 * getAccountInfo.
 */
package com.galvelor.publicexpress.model.account;

import com.galvelor.publicexpress.bean.account.VerifyPwdDto;
import com.galvelor.publicexpress.bean.upload.UploadImgDto;
import com.galvelor.publicexpress.presenter.BaseOnListener;

public interface AccountInfoModel extends BaseAccountInfoModel
{
    void updateInformation(String familyName,String firstName,String email,String nation,String pwd,int sex,BaseOnListener mBaseOnListener);

    void checkingPassword(String pwd,BaseOnListener <VerifyPwdDto>mBaseOnListener);

    void uploadHeadPic(String imgFilePath, String imgName, String imgDesc, String type, BaseOnListener<UploadImgDto> mBaseOnListener);
}
