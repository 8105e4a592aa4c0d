/*
 * Builds account requests against the account URLs and hands each to RequestManager along with the
 * Activity held by the base class. checkingPassword forwards the parsed VerifyPwdDto untouched.
 * updateInformation and uploadHeadPic wrap the listener so that, on success, they first write the
 * new email or head-picture path to SharedPrefsUtil and GlobalApp.accountInfo, and only then
 * notify the caller. The token field is shared state: updateInformation sends whatever setToken
 * last stored.
 */
package com.galvelor.publicexpress.model.account;

import android.app.Activity;
import android.text.TextUtils;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.account.VerifyPwdDto;
import com.galvelor.publicexpress.bean.upload.UploadImgDto;
import com.galvelor.publicexpress.bean.upload.UploadImgRes;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.model.common.UploadImgModel;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.MD5Utils;
import com.galvelor.publicexpress.util.SharedPrefsUtil;

import java.util.Map;

public class AccountInfoModelImpl extends BaseAccountInfoModelImpl implements AccountInfoModel
{
    /**
     * Sent as the token parameter by updateInformation; it stays null until setToken is called.
     */
    private String token;
    public AccountInfoModelImpl(Activity activity)
    {
        super(activity);
    }
    @Override
    public void checkingPassword(String pwd, final BaseOnListener<VerifyPwdDto> mBaseOnListener) {
        PostParams mPostParams = new PostParams();
        // Only the MD5 of the password goes into the request; the listener receives the
        // VerifyPwdDto from RequestTask with no local handling.
        Map <String,String>mParams = mPostParams.with("pwd", MD5Utils.encodeMD5(pwd));
        RequestParam mRequestParam = new RequestParam();
        mRequestParam.requestMethod = 1;

        mRequestParam.requestParams = mParams;
        mRequestParam.requestUrl = URLConstants.getUrlAccountVerify();


        RequestManager.execute(getActivity(), true, VerifyPwdDto.class, mRequestParam, new RequestTask<VerifyPwdDto>(mBaseOnListener));

    }

    @Override
    public void updateInformation(final String familyName,final String firstName,final String email,final String nation,String pwd,int sex,final BaseOnListener mBaseOnListener)
    {
        PostParams map = new PostParams();
        // Null or empty fields are left out of the map, so passing null for familyName omits that
        // key entirely.
        putParamIfNotNull(map, "familyName", familyName);
        putParamIfNotNull(map, "firstName", firstName);
        putParamIfNotNull(map, "email", email);
        putParamIfNotNull(map, "nation", nation);
        // The password is hashed before the emptiness check, so the check sees the MD5 result, not
        // the raw pwd.
        putParamIfNotNull(map, "pwd", MD5Utils.encodeMD5(pwd));
        // String.valueOf(int) is never empty, so sex is sent on every call; for example, sex 0
        // becomes "0".
        putParamIfNotNull(map, "sex", String.valueOf(sex));

        // Added with with() instead of putParamIfNotNull, so the token key skips the emptiness
        // check.
        map.with("token", token);

        RequestParam mRequestParam = new RequestParam();
        mRequestParam.requestMethod = 1;
        mRequestParam.requestParams = map;
        mRequestParam.requestUrl = URLConstants.getUrlAccountEdit();
        BaseUtils.printMap(map);
        RequestManager.execute(getActivity(), true, BaseResponseDto.class, mRequestParam, new RequestTask<BaseResponseDto>(mBaseOnListener)
        {
            @Override
            public void onSuccess(BaseResponseDto response)
            {
                // The local copies of the email change only when an email was sent, and they are
                // written before the caller's onSuccess so the caller can already read the new
                // value.
                if (!TextUtils.isEmpty(email))
                {
                    SharedPrefsUtil.putString("account_email",email);
                    GlobalApp.accountInfo.setEmail(email);
                }
                mBaseOnListener.onSuccess(response);
            }
        });

    }

    @Override
    public void uploadHeadPic(String imgFilePath, String imgName, String imgDesc, String type, final BaseOnListener<UploadImgDto> mBaseOnListener)
    {
        UploadImgModel.upload(getActivity(), imgFilePath, imgDesc, type, new BaseOnListener<UploadImgRes>()
        {
            @Override
            public void onSuccess(final UploadImgRes mUploadImgRes)
            {
                PostParams mPostParams = new PostParams();
                // The second request carries only the fid returned by the file upload, so it can
                // start only after that upload succeeds.
                Map <String,String>mParams = mPostParams.with("fid",mUploadImgRes.getFid());

                BaseUtils.printMap(mParams);

                RequestParam mRequestParam = new RequestParam();
                mRequestParam.requestMethod = 1;
                mRequestParam.requestParams = mParams;
                mRequestParam.requestUrl = URLConstants.getUrlAccountHeadupload();
                RequestManager.execute(getActivity(),BaseResponseDto.class, mRequestParam, new RequestTask<BaseResponseDto>(mBaseOnListener)
                {
                    @Override
                    public void onSuccess(BaseResponseDto response)
                    {
                        //保存头像
                        SharedPrefsUtil.putString("account_headPic", mUploadImgRes.getPath());
                        GlobalApp.accountInfo.setHeadPic(mUploadImgRes.getPath());
                        // The caller gets the upload result together with the ret code of the
                        // head-upload request, not the BaseResponseDto itself.
                        UploadImgDto uploadImgDto = new UploadImgDto();
                        uploadImgDto.setRes(mUploadImgRes);
                        uploadImgDto.setRet(response.getRet());

                        mBaseOnListener.onSuccess(uploadImgDto);
                    }
                });
            }


        });
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    /**
     * TextUtils.isEmpty covers both null and ""; a whitespace-only value such as "  " passes the
     * check and is stored trimmed as an empty string.
     */
    public void putParamIfNotNull(Map<String, String> map, String key, String value)
    {
        if (!TextUtils.isEmpty(value))
        {
            map.put(key, value.trim());
        }
    }

}
