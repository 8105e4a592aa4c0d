/*
 * Base activity that gives screens a shared loading dialog, an optional retry dialog, and slide or
 * fade transitions for every screen except MainActivity. The loading dialog is built in onCreate,
 * so showProgress and dismissProgress have something to show only after that. The retry dialog
 * exists only after initRetryDialog has run, which showRetry depends on. onDestroy passes the
 * activity to RequestManager.cancelAll before teardown.
 */
package com.galvelor.publicexpress.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.util.DialogUtil;

/**
 * 基础的activity
 */
public class SwipeBackActivity extends BaseActivity {

    private MaterialDialog loadingDialog;
    
    private MaterialDialog retryDialog;
    /**
     * Distinguishes the first onStart, which plays the slide-in, from later restarts, which play
     * the short fade-out instead.
     */
    private boolean firstIn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = DialogUtil.buildProgress(this, getString(R.string.common_dialog_warning_prompt), getString(R.string.common_dialog_warning_content));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // MainActivity gets no transition override here.
        if (!(this instanceof MainActivity)) {
            if (firstIn) {
                overridePendingTransition(R.anim.slide_right_in, 0);
                firstIn = false;
            } else {
                overridePendingTransition(0, R.anim.fade_short_out);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has handled Back, so the closing screen slides out to the right.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy so cancellation happens while the activity is still
        // intact.
        RequestManager.cancelAll(this);
        super.onDestroy();
    }

    public void showProgress() {
        // Any exception from showing is caught and printed, not rethrown.
        try {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 初始化重试对话框
     * @param callback 回调
     */
    public void initRetryDialog(MaterialDialog.ButtonCallback callback, DialogInterface.OnCancelListener onCancelListener) {
        // Button clicks go to callback; because the dialog is cancelable, dismissing it by back or
        // outside touch goes to onCancelListener. No content is set here, so setRetryContent
        // supplies the text.
        retryDialog = new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .positiveText(R.string.common_dialog_yes)
                .negativeText(R.string.common_dialog_cancel)
                .cancelable(true)
                .cancelListener(onCancelListener)
                .callback(callback).build();
    }
    
    /**
     *
     * 显示重试的对话框
     */
    public void showRetry() {
        try {
            // Before initRetryDialog, retryDialog is null; the resulting NullPointerException is
            // caught and printed.
            retryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 重新设置重新试弹出框的显示文本
     *
     * @param contentRes 文本资源ID
     */
    public void setRetryContent(int contentRes) {
        // Does nothing if initRetryDialog has not been called yet.
        if (retryDialog != null) {
            retryDialog.setContent(contentRes);
        }
    }

    public MaterialDialog getLoadingDialog() {
        return loadingDialog;
    }
}
