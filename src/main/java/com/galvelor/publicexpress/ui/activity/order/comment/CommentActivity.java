/*
 * Screen for writing a comment on an order, with a heart-style score and free text. onCreate binds
 * the views, seeds the score, hooks the LoveView scroll callback to keep speed and its label in
 * step, reads orderId from the launching intent and creates the presenter with this activity as
 * its OrderCommentView. A text watcher shows the remaining character count, and input filters cap
 * the length and block emoji. The save menu item starts the upload through the presenter, and the
 * getters here supply the order id, score and text.
 */
package com.galvelor.publicexpress.ui.activity.order.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.presenter.comment.OrderCommentPresenter;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.inputfilter.EmojiFilter;
import com.galvelor.publicexpress.ui.mvpview.OrderCommentView;
import com.galvelor.publicexpress.ui.textwatcher.BaseTextWatcher;
import com.galvelor.publicexpress.ui.widget.LoveView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.ValidateUtil;

public class CommentActivity extends SwipeBackActivity implements OrderCommentView {

    @Bind(R.id.toolbar)            Toolbar    mToolbar;
    @Bind(R.id.lv_speed)           LoveView   lv_speed;
    @Bind(R.id.tv_speed)           TextView   tv_speed;
    @Bind(R.id.edit_comment)       EditText   mEditText;
    @Bind(R.id.tv_words)           TextView   mTvWords;
    /**
     * Filled by the view binder and used twice: as the LengthFilter limit and as the starting
     * value for the remaining-count tip.
     */
    @BindInt(R.integer.order_comment_max)  int MAX_LENGTH;
    @BindString(R.string.common_tip_input_words) String textCountTmp;

    /**
     * Set to 1.0 by initScore and then by each LoveView scroll; getScore adds attitude to it.
     */
    private double speed;
    private double attitude;

    private String orderId;

    private OrderCommentPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 软键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_order_comment);
        // Must run before initToolbar, initScore and the listeners, since they all dereference
        // bound fields.
        ButterKnife.bind(this);
        initToolbar(mToolbar, R.string.title_activity_comment);

        // Starts the speed score at 1.0, so the label shows the text for 1.0 before the user
        // scrolls.
        initScore(1.0, 4.0);
        setScrolListener();
        orderId = getIntent().getStringExtra("orderId");

        presenter = new OrderCommentPresenter(this);

        // 设置编辑框可输入字数
        mTvWords.setText(getWordTip(""));
        mEditText.addTextChangedListener(new BaseTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvWords.setText(getWordTip(s));
            }
        });
        // 屏蔽emoji，最大输入长度
        ValidateUtil.addTextFilter(mEditText, new InputFilter.LengthFilter(MAX_LENGTH));
        // The emoji filter is added after the length filter, so both apply to every edit.
        ValidateUtil.addTextFilter(mEditText, new EmojiFilter());
    }

    /**
     * 初始化分数
     */
    public void initScore(double ss, double aa) {
        // The second argument to setStart is true; ss is kept in speed so getScore matches the
        // hearts shown.
        lv_speed.setStart(ss, true);
        speed = ss;
        // attitude is fixed at 0.5 and acts as a rounding offset in getScore.
        attitude = 0.5d;

        tv_speed.setText(BaseUtils.scoreToText(ss));
    }

    /**
     * 设置滚动监听
     */
    public void setScrolListener(){
        lv_speed.setOnScroolListener(new LoveView.OnScrollCallback() {
            @Override
            public void onScrool(double number) {
                speed = number;
                tv_speed.setText(BaseUtils.scoreToText(number));
            }
        });
    }

    @Override
    public void showDialog() {
        showProgress();
    }

    @Override
    public void dismissDialog() {
        dismissProgress();
    }

    public void toast(String msg) {
        BaseUtils.Toast(msg);
    }

    /**
     * Shows a toast as a side effect when empty; text made only of spaces counts as non-empty
     * because TextUtils.isEmpty checks only length zero.
     */
    @Override
    public boolean isEmpty(){
        boolean isEmpty = false;
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            BaseUtils.Toast(R.string.coment_tip_empty);
            isEmpty = true;
        }
        return isEmpty;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getScore() {
        // The int cast truncates, so adding 0.5 rounds halves up: speed 4.5 gives 5.0 → "5", speed
        // 4.0 gives 4.5 → "4".
        return "" + (int) (speed + attitude);
    }

    @Override
    public String getCommentInfo() {
        return mEditText.getText().toString();
    }

    @Override
    public void isSuccess(String ok) {
        // Reuses the launching intent as result data and sets RESULT_OK without finishing the
        // activity.
        Intent i = getIntent();
        i.putExtra("commentSuccess", ok);
        setResult(RESULT_OK, i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        int id = item.getItemId();
        if (id == R.id.action_save) {
            // Returning true marks the save item as handled here instead of passing it to super.
            presenter.uploadComment();
            flag =  true;
        }else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    /**
     * Null is treated as empty. With a MAX_LENGTH of 100 and 30 characters typed, "70" is passed
     * to replaceContent with the template.
     */
    private String getWordTip(CharSequence s) {
        if (s == null) s = "";
        return BaseUtils.replaceContent(textCountTmp, String.valueOf(MAX_LENGTH - s.length()));
    }

}
