/*
 * Shows a configurable success screen and decides where the user goes on leaving it. The caller
 * passes the toolbar title, headline, description, button text, a target and optional category and
 * extras as string Intent extras under the PARAM_ keys. onCreate binds the views and then lets
 * init read those extras, fill in defaults and write the texts. The button, the back key and the
 * toolbar home item all go through goBackPage, which opens the requested screen and finishes this
 * one.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.order.my.MySendOrderTabActivity;

public class CommonSuccessActivity extends SwipeBackActivity {
    public static final String PARAM_ACTIVITY_TITLE = "activityTitle";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_DESC = "desc";
    /**
     * The value is either one of two screen names matched exactly in goBackPage or an implicit
     * Intent action.
     */
    public static final String PARAM_INTENT_ACTION = "intentAction";
    public static final String PARAM_INTENT_CATEGORY = "category";
    public static final String PARAM_INTENT_BUNDLE = "bundle";//key=value&key=value
    public static final String PARAM_BTN_TEXT = "btnText";

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.btn_previous)
    TextView mTvBtnText;


    /**
     * Read in init and passed to initToolbar afterwards, so init must run first.
     */
    private String activityTitle;
    private String intentAction;
    private String intentCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_success);
        // Views must be bound before init, because init writes text into them.
        ButterKnife.bind(this);
        init();
        initToolbar(mToolBar, activityTitle);
    }

    private void init() {
        Intent intent = getIntent();
        activityTitle = intent.getStringExtra(PARAM_ACTIVITY_TITLE);
        String title = intent.getStringExtra(PARAM_TITLE);
        String desc = intent.getStringExtra(PARAM_DESC);
        intentAction = intent.getStringExtra(PARAM_INTENT_ACTION);
        intentCategory = intent.getStringExtra(PARAM_INTENT_CATEGORY);
        String btnText = intent.getStringExtra(PARAM_BTN_TEXT);

        // A missing or empty title falls back to the generic success string, as the headline does
        // below.
        if (TextUtils.isEmpty(activityTitle)) {
            activityTitle = getString(R.string.title_activity_success);
        }
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.title_activity_success);
        }
        if (TextUtils.isEmpty(desc)) {
            desc = "";
        }
        // With no button text given, the button keeps the text from the layout.
        if (!TextUtils.isEmpty(btnText)) {
            mTvBtnText.setText(btnText);
        }

        mTvTitle.setText(title);
        mTvDesc.setText(desc);
    }

    @OnClick(R.id.btn_previous)
    public void goBackPage() {
        // "MainActivity" and "MySendOrderTabActivity" are matched by exact name and started
        // explicitly. Any other value is used as an implicit intent action. Every branch calls
        // finish(), so this screen does not stay on the stack.
        if (!TextUtils.isEmpty(intentAction)) {
            //首页
            if (intentAction.equals("MainActivity")) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
            //我的发出的订单列表
            else if (intentAction.equals("MySendOrderTabActivity")) {
                startActivity(new Intent(this, MySendOrderTabActivity.class));
                finish();
            } else {
                //其他跳转
                Intent intent = new Intent(intentAction);
                System.out.println("intentAction = " + intentAction);
                if (!TextUtils.isEmpty(intentCategory)) {
                    intent.addCategory(intentCategory);
                }
                // Extras are parsed by splitting on "&" and then on the first "=" only. For
                // example "id=5&note=a=b&flag" gives id -> "5", note -> "a=b" and flag -> "", all
                // as String extras.
                String bundle = getIntent().getStringExtra(PARAM_INTENT_BUNDLE);
                String[] bundles;
                if (!TextUtils.isEmpty(bundle)) {
                    bundles = bundle.split("&");
                    for (String aBundle : bundles) {
                        String[] keyval = aBundle.split("=", 2);
                        intent.putExtra(keyval[0], keyval.length > 1 ? keyval[1] : "");
                    }
                }
                startActivity(intent);
                finish();
            }

            // Runs after each of the three branches: there is no enter animation, and this screen
            // slides out to the right.
            overridePendingTransition(0, R.anim.slide_right_out);
        } else {
            // Calls the superclass method rather than this class's onBackPressed, which would call
            // goBackPage again and recurse forever.
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through the same routing as the button.
        goBackPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow also goes through goBackPage.
        if (item.getItemId() == android.R.id.home) {
            goBackPage();
        }
        // Returns true for every item, so each menu selection counts as handled here.
        return true;
    }

}
