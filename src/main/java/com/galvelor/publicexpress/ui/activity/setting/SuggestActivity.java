/*
 * Feedback screen where the user types a suggestion into a length-limited box, which also gets an
 * EmojiFilter. A remaining-count tip under the box is refreshed on every change. The save menu
 * item posts the text with type "faq" to the suggestion endpoint. A response whose ret is 1 sets
 * saveSuccessFlag and opens the common success screen; any other response shows a failure toast.
 * Back leaves directly only when the box is empty or a save succeeded; otherwise a not-committed
 * dialog is shown.
 */
package com.galvelor.publicexpress.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.common.CommonSuccessActivity;
import com.galvelor.publicexpress.ui.inputfilter.EmojiFilter;
import com.galvelor.publicexpress.ui.textwatcher.BaseTextWatcher;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

public class SuggestActivity extends SwipeBackActivity{

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.tv_words)
    TextView mTvWords;

    @BindString(R.string.common_tip_input_words)
    String textCountTmp;
    @BindInt(R.integer.suggest_max)
    int MAX_LENGTH;

    /**
     * Set true only by a response with ret 1, and reset to false by a failed one. It lets
     * onBackPressed skip the unsaved-content dialog after a successful submit.
     */
    private boolean saveSuccessFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_service);
        // Binding must come before restrictWords, which reads the bound views and the injected
        // MAX_LENGTH and textCountTmp.
        ButterKnife.bind(this);
        initToolbar(mToolbar,R.string.title_activity_contact_service);
        restrictWords();
        ValidateUtil.openSoftInput(this, mEtContent);
        ValidateUtil.addTextFilter(mEtContent, new EmojiFilter());
    }

    private void restrictWords() {
        // setFilters replaces the field's whole filter array; it is called before
        // ValidateUtil.addTextFilter in onCreate.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        // A null text counts as length 0, so the first tip shows the full allowance of MAX_LENGTH.
        mTvWords.setText(getWordTip(null));
        mEtContent.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count) {
                // Remaining count is MAX_LENGTH minus the current length; e.g. with MAX_LENGTH 200
                // and 15 characters typed, the tip carries 185.
                mTvWords.setText(getWordTip(str));
            }
        });
    }

    @OnClick(R.id.ll_call)
    public void callPhone(){
        DialogUtil.callPhone(this, getResources().getString(R.string.setting_phone_number_call));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, including the toolbar's up button, goes through onBackPressed, so the
        // unsaved-content check applies there too.
        if(item.getItemId() == R.id.action_save){
            saveSuggestion();
        }else{
            onBackPressed();
        }
        return true;
    }

    /**
     * 反馈功能
     */
    public void saveSuggestion(){
        String content = mEtContent.getText().toString();
        // TextUtils.isEmpty only catches a zero-length string, so whitespace-only text passes and
        // is sent.
        if(contentEmpty())
            BaseUtils.Toast(R.string.suggest_content_not_allow_empty);
        else{
            Map<String, String> req = new HashMap<>();
            req.put("type","faq");
            req.put("content",content);

            RequestParam  requestParam = new RequestParam();
            requestParam.requestMethod = 1;
            requestParam.requestParams = req;
            requestParam.requestUrl   = URLConstants.getUrlCustomerSuggest();
            RequestManager.execute(this, BaseResponseDto.class, requestParam, new RequestTask(new BaseOnListener<BaseResponseDto>() {
                @Override
                public void onSuccess(BaseResponseDto response) {
                    // ret is boxed, so it is checked for null first; a null ret counts as a
                    // failure.
                    if(response.getRet() != null && response.getRet() == 1){
                        saveSuccessFlag = true;
                        // This activity is not finished here; returning to it and pressing back
                        // exits without the dialog because the flag is now set.
                        submitSuccess();
                    }else{
                        BaseUtils.Toast(R.string.common_tip_save_fail);
                        saveSuccessFlag = false;
                    }
                }
            }));
        }
    }

    private void submitSuccess(){
        Intent intent = new Intent(this, CommonSuccessActivity.class);
        intent.putExtra("activityTitle", getString(R.string.common_submit_success));
        intent.putExtra("title", getString(R.string.common_tip_save_success));
        intent.putExtra("desc", getString(R.string.suggestion_success_thank_you));
        intent.putExtra("btnText", getString(R.string.common_tip_back_to_main));
        // All texts and the target action reach CommonSuccessActivity as plain string extras under
        // these keys.
        intent.putExtra("intentAction", "MainActivity");
        startActivity(intent);
    }

    private boolean contentEmpty(){
        String content = mEtContent.getText().toString();
        return TextUtils.isEmpty(content);
    }

    @Override
    public void onBackPressed() {
        // Exits at once when there is nothing to lose or the text was already saved; otherwise
        // DialogUtil handles the exit.
        if(contentEmpty() || saveSuccessFlag){
            super.onBackPressed();
        }else{
            DialogUtil.notCommitBeforeExit(this);
        }
    }

    /**
     * Substitutes the remaining count into textCountTmp through BaseUtils.replaceContent. On any
     * exception it prints the stack trace and returns an empty string, so the tip goes blank
     * instead of failing.
     */
    private String getWordTip(CharSequence str) {
        if (str == null) {
            str = "";
        }
        String tmp = "";
        try {
            tmp = BaseUtils.replaceContent(textCountTmp,
                    String.valueOf(MAX_LENGTH - str.length()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
