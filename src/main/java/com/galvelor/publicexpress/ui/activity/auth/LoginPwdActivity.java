/*
 * Lets the user change the login password using the shared BaseUpdatePwdActivity form. onCreate
 * relabels the inherited title, hint and link views, and the toolbar save item runs submitModify.
 * That method checks the two passwords locally, sends their MD5 digests through RequestManager,
 * and opens CommonSuccessActivity when the response reports success. The forgot-password link
 * opens ForgetPwdActivity.
 */
package com.galvelor.publicexpress.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.common.CommonSuccessActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.MD5Utils;
import com.galvelor.publicexpress.util.Tools;

import java.util.Map;

public class LoginPwdActivity extends BaseUpdatePwdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar(mToolBar, getString(R.string.title_activity_modify_login_pwd));
        initView();

    }

    /**
     * Only the texts and hints of the inherited form views change here; the layout and the view
     * binding come from the parent class.
     */
    private void initView() {
        mTvTitle.setText(R.string.login_pwd_modify_pwd);
        mEtOldPwd.setHint(R.string.login_pwd_old_pwd);
        mEtNewPwd.setHint(R.string.login_pwd_new_pwd);
        mTvForgetPwd.setText(R.string.login_pwd_forget_pwd);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common_save, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @OnClick(R.id.tv_forget_pwd)
    public void callPhone() {
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item other than save, including the toolbar's home button, goes back. True is
        // returned in both cases, so the event counts as handled.
        if (item.getItemId() == R.id.action_save) {
            submitModify();
        } else {
            onBackPressed();
        }
        return true;
    }


    /**
     * Checks run in order: the click gate, an empty old password, an empty new password, then
     * equal passwords, and each failure stops with a toast. For example, old "abc123" with new
     * "abc123" gives the not-same toast and sends no request.
     */
    private void submitModify() {
        if (!Tools.isClickAllowed()) {
            return;
        }
        String oldPwd = mEtOldPwd.getText().toString();
        String pwd = mEtNewPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            BaseUtils.Toast(getString(R.string.pwd_old_not_allow_empty));
        } else if (TextUtils.isEmpty(pwd)) {
            BaseUtils.Toast(getString(R.string.pwd_new_not_allow_empty));
        } else if (oldPwd.equals(pwd)) {
            BaseUtils.Toast(R.string.pwd_not_allow_same);
        } else {
            // The request body holds only the MD5 digests of the two passwords, under the keys
            // oldPwd and newPwd.
            Map<String, String> req = new PostParams().with("oldPwd", MD5Utils.encodeMD5(oldPwd)).with("newPwd", MD5Utils.encodeMD5(pwd));

            RequestParam requestParam = new RequestParam();
            requestParam.requestParams = req;
            requestParam.requestMethod = 1;
            requestParam.requestUrl = URLConstants.getUrlAccountModifyLoginPwd();

            BaseUtils.printMap(req);
            RequestTask<BaseResponseDto> requestTask = new RequestTask<>(new BaseOnListener<BaseResponseDto>() {
                @Override
                public void onSuccess(BaseResponseDto value) {
                    // A ret of 1 counts as success and 2 as a wrong old password; any other code
                    // leaves the screen unchanged with no message.
                    switch (value.getRet()) {
                        case 1:
                            modifySuccess();
                            break;
                        case 2:
                            BaseUtils.Toast(R.string.login_pwd_old_pwd_not_correct);
                            break;
                        default:
                            break;
                    }
                }


            });

            RequestManager.execute(this, true, true,
                    BaseResponseDto.class, requestParam, requestTask);

        }
    }

    /**
     * Passes the activity title, the message and a target action name as extras, then finishes so
     * that going back from the success screen skips this form.
     */
    private void modifySuccess() {
        Intent intent = new Intent(LoginPwdActivity.this, CommonSuccessActivity.class);
        intent.putExtra("activityTitle", getString(R.string.title_activity_modify_login_pwd));
        intent.putExtra("title", getString(R.string.login_pwd_modify_success));
        intent.putExtra("intentAction", "AccountInformationActivity");
        startActivity(intent);
        finish();
    }
}
